/*
 * An Action that opens the listening screen when audio is already playing, and reciter selection
 * otherwise. Both are started from the application context as a new task.
 */
package com.velbefen.islam.telawa.adapter.action;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.velbefen.islam.telawa.ListenActivity;
import com.velbefen.islam.telawa.SelectReciterActivity;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.playback.MediaPlayerController;

public class OpenPlayerAction extends Action
{
	public OpenPlayerAction(int actionId) {
		super(actionId);
	}
	
	@Override
	public void perform()
	{
		final Context context = TelawaApplication.getAppContext();
		final MediaPlayer mp = MediaPlayerController.getInstance().getMediaPlayer();
		// A missing player counts as not playing, so before any playback has been set up this
		// falls through to reciter selection.
		if ((mp != null) && mp.isPlaying()) {
			final Intent intent = new Intent(context, ListenActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			final Intent intent = new Intent(context, SelectReciterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}
}
