/*
 * Stand-in for the outside XML-worker API (not the original library): the queue of Writable results that
 * travels with one parse event through the pipeline chain. Plain Java.
 */
package com.itextpdf.tool.xml;

import java.util.ArrayDeque;
import java.util.Queue;

public class ProcessObject {
    private final Queue<Writable> queue = new ArrayDeque<Writable>();

    /** Queues a result for the stages further down the chain. */
    public void add(Writable w) {
        queue.add(w);
    }

    public boolean containsWritable() {
        return !queue.isEmpty();
    }

    /** Removes and returns the oldest queued result, null when none is left. */
    public Writable poll() {
        return queue.poll();
    }
}
