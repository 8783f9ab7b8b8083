/*
 * Helpers for a Persian date app: reading and writing the default shared preferences, preparing
 * Persian text for display on old Android versions, converting digits, building today's Hijri date
 * string, scheduling next-midnight broadcasts and posting the daily notification. The "text_type"
 * preference links several methods: PersianSettings writes it from a dialog, getMyText reads it to
 * pick a text transform, and needPersianSettings reports whether it is still at its default.
 * getIslamicDate and updatePD pass their text through fnum and getMyText before it is shown. The
 * UpdateDate and UpdateWidgets alarms share request code 1 and differ only by target class, so the
 * set, cancel and check methods must build the same Intent to match one another.
 */
package ir.tallatix.persian_date;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;

import java.util.Calendar;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Util {
	/**
	 * Fixed ID of the ongoing date notification; reusing it makes each updatePD call replace the
	 * previous notification, and HideNotification cancels by it.
	 */
	public static int DAY_NOTIFICATION_ID=363;
	/**
	 * Fixed ID of the holiday notification, kept distinct from DAY_NOTIFICATION_ID so both can be
	 * shown at once and cancelled separately.
	 */
	public static int DAY_EVENT_NOTIFICATION_ID=2132;
	/**
	 * Transforms text only below Ice Cream Sandwich: text_type "1" reshapes, "2" reverses then
	 * reshapes, "4" runs Farsi.Convert, and any other value, including the default "0" and the "3"
	 * stored by PersianSettings, returns txt unchanged; newer devices always get txt as is.
	 */
	public static String getMyText(Context c, String txt){
		String myTxt=txt;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if(getString(c, "text_type", "0").equals("1"))
				myTxt=PersianReshaper.reshape(txt);
			else if(getString(c, "text_type", "0").equals("2")){
				 // Reverses every character, digits included, so "42" inside the text becomes "24"
				 // before reshaping.
				 String reversedLTR = new StringBuffer(txt).reverse().toString();
				 myTxt=PersianReshaper.reshape(reversedLTR);
			}else if(getString(c, "text_type", "0").equals("4"))
				myTxt=Farsi.Convert(txt);
		}
		
		
			
		return myTxt;
	}
	
	/**
	 * Looks up the string resource and sends it through the same text_type handling.
	 */
	public static String getMyText(Context c, int txt){
		return getMyText(c, c.getString(txt));
	}
	
	/**
	 * Same lookup as getString: default shared preferences, with def returned when key is absent.
	 */
	public static String getShareString(Context c, String key, String def){
			    SharedPreferences app_preferences =
			            PreferenceManager.getDefaultSharedPreferences(c);
			    
		return app_preferences.getString(key, def);
	}
	
	public static String getIslamicDate(Context c){
		
		Chronology hijri= IslamicChronology.getInstanceUTC();
		Chronology iso = ISOChronology.getInstanceUTC();
		// The Gregorian fields are read in the device's default time zone, so the Hijri day
		// follows the local calendar day; the conversion at UTC midnight of that date keeps the
		// zone from shifting it again.
		Calendar cal = Calendar.getInstance();
		int iMiladiYear = cal.get(Calendar.YEAR);
		int iMiladiMonth = cal.get(Calendar.MONTH)+1;
		int iMiladiDay = cal.get(Calendar.DAY_OF_MONTH);
		
		
		LocalDate dLocalIso=new LocalDate(iMiladiYear, iMiladiMonth, iMiladiDay, iso);
		LocalDate dLocalIslamic=new LocalDate(dLocalIso.toDateTimeAtStartOfDay(DateTimeZone.UTC), hijri);
		// "d" yields the day without padding, while "MM" yields a two-digit month that
		// Integer.valueOf parses, so "09" becomes 9 and picks the Ramadan name.
		DateTimeFormatter format=DateTimeFormat.forPattern("d");
		String myDate=dLocalIslamic.toString(format)+" ";
		String myMonth=dLocalIslamic.toString(DateTimeFormat.forPattern("MM"));
		switch(Integer.valueOf(myMonth)){
		case 1:myDate+="محرم ";break;
		case 2:myDate+="صفر ";break;
		case 3:myDate+="ربیع الاول ";break;
		case 4:myDate+="ربیع الثانی ";break;
		case 5:myDate+="جمادی الاول ";break;
		case 6:myDate+="جمادی الثانی ";break;
		case 7:myDate+="رجب ";break;
		case 8:myDate+="شعبان ";break;
		case 9:myDate+="رمضان ";break;
		case 10:myDate+="شوال ";break;
		case 11:myDate+="ذوالقعده ";break;
		case 12:myDate+="ذوالحجه ";break;
		
		}
		
		
		// The result has the form "day monthName year"; fnum then converts its digits and
		// getMyText applies the text_type transform.
		myDate=myDate+dLocalIslamic.toString(DateTimeFormat.forPattern("yyyy"));
		
		return Util.getMyText(c, Util.fnum(
				myDate
				));
	}
	/**
	 * Returns true only below Honeycomb while text_type is still "0", meaning no rendering was
	 * chosen; every call also sets Farsi.isFarsiConversionNeeded as a side effect.
	 */
	public static Boolean needPersianSettings(Context c){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			Farsi.isFarsiConversionNeeded=true;
			if(PreferenceManager.getDefaultSharedPreferences(c).getString("text_type", "0").equals("0"))
				return true;
		}else
			Farsi.isFarsiConversionNeeded=false;
		return false;
	}
	public static void SetString(Context c, String key, String val){
		SharedPreferences app_preferences =
	            PreferenceManager.getDefaultSharedPreferences(c);
	    
	    SharedPreferences.Editor editor = app_preferences.edit();
	    editor.putString(key, val);
	    // commit writes synchronously; its success result is ignored.
	    editor.commit();
	}
	public static String getString(Context c, String key, String def){
	    SharedPreferences app_preferences =
	            PreferenceManager.getDefaultSharedPreferences(c);
	    
	    return app_preferences.getString(key, def); 
	}
	/**
	 * Shows a list of one sample sentence in four renderings so the user can choose the one that
	 * displays correctly; a tap stores a text_type value and restarts the activity.
	 */
	public static void PersianSettings(final Context c, final Activity activity, Boolean cancelable) {
	     AlertDialog.Builder builder = new AlertDialog.Builder(
	             new ContextThemeWrapper(c, R.style.AppTheme));
	     
	     	builder.setTitle("Persian Settings");
	        builder.setCancelable(cancelable);
	
	        ListView modeList = new ListView(c);
	        
	        // The four list rows are, in order: the sentence unchanged, reshaped, run through
	        // Farsi.Convert, and reversed.
	        String farsi="عدد 42 را چهل و دو می بینیم";
	        String reversed=new StringBuffer(farsi).reverse().toString();
	        String reshaped=PersianReshaper.reshape(farsi);
	        farsi=Farsi.Convert(farsi);
	        
	        String[] stringArray = new String[] {
	        		"عدد 42 را چهل و دو می بینیم",
	        		reshaped,
	        		farsi,
	        		reversed
	        		}; 
	         
	        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(
	                c, android.R.layout.simple_list_item_1,android.R.id.text1 , stringArray);
	        modeList.setAdapter(modeAdapter);
	        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         
	         @Override
	         public void onItemClick(AdapterView<?> parent, View view, int position,
	           long id) {

	          // List positions do not equal the stored values: 0 stores "3", 1 stores "1", 2
	          // stores "4" and 3 stores "2", which are the codes getMyText checks.
	          if(position==0){
	        	  
	        	    SharedPreferences app_preferences =
	        	            PreferenceManager.getDefaultSharedPreferences(c);
	        	    
	        	    SharedPreferences.Editor editor = app_preferences.edit();
	        	    editor.putString("text_type", "3");
	        	    editor.commit();
	   	        // Restarting the activity makes its text be rebuilt through getMyText with the new
	   	        // text_type.
	   	        reload(c, activity);
		  	        
	          	}else if(position==1){
	        	  
	        	   SharedPreferences app_preferences =
	        	            PreferenceManager.getDefaultSharedPreferences(c);
	        	    
	        	    SharedPreferences.Editor editor = app_preferences.edit();
	        	    editor.putString("text_type", "1");
	        	    editor.commit();
	   	        	reload(c, activity);
	        	  
	          }else if(position==2){
		        	  
		         SharedPreferences app_preferences =
		         PreferenceManager.getDefaultSharedPreferences(c);
		        	    
		         SharedPreferences.Editor editor = app_preferences.edit();
		         editor.putString("text_type", "4");
		         editor.commit();
	   	         reload(c, activity);
		        	  
		        }else if(position==3){
			        	  
			      SharedPreferences app_preferences =
			      PreferenceManager.getDefaultSharedPreferences(c);
			        	    
			      SharedPreferences.Editor editor = app_preferences.edit();
			      editor.putString("text_type", "2");
			      editor.commit();
	   	       	  reload(c, activity);
			        	  
			    }
	        }
	       });
	        
	       builder.setView(modeList);
	       
	        final Dialog dialog = builder.create();
	 
	        dialog.show();
	
	}
	
	public static Boolean getBoolean(Context c, String key, Boolean def){
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, def);
	}
	public static void SetBoolean(Context c, String key, Boolean val){
		SharedPreferences app_preferences =
	            PreferenceManager.getDefaultSharedPreferences(c);
	    
	    SharedPreferences.Editor editor = app_preferences.edit();
	    editor.putBoolean(key, val);
	    editor.commit();
	}
	/**
	 * Restarts the activity with its own Intent; the zero transitions and
	 * FLAG_ACTIVITY_NO_ANIMATION suppress the close and open animations.
	 */
	public static void reload(Context c, Activity activity) {
		Intent in = activity.getIntent();
        activity.overridePendingTransition(0, 0);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(in);}
	
    /**
     * Replaces each ASCII digit with a non-Latin digit form and leaves other characters untouched,
     * so "12" becomes "١٢".
     */
    public static String fnum(String mynum){
    	return mynum.replace('0', '۰').replace('1', '١').replace('2', '٢').replace('3', '٣').replace('4', '۴').replace('5', '۵').replace('6', '٦').replace('7', '٧').replace('8', '٨').replace('9', '٩');
    }
    
    public static void SetAlarm(Context context)
    {
        // Schedules one UpdateDate broadcast for the next day at 00:00:01 local time.
        AlarmManager am=( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, UpdateDate.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, 0);
	    Calendar cal = Calendar.getInstance();
	    // Adding a day before setting the time gives the coming midnight even late at night;
	    // Calendar rolls the month and year over as needed.
	    cal.add(Calendar.DAY_OF_YEAR, 1);
	    cal.set(Calendar.HOUR_OF_DAY, 0);
	    cal.set(Calendar.MINUTE, 0);
	    cal.set(Calendar.SECOND, 1);
	    // RTC fires by wall clock without waking the device, and it fires once, so another call is
	    // needed to schedule the following day.
	    am.set(AlarmManager.RTC, cal.getTimeInMillis(), pi);

    }
    public static void SetWidgetAlarm(Context context)
    {
        AlarmManager am=( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, UpdateWidgets.class);
        // Uses the same request code 1 as SetAlarm; the PendingIntents stay distinct because their
        // Intents name different component classes.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, 0);
	    Calendar cal = Calendar.getInstance();
	    cal.add(Calendar.DAY_OF_YEAR, 1);
	    cal.set(Calendar.HOUR_OF_DAY, 0);
	    cal.set(Calendar.MINUTE, 0);
	    cal.set(Calendar.SECOND, 1);
	    am.set(AlarmManager.RTC, cal.getTimeInMillis(), pi);

    }
    
    public static void CancelAlarm(Context context)
    {
        // Rebuilds an Intent equal to SetAlarm's so AlarmManager matches and cancels that alarm;
        // sender.cancel() also removes the PendingIntent so checkAlaram returns false afterwards.
        Intent intent = new Intent(context, UpdateDate.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }
    public static void CancelWidgetAlarm(Context context)
    {
        Intent intent = new Intent(context, UpdateWidgets.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }
    
    public static boolean checkWidgetAlaram(Context context){
    	Intent intent = new Intent(context, UpdateWidgets.class);
        // FLAG_NO_CREATE returns null instead of creating one, so this reports whether the
        // PendingIntent still exists, not whether the alarm has yet to fire.
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }
    
    public static boolean checkAlaram(Context context){
    	Intent intent = new Intent(context, UpdateDate.class);
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }
    
    /**
     * getIdentifier returns 0 when no resource has that name; updatePD relies on this to detect
     * days with no event.
     */
    public static int getResByName(Context c, String name, String def_type){
    	return c.getResources().getIdentifier(name, def_type, c.getPackageName());
    }
    /**
     * Posts the daily ongoing notification. If a string resource named for today's date exists, it
     * also posts a holiday notification, else it cancels the last one. The fixed IDs make each call
     * replace the previous notification instead of stacking new ones.
     */
    public static void updatePD(Context c, Boolean silent){
    	 // One timestamp is shared by both notifications so they show the same time.
    	 long when=Calendar.getInstance().getTimeInMillis();
    	 SharedPreferences Op = PreferenceManager.getDefaultSharedPreferences(c);
         PDATE PD = new PDATE();       
          String mText = fnum((Util.getMyText(c, PD.getStringDate2()))); 
          String sText = (Util.getMyText(c, PD.getNumDate()));
          // Starts with the Latin-digit day icon and switches to the Persian-digit icon when
          // fa_num_icon is on, which is the default.
          int smallIcon=getResByName(c, "ic_stat_en_num_"+PD.getDay(), "drawable");
          if(Op.getBoolean("fa_num_text", true))
          sText = fnum(sText);
          
          if(Op.getBoolean("fa_num_icon", true))
        	  smallIcon=getResByName(c, "ic_stat_fa_num_"+PD.getDay(), "drawable");
          
          Bitmap largeIcon = BitmapFactory.decodeResource(c.getResources(),
                      smallIcon);
          Intent notificationIntent = new Intent(c, Main.class);
          notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          PendingIntent pendingIntent = PendingIntent.getActivity(c, 0,
                	  notificationIntent, 0);
			NotificationManager NM = (NotificationManager) c
                  .getSystemService(Context.NOTIFICATION_SERVICE);
           RemoteViews contentsView=null;
          
          // notification_style "1" to "4" selects the light, dark, blue or pink layout for the
          // custom view.
          if(Op.getString("notification_style", "1").equals("1"))
          	contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_layout_light);
          else if(Op.getString("notification_style", "1").equals("2"))
          	contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_layout_dark);
          else if(Op.getString("notification_style", "1").equals("3"))
          		contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_layout_blue);
          else if(Op.getString("notification_style", "1").equals("4"))
          		contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_layout_pink);
          contentsView.setTextViewText(R.id.notification_text, mText);
          contentsView.setTextViewText(R.id.notification_num, sText);
          // Calls TextView.setTextSize(float) through RemoteViews; the int preference, default 18,
          // becomes the float size.
          contentsView.setFloat(R.id.notification_text, "setTextSize", Op.getInt("notification_font_size", 18));
          contentsView.setFloat(R.id.notification_num, "setTextSize", Op.getInt("notification_font_size", 18));
          NotificationCompat.Builder nb=new NotificationCompat.Builder(c)
            .setWhen(when)
            .setContentText(mText)
            .setContentTitle(sText)
            .setSmallIcon(smallIcon)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(false) 
            .setContent(contentsView)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent);
          // A silent update still replaces the notification but sets no ticker, vibration or
          // sound.
          if(!silent){
              nb
              .setTicker(sText);
          	if(Op.getBoolean("notification_vibrate", true))
          		nb.setVibrate(new long[]{0,200, 0});
          	if(Op.getBoolean("notification_sound", true))
          		nb.setSound(Uri.parse(Op.getString("notification_ringtone", "content://settings/system/notification_sound")));
          }
        
          Notification n = nb.build();
          // Sets the custom layout directly on the built Notification as well as through
          // setContent on the builder.
          n.contentView = contentsView;
          NM.notify(DAY_NOTIFICATION_ID, n);
          
          // Holidays are found by a string resource named from today's values; if getYear,
          // getMonth and getDay return 1400, 7 and 3, the name looked up is y1400m7d3.
          int eventRes=getResByName(c, "y"+PD.getYear()+"m"+PD.getMonth()+"d"+PD.getDay(), "string");
          if(eventRes!=0){
              largeIcon = BitmapFactory.decodeResource(c.getResources(),
                      R.drawable.ic_stat_holiday); 
              contentsView =null;
              if(Op.getString("notification_style", "1").equals("1"))
              	contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_event_layout_light);
              else if(Op.getString("notification_style", "1").equals("2"))
              	contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_event_layout_dark);
              else if(Op.getString("notification_style", "1").equals("3"))
              		contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_event_layout_blue);
              else if(Op.getString("notification_style", "1").equals("4"))
              		contentsView = new RemoteViews(c.getPackageName(), R.layout.notification_event_layout_pink);
              // The event text is the resource's string, passed through getMyText like the other
              // notification text.
              contentsView.setTextViewText(R.id.notification_event_text, getMyText(c, eventRes));
        	  Notification not=new NotificationCompat.Builder(c)
                  .setWhen(when)
                  .setContentText(getMyText(c, eventRes))
                  .setContentTitle(getMyText(c,"تعطیل رسمی"))
                  .setSmallIcon(R.drawable.ic_stat_holiday)
                  .setContentIntent(pendingIntent)
                  .setContent(contentsView)
                  .setLargeIcon(largeIcon)
                  .build();
        	  not.contentView=contentsView;
        	  NM.notify(DAY_EVENT_NOTIFICATION_ID, not);
    	  }else
    		  NM.cancel(DAY_EVENT_NOTIFICATION_ID);
    	
    }
    /**
     * Removes both notifications; their IDs are the same ones updatePD posts under.
     */
    public static void HideNotification(Context c){
		NotificationManager NM = (NotificationManager) c
        .getSystemService(Context.NOTIFICATION_SERVICE);
		NM.cancel(DAY_EVENT_NOTIFICATION_ID);
		NM.cancel(DAY_NOTIFICATION_ID);

        
    }
}
