/*
 * A preference screen built from R.xml.settings_activity, with titles and summaries set in code
 * through Util.getMyText. The notification_enable switch decides which notification options can be
 * edited: when it is off, every dependent option is greyed out, and notification_ringtone is also
 * greyed out whenever notification_sound is off. onCreate applies this state once from the stored
 * values and brings the notification and its alarm in line. While the activity is resumed,
 * onSharedPreferenceChanged repeats the matching enable or disable steps and Util calls for each
 * key that changes.
 */
package ir.tallatix.persian_date;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		addPreferencesFromResource(R.xml.settings_activity);
		setTitle(Util.getMyText(this,"تنظیمات"));
		
		findPreference("category_title").setTitle(Util.getMyText(this,"تاریخ در نوار هشدار"));		
		findPreference("notification_enable").setTitle(Util.getMyText(this,"فعال باشد"));
		findPreference("fa_num_text").setTitle(Util.getMyText(this,"اعداد تاریخ عددی فارسی باشد"));
		findPreference("fa_num_icon").setTitle(Util.getMyText(this,"آیکون فارسی باشد"));
		findPreference("notification_vibrate").setTitle(Util.getMyText(this,"ویبره هشدار"));
		findPreference("notification_vibrate").setSummary(Util.getMyText(this,"زمان بروزرسانی تاریخ ، ویبره گوشی عمل کند"));
		findPreference("notification_sound").setTitle(Util.getMyText(this,"صدای هشدار"));
		findPreference("notification_sound").setSummary(Util.getMyText(this,"زمان بروزرسانی تاریخ ، صدای هشدار پخش شود"));
		findPreference("notification_ringtone").setTitle(Util.getMyText(this,"صدای هشدار"));
		findPreference("notification_style").setTitle(Util.getMyText(this,"استایل هشدار"));
		findPreference("notification_font_size").setTitle(Util.getMyText(this,"سایز نوشته"));		
		
		
		// The SharedPreferences backing the screen; with no stored value, notification_enable
		// reads as false, so a fresh install opens with the dependent options disabled.
		SharedPreferences SP = findPreference("notification_enable").getSharedPreferences(); 
		if(SP.getBoolean("notification_enable", false)){
			findPreference("fa_num_text").setEnabled(true);
			findPreference("fa_num_icon").setEnabled(true);
			findPreference("notification_sound").setEnabled(true);
			findPreference("notification_vibrate").setEnabled(true);
			findPreference("notification_ringtone").setEnabled(true);
			findPreference("notification_font_size").setEnabled(true);
			findPreference("notification_style").setEnabled(true);
			
			// This overrides the setEnabled(true) just above, so the ringtone picker stays usable
			// only while notification_sound is on; an unset notification_sound counts as on here.
			if(findPreference("notification_sound").getSharedPreferences().getBoolean("notification_sound", true)){
				findPreference("notification_ringtone").setEnabled(true);
			} else {
				findPreference("notification_ringtone").setEnabled(false);
			}
			Util.updatePD(Settings.this,true);
			// The alarm is cancelled and set again only when Util.checkAlaram returns false, so
			// reopening the screen does not reschedule an alarm that check reports as present.
			if(! Util.checkAlaram(this)){
				Util.CancelAlarm(this);Util.SetAlarm(this);
			}
		} else {
			findPreference("fa_num_text").setEnabled(false);
			findPreference("fa_num_icon").setEnabled(false);
			findPreference("notification_sound").setEnabled(false);
			findPreference("notification_vibrate").setEnabled(false);
			findPreference("notification_ringtone").setEnabled(false);
			findPreference("notification_font_size").setEnabled(false);
			findPreference("notification_style").setEnabled(false);
			// Disabling the notification both removes it and cancels the alarm, so no later alarm
			// brings it back.
			Util.HideNotification(Settings.this);
			Util.CancelAlarm(this);
		}			
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is registered only between onResume and onPause, so changes made while the
		// screen is paused trigger none of the handling below.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences SP, String key) {
		// Switching notification_enable also sets or cancels the update alarm, as onCreate does.
		if(key.equals("notification_enable")){
			if(SP.getBoolean(key, false)){
				findPreference("fa_num_text").setEnabled(true);
				findPreference("fa_num_icon").setEnabled(true);
				findPreference("notification_sound").setEnabled(true);
				findPreference("notification_vibrate").setEnabled(true);
				// The ringtone state is set again when notifications are switched back on, because
				// the disable branch below turned it off whatever notification_sound holds.
				if(findPreference("notification_sound").getSharedPreferences().getBoolean("notification_sound", true)){
					findPreference("notification_ringtone").setEnabled(true);
				} else {
					findPreference("notification_ringtone").setEnabled(false);
				}
				findPreference("notification_font_size").setEnabled(true);
				findPreference("notification_style").setEnabled(true);
				// This call passes false, while every other updatePD call in this class passes
				// true; the alarm is then set without cancelling first, unlike onCreate.
				Util.updatePD(Settings.this,false);
				Util.SetAlarm(Settings.this);
			} else {
				findPreference("fa_num_text").setEnabled(false);
				findPreference("fa_num_icon").setEnabled(false);
				findPreference("notification_sound").setEnabled(false);
				findPreference("notification_vibrate").setEnabled(false);
				findPreference("notification_ringtone").setEnabled(false);
				findPreference("notification_font_size").setEnabled(false);
				findPreference("notification_style").setEnabled(false);
				Util.HideNotification(Settings.this);
				Util.CancelAlarm(Settings.this);
			}			
		} else if(key.equals("fa_num_text") || key.equals("fa_num_icon")){
			// Changing the digit style of the text or the icon only redraws the notification
			// through updatePD; the alarm is left alone.
			Util.updatePD(Settings.this,true);
		} else if(key.equals("notification_sound")){
			// Here an unset notification_sound reads as false, unlike the true default used in
			// onCreate and in the enable branch above.
			if(SP.getBoolean(key, false)){
				findPreference("notification_ringtone").setEnabled(true);
			} else {
				findPreference("notification_ringtone").setEnabled(false);
			}
		} else if(key.equals("notification_style")){
			// A new style or font size hides the current notification before updatePD draws it
			// again. Keys not handled here, such as notification_vibrate and
			// notification_ringtone, cause no action.
			Util.HideNotification(Settings.this);
			Util.updatePD(Settings.this,true);
		} else if(key.equals("notification_font_size")){
			Util.HideNotification(Settings.this);
			Util.updatePD(Settings.this,true);
		}
	}
}
