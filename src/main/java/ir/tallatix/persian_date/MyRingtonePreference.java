/*
 * A ringtone preference that restyles its title and summary rows with the app's font.ttf typeface.
 * The three constructors only forward to RingtonePreference.
 */
package ir.tallatix.persian_date;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.RingtonePreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyRingtonePreference extends RingtonePreference {

	public MyRingtonePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRingtonePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRingtonePreference(Context context) {
		super(context);
	}

	/**
	 * Lets the superclass build the row first, then looks up the platform title and summary
	 * TextViews in it and sets the typeface on each.
	 */
	@Override
	protected View onCreateView(ViewGroup parent) {
		View v = super.onCreateView(parent);
		
        Typeface myTypeface = TypeFaceProvider.getTypeFace(getContext(), "font.ttf");

        TextView text = (TextView) v.findViewById(android.R.id.title);
        text.setTypeface(myTypeface);
        
        text = (TextView) v.findViewById(android.R.id.summary);
        text.setTypeface(myTypeface);
        
		return v;
	}

}
