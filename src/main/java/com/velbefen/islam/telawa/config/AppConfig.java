/*
 * Holds the process-wide Settings. Defaults are set at construction; when the availability check
 * returns 0, they are replaced by values that ContainerCallback loads asynchronously. getSettings
 * blocks until that load has finished or failed, while peekSettings returns the current values at
 * once. The ready flag is the shared signal between the constructor, the callback and readers.
 */
package com.velbefen.islam.telawa.config;

import android.content.Context;
import android.util.Log;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.google.android.gms.d.p;

import java.util.concurrent.TimeUnit;

public class AppConfig
{
	static final String tag = AppConfig.class.getSimpleName();
	private final static AppConfig INSTANCE = new AppConfig();
	/**
	 * Volatile, so the loop in waitUntilReady sees the write made from the callback.
	 */
	volatile boolean ready = false;
	
	final Settings settings = new Settings();
	private Settings draft = new Settings();
	private final p tagManager;
	
	private AppConfig()
	{
		draft.server_url = "http://www.recitation-server.example/";
		draft.local_port = 8089;
		draft.enable_record = false;
		draft.use_external_storage = true;
		draft.use_internet = false;
		draft.enable_roaming = false;
		draft.play_continue = true;
		draft.enable_notification = true;
		draft.visualization_mode = "Circle";
		
		// Defaults are written into draft and copied into settings, so settings holds them until
		// loaded values arrive.
		settings.copy(draft);
		
		final Context context = TelawaApplication.getAppContext();
		// 0 means Google Play services are available
		if (com.google.android.gms.common.c.a(context) == 0) {
			tagManager = p.a(context);
			// ContainerCallback sets ready whether the load succeeds or fails.
			tagManager.a("GTM-XXXXXX", R.raw.gtm_default).a(new ContainerCallback(this), 2, TimeUnit.SECONDS);
		} else {
			tagManager = null;
			Log.i(tag, "GooglePlay service not available.");
			// With no loader the defaults are final, so readers must not block.
			ready = true;
		}
	}
	
	public static AppConfig getInstance() {
		return INSTANCE;
	}
	
	private void waitUntilReady() {
		// Polls every 50 ms with no upper limit. Interruptions are ignored and polling goes on.
		while (!ready) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
		}
	}
	
	public Settings getSettings() {
		waitUntilReady();
		return settings;
	}
	
	/**
	 * Does not wait, so the result may still hold the defaults.
	 */
	public Settings peekSettings() {
		return settings;
	}
}
