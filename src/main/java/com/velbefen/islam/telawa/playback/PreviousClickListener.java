/*
 * Click handler that asks the shared PlaybackController to play the previous item; ListeningTest
 * shows it wrapping from the first surah to the last.
 */
package com.velbefen.islam.telawa.playback;

import android.view.View;

import com.velbefen.islam.telawa.core.PlaybackController;

/**
 * On click, steps the shared playlist back to the previous item.
 */
public class PreviousClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) {
		PlaybackController.getInstance().playPrevious();
	}
}
