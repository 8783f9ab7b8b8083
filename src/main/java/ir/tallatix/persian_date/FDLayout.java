/*
 * A vertical LinearLayout that reveals its children one after another with the main_anim
 * animation. After the first layout pass it tags each child HIDDEN or VISIBLE, hides the visible
 * ones, and animates child 0. Each animation end calls toNext, which advances the shared index now
 * to the next VISIBLE child and animates it. The chain stops after the last child, or at a child
 * whose top is not above the screen height, and any later children stay gone.
 */
package ir.tallatix.persian_date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class FDLayout extends LinearLayout  implements ViewTreeObserver.OnGlobalLayoutListener, Animation.AnimationListener{
	private int now=0;
	
	public FDLayout(Context context) {
		super(context);
		initLayoutObserver();
	}
	
	public FDLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutObserver();
	}

	private void initLayoutObserver() {
		setOrientation(VERTICAL);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removes the listener right away so the tagging and hiding run only once, not on every
		// later layout.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		for(int i=0; i< getChildCount();i++){
			View child=getChildAt(i);
			if(child.getVisibility()==View.GONE){
				// The tags keep each child's original visibility, because every child is then set
				// GONE and toNext needs to know which ones to reveal.
				child.setTag("HIDDEN");
			}else{
				child.setTag("VISIBLE");
				child.setVisibility(View.GONE);
			}
		}
		//show
		Animation anim;
		View child=getChildAt(0);
		anim=AnimationUtils.loadAnimation(getContext(), R.anim.main_anim);
		anim.setAnimationListener(this);
		child.startAnimation(anim);
		child.setVisibility(View.VISIBLE);
	}
	public void animateNext(View child){
		Animation anim=AnimationUtils.loadAnimation(getContext(), R.anim.main_anim);
		anim.setAnimationListener(this);
		child.startAnimation(anim);
		child.setVisibility(View.VISIBLE);
	}
	// Animates the next originally visible child, skipping hidden ones and stopping once off screen
	public void toNext(){
		int childCount=getChildCount();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		if(now<childCount-1){
			now++;
			int[] location = new int[2];
			View child  =getChildAt(now);
			// Depends on onGlobalLayout having tagged the children; before that, getTag returns
			// null.
			if(child.getTag().equals("VISIBLE")){
				child.setVisibility(View.GONE);
				child.getLocationOnScreen(location);
				// With no animation started, onAnimationEnd never fires, so the chain ends here.
				// For example, with a height of 1920, a child at y 2000 stays GONE.
				if(location[1]<height){
					animateNext(child);
				}
			}else{
				// Skips a HIDDEN child by recursing, one call per skipped child.
				toNext();
			}
		}
		
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// Each finished animation starts the next reveal.
		toNext();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
