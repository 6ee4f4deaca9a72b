/*
 * Posts a notification naming a randomly chosen surah when the alarm broadcast arrives; tapping it
 * opens MainActivity with that surah's index in the "pos" extra.
 */
package com.example.lasttensurah;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.last10surahofquran.last10surahofquranwithurdutranslation.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
	
	public final int notificationId = 2;
	public final int pendingRequestCode = 4;
	String[] surahNames;

	@Override
	public void onReceive(Context context, Intent intent) {
		// nextInt(10) yields 0 to 9 and serves both as the extra and as the index into the name
		// array, so Surahsengarray needs at least ten entries; for example 3 shows the fourth
		// name.
		int n = new Random().nextInt(10);
		//Notification
		Intent resultIntent = new Intent(context,MainActivity.class);
		resultIntent.putExtra("pos", n);
		surahNames =  context.getResources().getStringArray(R.array.Surahsengarray);
		
		Notification.Builder builder = new Notification.Builder(context)
		.setSmallIcon(R.mipmap.ic_launcher)
		.setContentTitle("Last Ten Surahs")
		.setContentText(surahNames[n])
		.setAutoCancel(true);
		// NEW_TASK lets the activity start from the receiver's non-activity context; CLEAR_TOP
		// reuses a running MainActivity by finishing activities above it.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With a fixed request code, FLAG_CANCEL_CURRENT cancels the earlier PendingIntent so the
		// new "pos" extra is delivered rather than an old one.
		PendingIntent contentIntent = PendingIntent.getActivity(context,pendingRequestCode,resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(contentIntent);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id replaces any earlier notification from this receiver instead of stacking
		// them.
		notificationManager.notify(notificationId, builder.build());
	}
}
