/*
 * A reusable countdown latch guarded by one lock object. set loads a count and clears the
 * interrupt tally, and decrement and incrementInterrupts move the two counters. Every method
 * except the two await methods calls notifyAll, so waiters recheck their condition.
 */
package com.itextpdf.tool.xml.xtra.xfa;

class SettableLatch {

	private final Object lock = new Object();
	private int locks;
	private int interrupts;

	public SettableLatch() {
		this.locks = 0;
		this.interrupts = 0;
	}

	public void set(final int runs) {
		synchronized (lock) {
			try {
				this.locks = runs;
				this.interrupts = 0;
			} finally {
				lock.notifyAll();
			}
		}
	}

	public int get() {
		synchronized (lock) {
			try {
				return locks;
			} finally {
				lock.notifyAll();
			}
		}
	}

	public void decrement() {
		synchronized (lock) {
			try {
				this.locks = this.locks - 1;
			} finally {
				lock.notifyAll();
			}
		}
	}

	public void incrementInterrupts() {
		synchronized (lock) {
			try {
				this.interrupts = this.interrupts + 1;
			} finally {
				lock.notifyAll();
			}
		}
	}

	public void await() throws InterruptedException {
		synchronized (lock) {
			// Returns once the count is zero or below, or once it equals the interrupt tally. For
			// example, after set(3), two decrements and one incrementInterrupts, both are 1 and
			// waiting ends.
			while (locks > 0 && locks != interrupts) {
				lock.wait();
			}
		}
	}

	public void await(final long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		synchronized (lock) {
			while (locks > 0 && locks != interrupts && System.currentTimeMillis() < end) {
				// Polls every millisecond and returns without error when the deadline passes, so
				// callers must check get() to tell a timeout from completion.
				lock.wait(1L);
			}
		}
	}

}
