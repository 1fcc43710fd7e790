package com.norlavio.core;

/** Per-tick work time budget in nanoseconds. */
public final class TickWorkBudget {
	private long tick = Long.MIN_VALUE;
	/**
	 * Zero until the first begin.
	 */
	private long remaining;

	public void begin(long gameTick, long nanoseconds) {
		if (nanoseconds < 1L) throw new IllegalArgumentException("Budget must be positive");
		// Only the first begin of a tick sets the budget; later calls in that tick do not refill
		// it.
		if (tick != gameTick) {
			tick = gameTick;
			remaining = nanoseconds;
		}
	}

	public long remaining() {
		return remaining;
	}

	/** Deducts spent time; the remainder never drops below zero. */
	public void spent(long nanoseconds) {
		if (nanoseconds < 0L) throw new IllegalArgumentException("Negative work duration");
		remaining = Math.max(0L, remaining - nanoseconds);
	}
}
