package com.velbefen.streaming;

import java.lang.reflect.Array;
import java.util.LinkedList;

/**
 * Bounded FIFO handed over in whole batches. Producers call offer and a consumer blocks in takeAll
 * until something arrives.
 */
public class BatchQueue<T> {

	private final LinkedList<T> items = new LinkedList<T>();
	private int capacity = 100;

	public BatchQueue() {
		this(100);
	}

	/**
	 * A capacity of zero or less keeps the default of 100.
	 */
	public BatchQueue(int capacity) {
		if (capacity > 0) {
			this.capacity = capacity;
		}
	}

	/**
	 * Copies every queued item into a new array of elementType and empties the queue. Returns
	 * null when the queue is empty.
	 */
	private synchronized T[] drain(Class<T> elementType) {
		if (items.size() > 0) {
			T[] batch = (T[]) Array.newInstance(elementType, items.size());
			int i = 0;
			for (T item : items) {
				batch[i++] = item;
				if (i >= batch.length) {
					break;
				}
			}

			items.clear();
			return batch;
		}

		return null;
	}

	/**
	 * Add a single item. Current queue size must not be larger than queue
	 * capacity.
	 * 
	 * @param item
	 * @return true if item was successfully added, false otherwise.
	 */
	public synchronized boolean offer(T item) {
		// A full queue rejects the new item and evicts nothing.
		if (items.size() >= capacity) {
			return false;
		} else {

			try {
				items.add(item);
				// Waiters are woken only when the queue goes from empty to one item.
				if (items.size() < 2)
					notifyAll();
			} catch (IllegalMonitorStateException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	public synchronized T[] takeAll(Class<T> elementType) {

		return takeAllTimed(elementType, -1);
	}

	public synchronized T[] takeAllTimed(Class<T> elementType, int timeoutInMillis) {

		if (timeoutInMillis < 0)
			while (items.size() == 0) {
				try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		else
			try {
				// With a timeout it waits the full time even if items are already queued, unless
				// an add to an empty queue wakes it. The result may be null.
				wait(timeoutInMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		return drain(elementType);
	}
}
