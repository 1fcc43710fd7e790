/*
 * Checks TickWorkBudget: begin sets a budget only when the tick number changes, spending lowers
 * it, and remaining never goes below zero.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TickWorkBudgetTest {
	@Test
	void spendsWithinOneTickAndRefillsOnTheNext() {
		TickWorkBudget budget = new TickWorkBudget();
		budget.begin(1, 100);
		budget.spent(30);
		// Calling begin again within tick 1 keeps the 70 left instead of resetting to 500.
		budget.begin(1, 500);
		assertEquals(70, budget.remaining());
		budget.begin(2, 500);
		assertEquals(500, budget.remaining());
	}

	@Test
	void floorsAtZero() {
		TickWorkBudget budget = new TickWorkBudget();
		budget.begin(1, 100);
		// Spending 150 of 100 reports 0 remaining, not -50.
		budget.spent(150);
		assertEquals(0, budget.remaining());
	}

	@Test
	void rejectsNonPositiveBudgetAndNegativeDuration() {
		TickWorkBudget budget = new TickWorkBudget();
		// A zero budget and a negative duration are both refused.
		assertThrows(IllegalArgumentException.class, () -> budget.begin(1, 0));
		assertThrows(IllegalArgumentException.class, () -> budget.spent(-1));
	}
}
