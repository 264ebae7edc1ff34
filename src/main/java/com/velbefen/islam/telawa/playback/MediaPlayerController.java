/*
 * Turns batches of PlaybackState commands into calls on one Android MediaPlayer that streams from
 * a proxy service on localhost. A START releases the old player, starts streaming through the
 * ServiceConnector, and builds and synchronously prepares a new player. On any failure it counts
 * the error and skips ahead through onCompletion, and STOP undoes a start. PLAY, RESUME, PAUSE and
 * SEEK_TO act only on an existing player in a matching state. The player reports back through the
 * listener methods, which mostly log. The end of a track, and errors left unhandled, lead to
 * PlaybackController.playNext when the play-continue preference allows it.
 */
package com.velbefen.islam.telawa.playback;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.config.Constants;
import com.velbefen.islam.telawa.core.PlaybackController;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.streaming.BatchListener;
import com.velbefen.streaming.ErrorLogger;

import java.io.IOException;

/**
 * Singleton that owns at most one MediaPlayer at a time. It plays items through a localhost proxy
 * service and takes commands in batches.
 */
public class MediaPlayerController implements MediaPlayer.OnBufferingUpdateListener, 
	MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
	MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
	BatchListener<PlaybackState> {

	// ------------------------------------------------------------------------------------------
	// -- constants
	// ------------------------------------------------------------------------------------------
	private static final String TAG = MediaPlayerController.class.getSimpleName();
	// ------------------------------------------------------------------------------------------
	// -- static member variables
	// ------------------------------------------------------------------------------------------
	private static final MediaPlayerController INSTANCE = new MediaPlayerController();

	// ------------------------------------------------------------------------------------------
	// -- member variables
	// ------------------------------------------------------------------------------------------
	private MediaPlayer mediaPlayer = null;
	/**
	 * Package-private so BindRunnable can reach it from the binding thread.
	 */
	ServiceConnector serviceConnector = null;

	/**
	 * Written only by onBufferingUpdate and read through getBufferPercent.
	 */
	private int bufferPercent = 0;
	/**
	 * Counts consecutive failed starts. Any successful start resets it to zero, and it stops the
	 * auto-skip once every Surah has failed in a row.
	 */
	private int readErrors = 0;

	// ------------------------------------------------------------------------------------------
	// -- constructors
	// ------------------------------------------------------------------------------------------
	private MediaPlayerController() {
		
		// Must exist before the thread starts, because BindRunnable reads it.
		serviceConnector = new ServiceConnector();

		// bind the proxy service off the calling thread, binding blocks until connected
		// Connection callbacks arrive on the main thread, so waiting for them there would never
		// end.
		new Thread(new BindRunnable(this)).start();
	}

	// ------------------------------------------------------------------------------------------
	// -- static accessor methods
	// ------------------------------------------------------------------------------------------
	public static MediaPlayerController getInstance() {
		// INSTANCE is created when the class loads, so the first use of this class also starts the
		// binding thread.
		return INSTANCE;
	}

	// ------------------------------------------------------------------------------------------
	// -- member methods
	// ------------------------------------------------------------------------------------------

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void applyAudioSession (MediaPlayer mp) {
		// setAudioSessionId exists only from API 9, and it must be called while the player is
		// idle, before setDataSource. Older devices keep the default session.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			//Give the MediaPlayer object the audio session ID
			mp.setAudioSessionId(Constants.AUDIO_SESSION_ID);
		}
	}
	// ------------------------------------------------------------------------------------------

	private void startPlayback (String url) {
		// Releases any previous player and leaves mediaPlayer null. The finally block relies on
		// that null to detect a failed start.
		stopPlayback();
		MediaPlayer mp = null;
		// Blocks until the proxy service is connected.
		serviceConnector.startStreaming();
		// A new player is built for every START. stopPlayback above has already released the
		// previous one, so at most one player exists at a time.
		mp = new MediaPlayer();
		applyAudioSession (mp);
		mp.setOnBufferingUpdateListener(this);
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnInfoListener(this);
		mp.setOnPreparedListener(this);
		mp.setOnSeekCompleteListener(this);
		mp.setOnVideoSizeChangedListener(this);
		try {
			StringBuilder uri = new StringBuilder();
			uri.append("http://localhost:").append(AppConfig.getInstance().getSettings().local_port).append("/").append(url);
			mp.setDataSource(uri.toString());
			// prepare() is synchronous, so this thread waits until the stream is ready or fails.
			mp.prepare();
			// A successful START therefore leaves the item playing, not merely prepared.
			mp.start();
			// Assigned only after start() returns, so within this method a non-null field means a
			// started player.
			mediaPlayer = mp;
			// The visualizer starts only for a player that actually started, and stopPlayback
			// stops it again.
			TelawaApplication.startVisualizer();
		} catch (IllegalArgumentException e) {
			// All these catches log the same way, and the broad Exception catch covers anything
			// else; recovery happens in the finally block, not here.
			ErrorLogger.logError(TAG, "start (" + url + ")", e);
		} catch (SecurityException e) {
			ErrorLogger.logError(TAG, "start (" + url + ")", e);
		} catch (IllegalStateException e) {
			ErrorLogger.logError(TAG, "start (" + url + ")", e);
		} catch (IOException e) {
			ErrorLogger.logError(TAG, "start (" + url + ")", e);
		} catch (Exception e) {
			ErrorLogger.logError(TAG, "start (" + url + ")", e);
		} finally {
			// Null here means some step threw. The local player is released because nothing else
			// refers to it, and the streaming started above is stopped, as stopPlayback won't.
			if (mediaPlayer == null) {
				if (mp != null) {
					try { mp.release(); } catch (Exception e) {}
				}
				serviceConnector.stopStreaming();
				// Example: if every start fails and there are 114 Surah values, the count runs 1,
				// 2 and on to 114. The 114th failure fails the check below, so no further skip is
				// made and nothing plays.
				readErrors++;
				Log.d(TAG, "read errors: " + readErrors);
				// skip to the next item unless every item has already failed
				if (readErrors < Surah.values().length) {
					// The player argument is unused, so null is accepted. Whether this advances
					// still depends on the play-continue preference.
					onCompletion(null);
				}
			} else {
				// A successful start ends the failure streak.
				readErrors = 0;
				// Refreshed again now that a player exists, since the refresh inside stopPlayback
				// ran before this one was built.
				TelawaApplication.refreshNotification();
			}
		}
	}

	// ------------------------------------------------------------------------------------------
	private void stopPlayback () {
		// The visualizer is released even when there is no player.
		TelawaApplication.stopVisualizer();
		// There is nothing to stop when no player is held, as after a failed start or a repeated
		// STOP.
		if (mediaPlayer != null) {
			try {
				// stop() throws IllegalStateException in some player states. The catch lets
				// release() and the null assignment below still run.
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				ErrorLogger.logError(TAG, "stop", e);
			}
			mediaPlayer.release();
			// Clearing the field makes every later command, and getMediaPlayer, see no player
			// until the next successful start.
			mediaPlayer = null;
			
			// Runs only when a player existed, matching the startStreaming call made before it.
			serviceConnector.stopStreaming();
		}
		// Runs even when there was no player, so the notification always shows the stopped state.
		TelawaApplication.refreshNotification();
	}

	// ------------------------------------------------------------------------------------------
	// -- implementations of BatchListener
	// ------------------------------------------------------------------------------------------
	@Override
	public void onBatch(PlaybackState[] commands) {
		// Commands run in array order, so in a batch of START then SEEK_TO, the seek applies to
		// the item just started. Commands without a case are skipped.
		for (PlaybackState command : commands) {
			Log.i(TAG, "command: " + command.name());
			switch (command) {
			// The extra is the path appended to the proxy URL.
			case START: startPlayback (command.getExtra()); break;
			// PLAY and RESUME share one path: start() on a held player that is not playing. A
			// state that does not allow start() throws IllegalStateException, which is logged and
			// skipped.
			case PLAY:
			case RESUME:
				try {
					// The isPlaying check makes repeated PLAY or RESUME commands harmless.
					if ((mediaPlayer != null) && (!mediaPlayer.isPlaying())) {
						// The notification is refreshed only when the state actually changed.
						mediaPlayer.start();
						TelawaApplication.refreshNotification();
					}
				} catch (IllegalStateException e) {
					ErrorLogger.logError(TAG, "play", e);
				}
				break;
			// PAUSE mirrors PLAY: it acts only while the player is playing, so pausing twice does
			// nothing the second time.
			case PAUSE:
				try {
					if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
						mediaPlayer.pause();
						TelawaApplication.refreshNotification();
					}
				} catch (IllegalStateException e) {
					ErrorLogger.logError(TAG, "pause", e);
				}
				break;
			case SEEK_TO:
				try {
					// Seeks are ignored while paused or stopped. Only a playing player moves.
					if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
						// The position is passed on as given, in milliseconds as
						// MediaPlayer.seekTo expects; onSeekComplete only logs when the seek
						// lands.
						mediaPlayer.seekTo(command.getPosition());
					}
				} catch (IllegalStateException e) {
					ErrorLogger.logError(TAG, "seek to", e);
				}
				break;
			// STOP releases the player and ends streaming, so a later PLAY finds no player and
			// does nothing until a new START.
			case STOP: stopPlayback(); break;
			}
		}
	}

	// ------------------------------------------------------------------------------------------
	// -- getters and setters
	// ------------------------------------------------------------------------------------------
	public MediaPlayer getMediaPlayer () { return mediaPlayer; }
	public int getBufferPercent() { return bufferPercent; }
	// ------------------------------------------------------------------------------------------
	// -- overriding methods
	// ------------------------------------------------------------------------------------------

	// ------------------------------------------------------------------------------------------
	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		// Holds the last buffered share reported, 0 to 100. It is not reset when a new item
		// starts.
		bufferPercent = percent;
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reached at the end of a track, after any error that onError leaves unhandled, and from
		// startPlayback with null.
		Log.v(TAG, "on completion");
		// The preference is read on every completion, so changing play-continue applies at the
		// very next end of a track without restarting playback.
		SharedPreferences preferences = TelawaApplication.getDefaultPreferences();
		String key_continue = TelawaApplication.getResourceString(R.string.pref_key_play_continue);
		// A stored preference wins. The app settings supply the default when it is unset.
		if (preferences.getBoolean(key_continue, AppConfig.getInstance().peekSettings().play_continue)) {
			// Which item comes next is decided by the shared PlaybackController, not here.
			PlaybackController.getInstance().playNext();
		}
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Each known error code is logged by name; codes without a case are not logged at all,
		// unlike in onInfo.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: Log.v(TAG, "on error: what: MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED: Log.v(TAG, "on error: what: MEDIA_ERROR_SERVER_DIED extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN: Log.v(TAG, "on error: what: MEDIA_ERROR_UNKNOWN extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_IO: Log.v(TAG, "on error: what: MEDIA_ERROR_IO extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED: Log.v(TAG, "on error: what: MEDIA_ERROR_MALFORMED extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT: Log.v(TAG, "on error: what: MEDIA_ERROR_TIMED_OUT extra: " + extra); break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED: Log.v(TAG, "on error: what: MEDIA_ERROR_UNSUPPORTED extra: " + extra); break;
		}
		// Returning false tells MediaPlayer the error was not handled, so it then calls
		// onCompletion, which may advance to the next item.
		return false;
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: Log.v(TAG, "on info: what: MEDIA_INFO_BAD_INTERLEAVING extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END: Log.v(TAG, "on info: what: MEDIA_INFO_BUFFERING_END extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START: Log.v(TAG, "on info: what: MEDIA_INFO_BUFFERING_START extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_METADATA_UPDATE: Log.v(TAG, "on info: what: MEDIA_INFO_METADATA_UPDATE extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE: Log.v(TAG, "on info: what: MEDIA_INFO_NOT_SEEKABLE extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT: Log.v(TAG, "on info: what: MEDIA_INFO_SUBTITLE_TIMED_OUT extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_UNKNOWN: Log.v(TAG, "on info: what: MEDIA_INFO_UNKNOWN extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE: Log.v(TAG, "on info: what: MEDIA_INFO_UNSUPPORTED_SUBTITLE extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: Log.v(TAG, "on info: what: MEDIA_INFO_VIDEO_RENDERING_START extra: " + extra); break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: Log.v(TAG, "on info: what: MEDIA_INFO_VIDEO_TRACK_LAGGING extra: " + extra); break;
		// Unlisted info codes are still logged, as raw numbers.
		default: Log.v(TAG, "on info: what: " + what + " extra: " + extra);
		}
		// Info events are only logged, and returning false leaves them unhandled.
		return false;
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public void onPrepared(MediaPlayer mp) {
		// startPlayback waits on the synchronous prepare() rather than on this callback, so this
		// callback only logs.
		Log.v(TAG, "on prepared");
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Only logged; the SEEK_TO command does not wait for this.
		Log.i(TAG, "seek complete");
	}

	// ------------------------------------------------------------------------------------------
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Only logged; nothing here uses video dimensions.
		Log.i(TAG, "video size changed width: " + width + " height: " + height);
	}


}
