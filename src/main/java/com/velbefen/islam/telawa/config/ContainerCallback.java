/*
 * Receives the result of the load that AppConfig started. On success it copies the loaded values
 * into the owner's settings. In both outcomes it sets the owner's ready flag so getSettings stops
 * waiting.
 */
package com.velbefen.islam.telawa.config;

import android.util.Log;

import com.velbefen.streaming.config.ConfigLoader;
import com.google.android.gms.common.api.e;
import com.google.android.gms.d.g;

class ContainerCallback implements e<g>
{
	final AppConfig owner;
	
	ContainerCallback(AppConfig owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(g result) {
		final com.google.android.gms.d.a_2 container = result.b();
		if (!result.a().e()) {
			Log.e(AppConfig.tag, "failure loading container");
			owner.ready = true;
		} else {
			// The values are copied into the existing object rather than replacing it, so
			// references already handed out by peekSettings see them.
			owner.settings.copy(ConfigLoader.loadConfig(container, Settings.class));
			owner.ready = true;
		}
	}
}
