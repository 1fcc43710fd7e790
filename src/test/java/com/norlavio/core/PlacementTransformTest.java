/*
 * Checks PlacementTransform, which mirrors a point, turns it by quarter turns about Y and then
 * adds the anchor; applyDirection does the same without the anchor. moved, rotated and
 * mirrorWorldAxis derive new transforms, compose chains two of them, and overflow must throw
 * rather than wrap.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlacementTransformTest {
	private static final GridPos ORIGIN = new GridPos(0, 0, 0);
	private static final GridPos POINT = new GridPos(2, 1, 3);

	@Test
	void placesMovesRotatesAndMirrors() {
		PlacementTransform transform = new PlacementTransform(new GridPos(10, 64, -5), 1, true, false);
		// Mirrored to (-2, 1, 3), turned to (-3, 1, -2), then moved onto the anchor.
		assertEquals(new GridPos(7, 65, -7), transform.apply(POINT));
		// moved shifts the anchor by (1, 0, 0), so the result lands one block further along x.
		assertEquals(new GridPos(8, 65, -7), transform.moved(new GridPos(1, 0, 0)).apply(POINT));
		// A second turn takes the mirrored (-2, 1, 3) to (2, 1, -3), and adding the anchor gives
		// (12, 65, -8).
		assertEquals(new GridPos(12, 65, -8), transform.rotated(1).apply(POINT));
		// Mirroring world X flips the direction's x after the turn.
		assertEquals(new GridPos(3, 1, -2), transform.mirrorWorldAxis(true).applyDirection(POINT));
		// Passing false mirrors world Z instead, so the turned z of -2 becomes 2.
		assertEquals(new GridPos(-3, 1, 2), transform.mirrorWorldAxis(false).applyDirection(POINT));
	}

	@Test
	void composedTransformAppliesInnerThenOuter() {
		// The eight bits choose each transform's turns, from 0 to 3, and its two mirror flags, so
		// all 256 combinations are tried.
		for (int bits = 0; bits < 1 << 8; bits++) {
			PlacementTransform outer = new PlacementTransform(new GridPos(5, 0, -7), bits & 3, (bits & 4) != 0, (bits & 8) != 0);
			PlacementTransform inner = new PlacementTransform(new GridPos(-1, 2, 4), bits >> 4 & 3, (bits & 64) != 0, (bits & 128) != 0);
			assertEquals(outer.apply(POINT), outer.canonical().apply(POINT));
			// compose must give the same point as applying inner first and then outer.
			assertEquals(outer.apply(inner.apply(POINT)), PlacementTransform.compose(outer, inner).apply(POINT));
		}
	}

	@Test
	void quarterTurnMapsEastToSouthAfterTheMirror() {
		GridPos east = new GridPos(1, 0, 0);
		assertEquals(new GridPos(0, 0, 1), new PlacementTransform(ORIGIN, 1, false, false).applyDirection(east));
		assertEquals(new GridPos(0, 0, -1), new PlacementTransform(ORIGIN, 1, true, false).applyDirection(east));
	}

	@Test
	void normalisesNegativeTurns() {
		// A turn of -1 is stored as 3, the same rotation.
		assertEquals(3, new PlacementTransform(ORIGIN, -1, false, false).quarterTurns());
	}

	@Test
	void overflowThrows() {
		PlacementTransform edge = new PlacementTransform(new GridPos(Integer.MAX_VALUE, 0, 0), 0, false, false);
		// An anchor x at Integer.MAX_VALUE plus 1 has no int result.
		assertThrows(ArithmeticException.class, () -> edge.apply(new GridPos(1, 0, 0)));
		PlacementTransform mirror = new PlacementTransform(ORIGIN, 0, true, false);
		// Negating Integer.MIN_VALUE overflows, so a mirror of it throws.
		assertThrows(ArithmeticException.class, () -> mirror.applyDirection(new GridPos(Integer.MIN_VALUE, 0, 0)));
	}
}
