/*
 * A mutable holder for the app's configuration, filled by AppConfig with defaults and, after a
 * successful load, with values from ConfigLoader.
 */
package com.velbefen.islam.telawa.config;

import com.velbefen.streaming.config.ConfigBase;

public class Settings extends ConfigBase
{
	public String server_url;
	public int local_port;
	public boolean use_external_storage;
	public boolean use_internet;
	public boolean enable_roaming;
	public boolean play_continue;
	public boolean enable_record;
	public boolean enable_notification;
	public String visualization_mode;
}
