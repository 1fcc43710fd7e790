/*
 * Token bucket that gates placement batches by game tick. Each check refills credit for the ticks
 * elapsed since the previous call, and acquire spends one token only when that check passes.
 */
package com.norlavio.core;

/** Token bucket for placement throughput. */
public final class PlacementRate {
	public static final int MAX_MIN_SECONDS = 3_600;
	private long previous = Long.MIN_VALUE;
	private double tokens = 1.0;

	/** Returns whether one batch is ready without spending credit. */
	public boolean ready(long gameTick, int requestedBps, int maximumBps) {
		return ready(gameTick, requestedBps, maximumBps, 0);
	}

	public boolean ready(long gameTick, int requestedBps, int maximumBps, int minSeconds) {
		int bps = Math.max(1, Math.min(requestedBps, maximumBps));
		int min = Math.max(0, Math.min(minSeconds, MAX_MIN_SECONDS));
		// With minSeconds 5 and bps 20, perTick is min(1.0, 1.0/100) = 0.01, so one token takes
		// 100 ticks.
		double perTick = min == 0 ? bps / 20.0 : Math.min(bps / 20.0, 1.0 / (20L * min));
		double maximumCarry = min == 0 ? Math.max(1.0, bps / 20.0) : 1.0;
		if (previous == Long.MIN_VALUE) {
			previous = gameTick;
			// With a minimum interval, the first call starts empty, so the first batch waits the
			// whole interval.
			tokens = min == 0 ? Math.min(tokens, maximumCarry) : 0.0;
		} else if (gameTick < previous) {
			// A tick earlier than the last resets the baseline without adding any credit.
			previous = gameTick;
			tokens = Math.min(tokens, maximumCarry);
		} else {
			tokens = Math.min(maximumCarry, tokens + (gameTick - previous) * perTick);
			previous = gameTick;
		}
		return tokens >= 1.0 - 1.0e-9;
	}

	public boolean acquire(long gameTick, int requestedBps, int maximumBps) {
		return acquire(gameTick, requestedBps, maximumBps, 0);
	}

	public boolean acquire(long gameTick, int requestedBps, int maximumBps, int minSeconds) {
		if (!ready(gameTick, requestedBps, maximumBps, minSeconds)) return false;
		tokens = Math.max(0.0, tokens - 1.0);
		return true;
	}
}
