/*
 * Builds the playback screen: a vertical layout holding the shared visualizer view, plus a media
 * controller bound to the player held by PlaybackController. With reciter, surah and type extras
 * it selects that recitation and starts playback only if the selection succeeds. Without a reciter
 * extra it shows whatever the controller already holds. A touch on the screen brings up the
 * controller.
 */
package com.velbefen.islam.telawa;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.velbefen.islam.telawa.core.BaseActivity;
import com.velbefen.islam.telawa.core.PlaybackController;
import com.velbefen.islam.telawa.playback.NextClickListener;
import com.velbefen.islam.telawa.playback.PreviousClickListener;
import com.velbefen.islam.telawa.e.RecitationType;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.f.Surah;
import com.audio.visualizer.VisualizerView;

public class ListenActivity extends BaseActivity {

	private static final String TAG = ListenActivity.class.getSimpleName();

	/**
	 * Static so the next instance can detach the shared visualizer view from the previous layout.
	 */
	private static LinearLayout currentLayout = null;
	private MediaController controller = null;
	private String reciterName = null;

	PreviousClickListener previousListener = new PreviousClickListener();
	NextClickListener nextListener = new NextClickListener();

	public ListenActivity() {
		super(SelectSuratActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout upperLayout = new LinearLayout(this);
		this.setContentView(upperLayout);

		upperLayout.setOrientation(LinearLayout.VERTICAL);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		boolean doPlay = false;
		Intent intent = getIntent();
		reciterName = intent.getStringExtra("RECITER");
		// A missing or empty RECITER extra means no new choice was passed, so the current
		// selection is only logged and nothing is selected or started.
		if (reciterName == null || reciterName.length() == 0) {
			Reciter reciter = PlaybackController.getInstance().getReciter();
			reciterName = reciter.name();
			Surah surah = PlaybackController.getInstance().getSurat();
			RecitationType type = PlaybackController.getInstance()
					.getMediaType();
			Log.v(TAG, "OnShow: reciter: " + reciter);
			Log.v(TAG, "          surat: " + surah + " type: " + type);
		} else {
			// Enum.valueOf throws IllegalArgumentException for a name with no matching constant,
			// and NullPointerException when SURAT or TYPE is absent.
			Reciter reciter = Reciter.valueOf(reciterName);
			Surah surah = Surah.valueOf(intent.getStringExtra("SURAT"));
			RecitationType type = RecitationType.valueOf(intent
					.getStringExtra("TYPE"));
			Log.v(TAG, "OnCreate: reciter: " + reciter);
			Log.v(TAG, "          surat: " + surah + " type: " + type);
			// The result of select is kept and used at the end of onCreate, so playback starts
			// only after the controller and visualizer are attached.
			doPlay = PlaybackController.getInstance().select(reciter, surah,
					type);
		}

		controller = new MediaController(this);
		controller.setMediaPlayer(PlaybackController.getInstance().getPlayer());
		controller.setAnchorView(upperLayout);
		controller.setEnabled(true);
		// setPrevNextListeners takes the next-button listener first, then the previous-button one.
		controller.setPrevNextListeners(nextListener, previousListener);

		VisualizerView visualizerView = TelawaApplication.getVisualizerView();
		if (visualizerView != null) {

			/*
			 * Removing existing parent of visualizerView, if any to prevent crash.
			 */

			if (currentLayout != null) {
				// A view may have only one parent, and addView throws if the view is still
				// attached elsewhere.
				currentLayout.removeView(visualizerView);
			}

			upperLayout.addView(visualizerView);
		}
		// Recorded even when there is no visualizer, so the next instance knows which layout to
		// detach the view from.
		currentLayout = upperLayout;

		if (doPlay)
			PlaybackController.getInstance().play();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = super.onTouchEvent(event);

		// Each touch shows the controller, which hides again after its default timeout; the base
		// class result is returned unchanged.
		controller.show();

		return result;
	}
}
