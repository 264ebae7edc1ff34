/*
 * Shows the start menu as a list of actions: open the player, open settings, open help. The
 * adapter draws its rows from the same list, so a click at a position runs the action stored at
 * that position.
 */
package com.velbefen.islam.telawa;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velbefen.islam.telawa.adapter.ActionAdapter;
import com.velbefen.islam.telawa.adapter.action.Action;
import com.velbefen.islam.telawa.adapter.action.ActivityAction;
import com.velbefen.islam.telawa.adapter.action.OpenPlayerAction;
import com.velbefen.islam.telawa.core.BaseListActivity;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseListActivity {

	private final List<Action> items = new LinkedList<Action>();

	public MainActivity() {
		// Passes null to the base class, while the other screens pass the screen they came from.
		super(null);
		// The list is filled here in the constructor, before onCreate gives it to the adapter, and
		// its insertion order is the on-screen order.
		items.add(new OpenPlayerAction(R.string.Listen));
		items.add(new ActivityAction(R.string.menu_settings,
				SettingsActivity.class));
		items.add(new ActivityAction(R.string.Help, HelpActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ActionAdapter(this, R.layout.view_action, items));

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		items.get(position).perform();
	}
}
