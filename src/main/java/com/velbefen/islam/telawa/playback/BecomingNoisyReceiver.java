/*
 * Listens for the system broadcast sent just before audio would move to the speaker, such as when
 * headphones are unplugged, and asks the controller to pause.
 */
package com.velbefen.islam.telawa.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

/**
 * Pauses playback when the audio output is about to change, for example when headphones are
 * unplugged.
 */
class BecomingNoisyReceiver extends BroadcastReceiver
{
	final PlaybackController controller;
	
	BecomingNoisyReceiver(PlaybackController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
			Log.i(PlaybackController.tag, "audio becoming noisy");
			controller.pausePlayback();
		}
	}
}
