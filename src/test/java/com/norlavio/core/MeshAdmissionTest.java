/*
 * Checks MeshAdmission.select, which walks candidates nearest first. It admits each candidate
 * whose size fits the budget that remains, and skips one that does not fit instead of stopping
 * there.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class MeshAdmissionTest {
	@Test
	void admitsNearestFirstAndSkipsOneThatDoesNotFit() {
		List<MeshAdmission.Candidate<String>> nearestFirst = List.of(
				new MeshAdmission.Candidate<>("near", 8), new MeshAdmission.Candidate<>("middle", 5),
				new MeshAdmission.Candidate<>("far", 2));
		// With a budget of 10, near takes 8 and leaves 2, middle at 5 is skipped, and far at 2
		// still fits.
		assertEquals(Set.of("near", "far"), MeshAdmission.select(nearestFirst, 10));
	}

	@Test
	void unknownSizesAdmittedOnlyWhileBudgetRemains() {
		List<MeshAdmission.Candidate<String>> nearestFirst = List.of(
				new MeshAdmission.Candidate<>("unknown", -1), new MeshAdmission.Candidate<>("whole", 10),
				new MeshAdmission.Candidate<>("late", -1));
		// A size of -1 means unknown and costs nothing, so whole still gets all 10. The later
		// unknown is refused once nothing remains.
		assertEquals(Set.of("unknown", "whole"), MeshAdmission.select(nearestFirst, 10));
	}

	@Test
	void rejectsInvalidSizeAndBudget() {
		// Sizes below -1 and negative budgets are rejected.
		assertThrows(IllegalArgumentException.class, () -> new MeshAdmission.Candidate<>("bad", -2));
		assertThrows(IllegalArgumentException.class, () -> MeshAdmission.select(List.of(), -1));
	}
}
