package com.velbefen.streaming;

/**
 * Thread that starts itself on construction and hands each drained batch to the listener, forever.
 */
public final class QueueWorker<T> extends Thread {
	BatchListener<T> listener = null;

	BatchQueue<T> queue = new BatchQueue<T>();
	Class<T> elementType = null;

	public QueueWorker(BatchListener<T> eventListener, Class<T> type) {
		listener = eventListener;
		elementType = type;

		// The fields above must be assigned before this call, so run sees them.
		super.start();
	}

	public void enqueue(T item) {
		// The result of offer is dropped, so items beyond capacity (100) vanish silently.
		queue.offer(item);
	}

	@Override
	public void run() {

		while (true) {
			/*
			 * if no object is available in the array, takeAll will wait
			 * indefinitely, only return if new data is available.
			 */
			T[] objects = queue.takeAll(elementType);

			if (objects != null) {
				try {
					listener.onBatch(objects);
				} catch (Exception e) {
					ErrorLogger.logError(listener.getClass().getSimpleName(),
							"Worker: ", e);
				}
			}
		}
	}
}
