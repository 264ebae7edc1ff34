package com.velbefen.islam.telawa.core;

import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.Menu;

import com.velbefen.islam.telawa.TelawaApplication;

/**
 * Preference activity that registers itself as the current activity while resumed and, if a
 * target activity is set, goes back to it instead of finishing.
 */
public class BasePreferenceActivity extends PreferenceActivity {
	/**
	 * Null leaves back press to the default preference screen behaviour.
	 */
	private final Class<?> targetActivity;
	
	public BasePreferenceActivity(final Class<?> targetActivity) {
		this.targetActivity = targetActivity;
	}

	@Override
	public void onBackPressed() {
		if (targetActivity != null) {
			final Intent intent = new Intent(this, targetActivity);
			// CLEAR_TOP brings an existing target forward and finishes the activities above it
			// instead of stacking another instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// False means this screen shows no options menu.
		return false;
	}

	@Override
	protected void onDestroy() {
		TelawaApplication.clearCurrentActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Cleared here as well as in onDestroy, so registration ends as soon as the screen leaves
		// the foreground.
		TelawaApplication.clearCurrentActivity(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered only once the superclass resume has completed.
		TelawaApplication.setCurrentActivity(this);
	}
}
