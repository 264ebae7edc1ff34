package com.velbefen.islam.telawa.config;

public final class Constants
{
	/**
	 * Public and not final, so it is read at runtime and can be reassigned.
	 */
	public static int KEY = 28021984;
}
