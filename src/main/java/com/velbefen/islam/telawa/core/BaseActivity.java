/*
 * Base activity whose back key either returns to a fixed target activity or falls back to the
 * default behaviour. It calls TelawaApplication.setCurrentActivity with itself on resume, and
 * clearCurrentActivity with itself on pause and on destroy.
 */
package com.velbefen.islam.telawa.core;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.velbefen.islam.telawa.TelawaApplication;

/**
 * Activity that registers itself as the current activity while resumed and, if a target activity
 * is set, goes back to it instead of finishing.
 */
public class BaseActivity extends Activity {
    private final Class<?> targetActivity;

    public BaseActivity(final Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }

    @Override
    public void onBackPressed() {
        if (targetActivity != null) {
            final Intent intent = new Intent(this, targetActivity);
            // With CLEAR_TOP, an existing target instance in the task is brought forward and the
            // activities above it, including this one, are finished rather than a new copy being
            // stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        TelawaApplication.clearCurrentActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        TelawaApplication.clearCurrentActivity(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TelawaApplication.setCurrentActivity(this);
    }
}
