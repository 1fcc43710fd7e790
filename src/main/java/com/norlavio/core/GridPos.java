package com.norlavio.core;

/** An integer block position. */
public record GridPos(int x, int y, int z) {
	public GridPos add(GridPos other) {
		// addExact throws at the int range instead of wrapping, as applyDirection does.
		return new GridPos(Math.addExact(x, other.x), Math.addExact(y, other.y), Math.addExact(z, other.z));
	}
}
