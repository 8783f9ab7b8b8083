/*
 * Shows a short "Cleared !" toast whenever this receiver gets a broadcast, without reading
 * anything from the intent.
 */
package ir.tallatix.persian_date;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ClearNotification extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "Cleared !" , Toast.LENGTH_SHORT).show();
	}
	
}
