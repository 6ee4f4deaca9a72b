/*
 * Restores the alarm when its broadcast arrives: a stored alarm key of 1 reschedules the daily
 * alarm through AlarmScheduler, and any other value cancels it.
 */
package com.example.lasttensurah;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	SettingsPreferences prefs;
	
	AlarmScheduler scheduler;
	int alarmState = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		prefs = new SettingsPreferences(context);
		alarmState = prefs.getAlarmKey();
		scheduler = new AlarmScheduler(context);
	     
	    if(alarmState == 1) {
	    	scheduler.scheduleDaily();
	    } else {
	    	scheduler.cancelAlarm(); 	
	    }
	}
}
