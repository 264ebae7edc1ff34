/*
 * startPlayback registers the noisy-audio receiver, requests audio focus, hooks media buttons if
 * focus was granted and listens for call states, then queues START. stopPlayback queues STOP and
 * then removes those hooks. Commands from the API, from MediaController and from the call and
 * noisy listeners all go through one QueueWorker. The query methods read the current MediaPlayer
 * and fall back to 0 or false when there is none or it throws.
 */
package com.velbefen.islam.telawa.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.MediaController;

import com.velbefen.islam.telawa.RemoteControlReceiver;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.streaming.ErrorLogger;
import com.velbefen.streaming.QueueWorker;

/**
 * Turns user and system events into PlaybackState requests queued for MediaPlayerController. It
 * reads MediaPlayer state from MediaPlayerController and never drives the player directly.
 */
public class PlaybackController implements AudioManager.OnAudioFocusChangeListener, MediaController.MediaPlayerControl
{
	static final String tag = PlaybackController.class.getSimpleName();
	private final PhoneStateListener phoneListener = new PhoneCallListener(this);
	/**
	 * Every PlaybackState command passes through this one worker to MediaPlayerController.
	 */
	private final QueueWorker<PlaybackState> commandWorker = new QueueWorker<PlaybackState>(MediaPlayerController.getInstance(), PlaybackState.class);
	private AudioManager audioManager = null;
	/**
	 * Checked for null before each use, since the telephony service may be missing.
	 */
	private TelephonyManager telephonyManager = null;
	
	private final BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver(this);
	private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
	private final int initialState = 0;
	
	public PlaybackController() {
		super();
		audioManager = (AudioManager) TelawaApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) TelawaApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public void stopPlayback() {
		commandWorker.enqueue(PlaybackState.STOP);

		if (telephonyManager != null) {
			// LISTEN_NONE detaches the call listener, so calls no longer pause playback after a
			// stop.
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}
		
		// A new ComponentName with the same package and class is equal to the one registered in
		// startPlayback, so it names the same receiver.
		audioManager.unregisterMediaButtonEventReceiver(new ComponentName(TelawaApplication.getAppContext(), RemoteControlReceiver.class.getName()));
		audioManager.abandonAudioFocus(this);
		try {
			// Not registered when nothing was started since the last stop.
			TelawaApplication.getAppContext().unregisterReceiver(noisyReceiver);
		} catch (IllegalArgumentException e) {
			ErrorLogger.logError(tag, "stop audio", e);
		}
	}
	
	public void startPlayback(String urlString) {
		try {
			// Unregistering first stops the receiver from being registered twice when
			// startPlayback runs again without a stop. When it was not registered, this throws
			// IllegalArgumentException, which is only logged.
			TelawaApplication.getAppContext().unregisterReceiver(noisyReceiver);
		} catch (IllegalArgumentException e) {
			ErrorLogger.logError(tag, "start audio", e);
		}
		TelawaApplication.getAppContext().registerReceiver(noisyReceiver, noisyFilter);
		int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Media buttons are routed here only when focus was granted; START is queued either way.
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			audioManager.registerMediaButtonEventReceiver(new ComponentName(TelawaApplication.getAppContext(), RemoteControlReceiver.class.getName()));			
		}
		if (telephonyManager != null) {
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		// The URL is stored on the shared START constant, which is the object the worker receives.
		// It is set just before enqueueing.
		PlaybackState.START.setExtra(urlString);
		this.commandWorker.enqueue(PlaybackState.START);
	}
	
	public void play() {
		this.commandWorker.enqueue(PlaybackState.PLAY);
	}
	
	public void resume() {
		this.commandWorker.enqueue(PlaybackState.RESUME);
	}
	
	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}
	
	public void pausePlayback() {
		this.commandWorker.enqueue(PlaybackState.PAUSE);
	}

	public void rewind() {
		// Rewinding is a seek to position 0 and goes through the same queue.
		seekTo(0);
	}
	
	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		// The buffer percent comes from MediaPlayerController's own tracking, not from the
		// MediaPlayer.
		return MediaPlayerController.getInstance().getBufferPercent();
	}

	@Override
	public int getCurrentPosition() {
		// MediaPlayer calls can throw in some player states. Errors are logged and 0 is returned,
		// the same as when there is no player.
		try {
			MediaPlayer mp = MediaPlayerController.getInstance().getMediaPlayer();
			if (mp != null) {
				return mp.getCurrentPosition();
			}
		} catch (Exception e) {
			ErrorLogger.logError(tag, "get current position", e);
		}
		return 0;
	}

	@Override
	public int getDuration() {
		try {
			MediaPlayer mp = MediaPlayerController.getInstance().getMediaPlayer();
			if (mp != null) {
				return mp.getDuration();
			}
		} catch (Exception e) {
			ErrorLogger.logError(tag, "get duration", e);
		}
		return 0;
	}

	@Override
	public boolean isPlaying() {
		// An error or a missing player both report not playing.
		try {
			MediaPlayer mp = MediaPlayerController.getInstance().getMediaPlayer();
			if (mp != null) {
				return mp.isPlaying();
			}
		} catch (Exception e) {
			ErrorLogger.logError(tag, "is playing", e);
		}
		return false;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Focus changes are only logged; nothing here pauses or ducks playback.
		Log.i(tag, "audio focus changed "+ focusChange);
	}

	@Override
	public void pause() {
		// MediaController's pause and start map onto the queued PAUSE and PLAY commands, so a
		// standard control bar shares the queue with every other trigger.
		pausePlayback();
	}

	@Override
	public void seekTo(int pos) {
		// The target position is stored on the shared SEEK_TO constant before that constant is
		// queued.
		PlaybackState.SEEK_TO.setPosition(pos);
		this.commandWorker.enqueue(PlaybackState.SEEK_TO);
	}

	@Override
	public void start() {
		play();
	}
}
