package com.norlavio.core;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Pure nearest-first mesh budgeting independent of Minecraft and OpenGL. */
public final class MeshAdmission {
	private MeshAdmission() {
	}

	public record Candidate<T>(T key, long bytes) {
		public Candidate {
			// -1 marks an unknown size; other negatives are rejected.
			if (bytes < -1L) {
				throw new IllegalArgumentException("Invalid mesh size");
			}
		}
	}

	/** Admits candidates in order while they fit; unknown sizes (-1) are admitted while budget remains. */
	public static <T> Set<T> select(List<Candidate<T>> nearestFirst, long budget) {
		if (budget < 0L) {
			throw new IllegalArgumentException("Invalid cache budget");
		}
		HashSet<T> admitted = new HashSet<>();
		long remaining = budget;
		// A candidate that does not fit is skipped, not a stop: budget 10 with sizes 8, 5, 2
		// admits 8 and 2.
		for (Candidate<T> candidate : nearestFirst) {
			if (candidate.bytes() < 0L) {
				// Unknown sizes never consume budget; a zero budget admits none of them.
				if (remaining > 0L) {
					admitted.add(candidate.key());
				}
			} else if (candidate.bytes() <= remaining) {
				admitted.add(candidate.key());
				remaining -= candidate.bytes();
			}
		}
		return admitted;
	}
}
