/*
 * Pauses playback through its PlaybackController when a call rings or goes off hook. When the line
 * returns to idle it only logs, so nothing here resumes playback after a call.
 */
package com.velbefen.islam.telawa.playback;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallListener extends PhoneStateListener
{
	final PlaybackController controller;
	
	PhoneCallListener(PlaybackController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			Log.i(PlaybackController.tag, "call state changed: ringing");
			controller.pausePlayback();
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			Log.i(PlaybackController.tag, "call state changed: idle");
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			Log.i(PlaybackController.tag, "call state changed: offhook");
			controller.pausePlayback();
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
