/*
 * Declares one shared numeric audio session id value.
 */
package com.velbefen.islam.telawa.config;

public final class Constants
{
	public static int AUDIO_SESSION_ID = 28021984;
}
