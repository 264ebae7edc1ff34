/*
 * Logs an exception as a warning, with its message appended when it has one; when it has none, the
 * stack trace is printed instead.
 */
package com.velbefen.streaming;

import android.util.Log;

public class ErrorLogger {

	public static void logError(String tag, String logStatement, Exception e) {
		if (e.getMessage() != null)
			Log.w(tag, (logStatement + " : " + e.getMessage()));
		else {
			Log.w(tag, logStatement);
			e.printStackTrace();
		}
	}
}
