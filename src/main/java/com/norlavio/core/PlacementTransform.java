package com.norlavio.core;

/** A grid-aligned cube-symmetry transform; only quarter-turns about the vertical axis are legal. */
public record PlacementTransform(GridPos anchor, int quarterTurns, boolean mirrorX, boolean mirrorZ) {
	public PlacementTransform {
		if (anchor == null) throw new NullPointerException("anchor");
		// Keeps turns in 0..3, so -1 becomes 3.
		quarterTurns = Math.floorMod(quarterTurns, 4);
	}

	public GridPos apply(GridPos p) {
		return applyDirection(p).add(anchor);
	}

	/** Mirror first, then rotate around +Y. x=east and z=south, so quarter turns are 90 degrees CW. */
	public GridPos applyDirection(GridPos direction) {
		// negateExact throws on Integer.MIN_VALUE instead of wrapping.
		int x = mirrorX ? Math.negateExact(direction.x()) : direction.x();
		int z = mirrorZ ? Math.negateExact(direction.z()) : direction.z();
		for (int i = 0; i < quarterTurns; i++) {
			int unrotatedX = x;
			// One turn maps (x, z) to (-z, x): east (1, 0) becomes south (0, 1).
			x = Math.negateExact(z);
			z = unrotatedX;
		}
		return new GridPos(x, direction.y(), z);
	}

	public PlacementTransform moved(GridPos delta) {
		return new PlacementTransform(anchor.add(delta), quarterTurns, mirrorX, mirrorZ);
	}

	public PlacementTransform rotated(int quarterTurnDelta) {
		// Reducing the delta first keeps the sum from overflowing.
		return new PlacementTransform(anchor, quarterTurns + Math.floorMod(quarterTurnDelta, 4), mirrorX, mirrorZ);
	}

	/** Converts a Z mirror to the equivalent X mirror plus a half-turn. */
	public PlacementTransform canonical() {
		// Mirroring Z equals mirroring X then a half-turn: (x, z) to (-x, z) to (x, -z).
		return mirrorZ ? new PlacementTransform(anchor, quarterTurns + 2, !mirrorX, false) : this;
	}

	/** Composes two transforms, applying inner first and then outer. */
	public static PlacementTransform compose(PlacementTransform outer, PlacementTransform inner) {
		PlacementTransform canonicalOuter = outer.canonical();
		PlacementTransform canonicalInner = inner.canonical();
		// An outer mirror reverses the sense of the inner rotation, so the turns subtract.
		int turns = canonicalOuter.mirrorX ? canonicalOuter.quarterTurns - canonicalInner.quarterTurns
				: canonicalOuter.quarterTurns + canonicalInner.quarterTurns;
		return new PlacementTransform(outer.apply(inner.anchor), turns, canonicalOuter.mirrorX != canonicalInner.mirrorX, false);
	}

	/** Mirrors along world X or Z, mapped onto the local axis for the current rotation. */
	public PlacementTransform mirrorWorldAxis(boolean xAxis) {
		// At odd turns local X lies along world Z, so the mirrored axis swaps.
		boolean axisIsLocalX = xAxis != (quarterTurns % 2 != 0);
		return new PlacementTransform(anchor, quarterTurns,
				axisIsLocalX ? !mirrorX : mirrorX,
				axisIsLocalX ? mirrorZ : !mirrorZ);
	}
}
