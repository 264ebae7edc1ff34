/*
 * Checks that BatchQueue is bounded and hands out its items in batches. Offers past the capacity
 * are refused until takeAll empties the queue, and a capacity of 0 falls back to 100 items. A
 * timed take on an empty queue gives null, while a plain takeAll blocks until another thread
 * offers an item.
 */
package com.velbefen.streaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BatchQueueTest {

    @Test
    public void aFullQueueRefusesItemsUntilItIsDrainedAndNoCapacityMeansAHundred() {
        BatchQueue<String> queue = new BatchQueue<String>(2);
        assertTrue(queue.offer("a"));
        assertTrue(queue.offer("b"));
        // The third offer must fail while "a" and "b" fill both places; it must succeed again only
        // after takeAll has emptied the queue.
        assertFalse(queue.offer("c"));
        assertArrayEquals(new String[] {"a", "b"}, queue.takeAll(String.class));
        assertTrue(queue.offer("c"));

        BatchQueue<Integer> byDefault = new BatchQueue<Integer>(0);
        for (int i = 0; i < 100; i++) {
            assertTrue(byDefault.offer(i));
        }
        // Items 0 to 99 fill the default capacity exactly, so the 101st offer, the value 100, must
        // be refused.
        assertFalse(byDefault.offer(100));
    }

    @Test
    public void takeAllWaitsForABatchAndATimedTakeOfNothingGivesNull() throws Exception {
        final BatchQueue<String> queue = new BatchQueue<String>();
        // Nothing is offered during the 50 ms, so the timed take must return null and not an empty
        // array.
        assertNull(queue.takeAllTimed(String.class, 50));
        // The item arrives 100 ms later from another thread, so the takeAll below must wait for it
        // and not return an empty batch.
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            queue.offer("late");
        }).start();
        assertArrayEquals(new String[] {"late"}, queue.takeAll(String.class));
    }
}
