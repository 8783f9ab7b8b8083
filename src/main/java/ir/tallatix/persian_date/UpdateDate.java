/*
 * On each broadcast, it refreshes the date through Util.updatePD and schedules the next alarm.
 */
package ir.tallatix.persian_date;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateDate extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Util.updatePD(context,false);
		Util.SetAlarm(context);
	}
}
