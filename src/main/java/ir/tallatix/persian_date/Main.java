/*
 * Shows today's date in three calendars: Solar Hijri from PDATE, an Islamic date from Util, and
 * Gregorian from SimpleDateFormat. It also shows an event line when a matching string resource
 * exists. onCreate first branches on Util.needPersianSettings, and only when that returns false
 * does it refresh the notification, show the one-time notice and fill the date views. The options
 * menu opens the Settings activity or builds an about dialog from about_layout. Most Persian text
 * passes through Util.getMyText and the shared font.ttf typeface.
 */
package ir.tallatix.persian_date;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Main extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// When this returns true, only PersianSettings runs, and none of the date views below are
		// filled on this pass.
		if(Util.needPersianSettings(this)){
			Util.PersianSettings(this, this, false);
		}else{
			
			if(Util.getBoolean(this, "notification_enable", false)){
				Util.updatePD(this, true);
				// Re-arms only when checkAlaram reports false, and CancelAlarm always runs before
				// SetAlarm in this pair.
				if(!Util.checkAlaram(this)){
	               	Util.CancelAlarm(this);
	               	Util.SetAlarm(this);
				}
			}
			
            Typeface myTypeface = TypeFaceProvider.getTypeFace(this, "font.ttf");
            
  	        // The flag is written only from the positive button, so closing the notice any other
  	        // way shows it again on the next onCreate.
  	        if(!Util.getBoolean(this, "ReadNotice1", false)) {
  		      LayoutInflater inflater = getLayoutInflater();
  		      View layout = inflater.inflate(R.layout.notice_layout, null);
  		      TextView Text =(TextView) (layout.findViewById(R.id.text));
  		      Text.setText(Util.getMyText(this, "- لطفا توجه کنید با توجه به اینکه محیط نوتیفیکیشن یک محیط کوچکی هست و شلوغی آن کاملا اشتباه ، به همین دلیل در نسخه ی جدید این برنامه عدد ماه از این مکان حذف گردیده است .\n- امکان تغییر رنگ نوشته در نوتیفیکیشن هم برداشته شده و جایگزین آن استایل هشدار شده است . استایل های هشدار به مرور افزایش خواهد یافت ."));      
  		      Text.setTypeface(myTypeface);
  		      AlertDialog.Builder Alert =new AlertDialog.Builder(this).setTitle(Util.getMyText(this, "توجه")).setView(layout).setPositiveButton(Util.getMyText(this, "بستن"), new DialogInterface.OnClickListener() {
  			@Override
  			public void onClick(DialogInterface dialog, int which) {
  			    Util.SetBoolean(getApplicationContext(), "ReadNotice1", true);
  		    }
  		});
  		Alert.show();
  	    }
			
			setTitle(Util.getMyText(this, "تاریخ شمسی"));
			PDATE PD = new PDATE();

			TextView DigitalDate = (TextView) findViewById(R.id.num_date);
			DigitalDate.setText(Util.getMyText(this, PD.getNumDate()));
			DigitalDate.setTypeface(myTypeface);
			
			TextView LetterDate = (TextView) findViewById(R.id.letter_date);
			LetterDate.setText(Util.getMyText(this, PD.getStringDate()));
			LetterDate.setTypeface(myTypeface);
			
			TextView IslamicDate = (TextView) findViewById(R.id.islamic_date);
			IslamicDate.setText(Util.getMyText(this, Util.getIslamicDate(this)));
			IslamicDate.setTypeface(myTypeface);
			
			
			// Builds a resource name from the unpadded Jalali parts, e.g. year 1402, month 5, day
			// 9 gives "y1402m5d9". getIdentifier returns 0 when no such string exists, which
			// leaves event_layout untouched.
			int event_id = getResources().getIdentifier("y" + PD.getYear() + "m" + PD.getMonth() + "d" + PD.getDay(), "string", this.getPackageName());
			if(event_id != 0){
				LinearLayout Layout = (LinearLayout) findViewById(R.id.event_layout);
				Layout.setVisibility(View.VISIBLE);
				
				TextView Text = (TextView) findViewById(R.id.event);
				Text.setTypeface(myTypeface);
				Text.setText(Util.getMyText(this, event_id));
			}
			
			// The Gregorian text uses the device default locale and skips getMyText, e.g.
			// "2023/07/31".
			SimpleDateFormat Dateformat = new SimpleDateFormat("yyyy/MM/dd");
			TextView EnDigitalDate = (TextView) findViewById(R.id.num_date_en);
			EnDigitalDate.setText(Dateformat.format(new Date()));
			
			// With an English default locale this gives e.g. "Monday, 31 July 2023".
			Dateformat = new SimpleDateFormat("EEEE, d MMMM y");
			TextView EnLetterDate = (TextView) findViewById(R.id.letter_date_en);
			EnLetterDate.setText(Dateformat.format(new Date()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main, menu);
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings branch sets ret to true, and any other item returns false.
        boolean ret = false;
        
        if(item.getItemId() == R.id.setting_action){
        	Intent Sa = new Intent(this, Settings.class);
            startActivity(Sa);
        	ret = true;
        }
        
        if(item.getItemId() == R.id.about_action){
  	      LayoutInflater inflater = getLayoutInflater();
  	      View layout = inflater.inflate(R.layout.about_layout, null);
  	      // The typeface is fetched only for the programmer line, so the name and web lines keep
  	      // the layout's font.
  	      Typeface myTypeface = TypeFaceProvider.getTypeFace(this, "font.ttf");
  	      
  	      TextView Text =(TextView) (layout.findViewById(R.id.app_name));
  	      Text.setText("PersianDate v5.2");

  	      Text =(TextView) (layout.findViewById(R.id.app_programmer));
  	      Text.setTypeface(myTypeface);
  	      Text.setText(Util.getMyText(this, "توسط علی رضایی"));
  	      
  	      Text =(TextView) (layout.findViewById(R.id.app_web));
  	      Text.setText("www.persiandate.example");

  	      // A null listener means the close button just dismisses the dialog.
  	      AlertDialog.Builder Alert =new AlertDialog.Builder(this).setTitle(Util.getMyText(this, "درباره برنامه")).setView(layout).setPositiveButton(Util.getMyText(this, "بستن"), null);
  	      Alert.show();
       }
        
        return ret;
    }
	
}
