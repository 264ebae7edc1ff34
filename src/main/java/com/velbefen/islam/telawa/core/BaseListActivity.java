package com.velbefen.islam.telawa.core;

import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;

import com.velbefen.islam.telawa.TelawaApplication;

/**
 * List activity that registers itself as the current activity while resumed and, if a target
 * activity is set, goes back to it instead of finishing.
 */
public class BaseListActivity extends ListActivity {
	/**
	 * Null keeps the default back behaviour of finishing this list.
	 */
	private final Class<?> targetActivity;
	
	public BaseListActivity(final Class<?> targetActivity) {
		this.targetActivity = targetActivity;
	}

	@Override
	public void onBackPressed() {
		if (targetActivity != null) {
			final Intent intent = new Intent(this, targetActivity);
			// CLEAR_TOP reuses an instance of the target already in the task and finishes
			// everything above it, so back presses never pile up copies.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// False suppresses the options menu.
		return false;
	}

	@Override
	protected void onDestroy() {
		TelawaApplication.clearCurrentActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Cleared on pause so the registration covers only the resumed state.
		TelawaApplication.clearCurrentActivity(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set after the superclass has finished resuming.
		TelawaApplication.setCurrentActivity(this);
	}
}
