/*
 * Click handler that asks the shared PlaybackController to play the next item; the choice, and any
 * wrap-around, happen there.
 */
package com.velbefen.islam.telawa.playback;

import android.view.View;

import com.velbefen.islam.telawa.core.PlaybackController;

/**
 * On click, advances the shared playlist to the next item.
 */
public class NextClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) {
		PlaybackController.getInstance().playNext();
	}
}
