/*
 * Handles broadcasts that carry the app's play, pause, previous and next actions. For each one it
 * clears all of the app's notifications, then forwards the action to the shared
 * PlaybackController.
 */
package com.velbefen.islam.telawa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velbefen.islam.telawa.core.PlaybackController;

public class NotificationManager extends BroadcastReceiver {

	private static final String TAG = NotificationManager.class.getSimpleName();

	private android.app.NotificationManager notificationManager = null;

	public NotificationManager() {

		Context context = TelawaApplication.getAppContext();
		// The system service is taken from the application context, so the receiver needs no
		// context of its own when it is constructed.
		notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every received intent, so even an action that matches none of the branches
		// below still clears the notifications.
		notificationManager.cancelAll();

		final String action = intent.getAction();
		Log.i(TAG, "onHandleIntent: action: " + action);

		if (action.equals("com.velbefen.islam.telawa.action.PLAY")) {
			PlaybackController.getInstance().getPlayer().resume();
		} else if (action.equals("com.velbefen.islam.telawa.action.PAUSE")) {
			PlaybackController.getInstance().getPlayer().pausePlayback();
		}

		else if (action.equals("com.velbefen.islam.telawa.action.PREVIOUS")) {
			PlaybackController.getInstance().playPrevious();
		} else if (action.equals("com.velbefen.islam.telawa.action.NEXT")) {
			PlaybackController.getInstance().playNext();
		}
	}
}
