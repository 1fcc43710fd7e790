package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlacementRateTest {
	@Test
	void pacesBatchesByBlocksPerSecond() {
		PlacementRate rate = new PlacementRate();
		// Two per second is one batch every ten ticks; ready spends nothing.
		assertTrue(rate.ready(0, 2, 64));
		assertTrue(rate.acquire(0, 2, 64));
		assertFalse(rate.acquire(5, 2, 64));
		assertTrue(rate.acquire(10, 2, 64));
	}

	@Test
	void minimumIntervalMakesFirstBatchWait() {
		PlacementRate rate = new PlacementRate();
		assertFalse(rate.acquire(0, 20, 20, 3));
		assertFalse(rate.acquire(59, 20, 20, 3));
		assertTrue(rate.acquire(60, 20, 20, 3));
	}

	@Test
	void tickGoingBackwardsRestartsTheClock() {
		PlacementRate rate = new PlacementRate();
		assertTrue(rate.acquire(100, 2, 64));
		assertFalse(rate.ready(50, 2, 64));
		assertTrue(rate.ready(60, 2, 64));
	}

	@Test
	void carryIsCappedAtOneTicksWorth() {
		PlacementRate rate = new PlacementRate();
		// 100 per second is five a tick, and idle time carries no more than that.
		rate.acquire(0, 100, 200);
		for (int i = 0; i < 5; i++) {
			assertTrue(rate.acquire(1_000, 100, 200));
		}
		assertFalse(rate.acquire(1_000, 100, 200));
	}
}
