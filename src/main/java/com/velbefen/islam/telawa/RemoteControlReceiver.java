/*
 * Maps media button key events onto the shared PlaybackController. Play/pause toggles on whether
 * the player is playing. Next and previous change track, rewind, pause and stop act on the player
 * directly, and close, eject, fast forward and record only log.
 */
package com.velbefen.islam.telawa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.velbefen.islam.telawa.core.PlaybackController;

/**
 * Receives media button events and forwards them to playback.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

	private static final String TAG = RemoteControlReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with any other action are ignored.
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			int keyCode = event.getKeyCode();
			// The switch looks only at the key code; codes with no case leave it with no effect.
			switch (keyCode) {
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					Log.d(TAG, "KEYCODE_MEDIA_PLAY_PAUSE");

					// Pausing goes to the player, but starting goes through
					// PlaybackController.play, so the choice depends on isPlaying at the moment
					// the key arrives.
					if (PlaybackController.getInstance().getPlayer().isPlaying())
						PlaybackController.getInstance().getPlayer().pause();
					else
						PlaybackController.getInstance().play();
	
					break;
	
				case KeyEvent.KEYCODE_MEDIA_REWIND: {
					PlaybackController.getInstance().getPlayer().rewind();
					break;
				}
				case KeyEvent.KEYCODE_MEDIA_CLOSE:
					Log.d(TAG, "KEYCODE_MEDIA_CLOSE nothing to do");
					break;
				case KeyEvent.KEYCODE_MEDIA_EJECT:
					Log.d(TAG, "KEYCODE_MEDIA_EJECT nothing to do");
					break;
				case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
					Log.d(TAG, "KEYCODE_MEDIA_FAST_FORWARD nothing to do");
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					Log.d(TAG, "KEYCODE_MEDIA_NEXT");
					PlaybackController.getInstance().playNext();
					break;
	
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					Log.d(TAG, "KEYCODE_MEDIA_PAUSE");
	
					// Acts on the player itself, unlike the play key, which goes through the
					// controller.
					PlaybackController.getInstance().getPlayer().pause();
					break;
	
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					Log.d(TAG, "KEYCODE_MEDIA_PLAY");
					PlaybackController.getInstance().play();
					break;
	
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					Log.d(TAG, "KEYCODE_MEDIA_PREVIOUS");
					PlaybackController.getInstance().playPrevious();
					break;
	
				case KeyEvent.KEYCODE_MEDIA_RECORD:
					Log.d(TAG, "KEYCODE_MEDIA_RECORD");
					break;
	
				case KeyEvent.KEYCODE_MEDIA_STOP:
					Log.d(TAG, "KEYCODE_MEDIA_STOP");
					// Stop calls stopPlayback, while both pause keys call pause.
					PlaybackController.getInstance().getPlayer().stopPlayback();
					break;
			}
		}
	}
}
