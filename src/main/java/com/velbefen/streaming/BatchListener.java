/*
 * Receives queued items as one array per call.
 */
package com.velbefen.streaming;

public interface BatchListener<T> {
	public void onBatch(T[] batch);
}
