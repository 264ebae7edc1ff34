/*
 * Answers, from Environment's current storage state, whether shared external storage can be read
 * or written; a read-only mount counts as readable but not writable.
 */
package com.velbefen.streaming;

import android.os.Environment;

/**
 * State of the shared external storage, as Environment reports it.
 */
public class ExternalStorage {

	/**
	 * Mounted, read-only or not.
	 */
	public static boolean isReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public static boolean isWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
