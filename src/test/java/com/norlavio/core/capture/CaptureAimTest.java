/*
 * Checks CaptureAim's helpers for aiming and shaping a capture box. distance steps the aim
 * distance and clamps it. marker puts a point along the view ray and clamps its height. blockWins
 * and nudgesFace choose between a hit block and a face, and inRange limits each axis to 128. box
 * and volume turn two picks into a box, and nudge moves one face.
 */
package com.norlavio.core.capture;

import static org.junit.jupiter.api.Assertions.*;

import com.norlavio.core.GridBounds;
import com.norlavio.core.GridPos;
import org.junit.jupiter.api.Test;

class CaptureAimTest {
    private static final GridPos ORIGIN = new GridPos(0, 0, 0);
    private static final GridBounds BOX = new GridBounds(new GridPos(0, 10, 0), new GridPos(3, 20, 3));

    @Test
    void stepsDistanceAndMarksAlongTheRay() {
        // Stepping 5 by 1 gives 6, while 62 plus 5 is capped at MAX_DISTANCE and 3 minus 5 is held
        // at MIN_DISTANCE.
        assertEquals(6, CaptureAim.distance(5, 1));
        assertEquals(CaptureAim.MAX_DISTANCE, CaptureAim.distance(62, 5));
        assertEquals(CaptureAim.MIN_DISTANCE, CaptureAim.distance(3, -5));
        // Integer.MAX_VALUE plus 1 is capped instead of wrapping to a negative distance.
        assertEquals(CaptureAim.MAX_DISTANCE, CaptureAim.distance(Integer.MAX_VALUE, 1));
        // The direction (0, 0, 2) is scaled to length 5, so the eye at z 0.5 reaches 5.5, which
        // floors to block 5.
        assertEquals(new GridPos(0, 64, 5), CaptureAim.marker(0.5, 64.5, 0.5, 0, 0, 2, 5, -64, 319));
    }

    @Test
    void markerClampsYAndFallsBackToTheEye() {
        // The eye at 317.5 plus 5 reaches 322.5, which is clamped to the top height of 319.
        assertEquals(new GridPos(0, 319, 0), CaptureAim.marker(0.5, 317.5, 0.5, 0, 1, 0, 5, -64, 319));
        // A zero direction falls back to the eye's own block, and -0.5 floors to -1.
        assertEquals(new GridPos(-1, 64, 2), CaptureAim.marker(-0.5, 64.5, 2.5, 0, 0, 0, 5, -64, 319));
        // An infinite direction component falls back to the eye in the same way.
        assertEquals(new GridPos(-1, 64, 2), CaptureAim.marker(-0.5, 64.5, 2.5, Double.POSITIVE_INFINITY, 0, 0, 5, -64, 319));
        // A minimum height above the maximum is rejected.
        assertThrows(IllegalArgumentException.class, () -> CaptureAim.marker(0, 0, 0, 0, 0, 1, 5, 10, 0));
    }

    @Test
    void picksBlockOrFaceOnlyWhenNearerAndInRange() {
        // A block wins only when its distance is at least zero and strictly below the limit, so
        // 4.9 wins and 5.0 and -1.0 do not.
        assertTrue(CaptureAim.blockWins(4.9, 5));
        assertFalse(CaptureAim.blockWins(5.0, 5));
        assertFalse(CaptureAim.blockWins(-1.0, 5));
        // With the flag false, any non-negative distance nudges a face, even 9.0. With the flag
        // true, only a distance under 5 does, and -1.0 never does.
        assertTrue(CaptureAim.nudgesFace(false, 9.0, 5));
        assertFalse(CaptureAim.nudgesFace(true, 9.0, 5));
        assertTrue(CaptureAim.nudgesFace(true, 4.0, 5));
        assertFalse(CaptureAim.nudgesFace(false, -1.0, 5));
        // 128 blocks away on an axis, in either direction, is in range, while 129 is not.
        assertTrue(CaptureAim.inRange(ORIGIN, new GridPos(128, -128, 0)));
        assertFalse(CaptureAim.inRange(ORIGIN, new GridPos(0, 0, 129)));
        // The gap from MIN_VALUE to MAX_VALUE must not wrap into range.
        assertFalse(CaptureAim.inRange(new GridPos(Integer.MIN_VALUE, 0, 0), new GridPos(Integer.MAX_VALUE, 0, 0)));
    }

    @Test
    void boxesTwoPicksAndCapsTheVolume() {
        GridPos a = new GridPos(3, 70, -2);
        GridPos b = new GridPos(-1, 64, 5);
        // box takes the lower and upper coordinate of the two picks on each axis.
        assertEquals(new GridBounds(new GridPos(-1, 64, -2), new GridPos(3, 70, 5)), CaptureAim.box(a, b));
        // Corners are inclusive, so the spans are 5, 7 and 8 blocks.
        assertEquals(5 * 7 * 8, CaptureAim.volume(a, b));
        // A cube 64 blocks on each side fits, while 65 along x does not.
        assertTrue(CaptureAim.fits(ORIGIN, new GridPos(63, 63, 63)));
        assertFalse(CaptureAim.fits(ORIGIN, new GridPos(64, 63, 63)));
        // Volumes over the cap report Long.MAX_VALUE, and a 1000 by 1000 by 1 box is already over
        // it.
        assertEquals(Long.MAX_VALUE, CaptureAim.volume(ORIGIN, new GridPos(999, 999, 0)));
        GridPos low = new GridPos(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        GridPos high = new GridPos(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // The full int range on every axis must also give Long.MAX_VALUE, not an overflowed
        // product.
        assertEquals(Long.MAX_VALUE, CaptureAim.volume(low, high));
    }

    @Test
    void nudgesAFace() {
        // true moves the max face and false moves the min face, and a positive amount grows the
        // box: max x goes from 3 to 5, and min z goes from 0 to -2.
        assertEquals(new GridBounds(BOX.min(), new GridPos(5, 20, 3)), CaptureAim.nudge(BOX, CaptureAim.X, true, 2, -64, 319));
        assertEquals(new GridBounds(new GridPos(0, 10, -2), BOX.max()), CaptureAim.nudge(BOX, CaptureAim.Z, false, 2, -64, 319));
    }

    @Test
    void nudgeNeverInvertsOrLeavesTheHeightRange() {
        // Shrinking max x by 5 stops at the min x of 0, so the box never inverts.
        assertEquals(new GridBounds(BOX.min(), new GridPos(0, 20, 3)), CaptureAim.nudge(BOX, CaptureAim.X, true, -5, -64, 319));
        // Shrinking min y by 50 stops at the max y of 20.
        assertEquals(new GridBounds(new GridPos(0, 20, 0), BOX.max()), CaptureAim.nudge(BOX, CaptureAim.Y, false, -50, -64, 319));
        // Growing max y by 50 stops at the given top height of 25.
        assertEquals(new GridBounds(BOX.min(), new GridPos(3, 25, 3)), CaptureAim.nudge(BOX, CaptureAim.Y, true, 50, -64, 25));
        // Growing min y by 50 stops at the given bottom height of 5.
        assertEquals(new GridBounds(new GridPos(0, 5, 0), BOX.max()), CaptureAim.nudge(BOX, CaptureAim.Y, false, 50, 5, 319));
        // An axis index of 3 is rejected.
        assertThrows(IllegalArgumentException.class, () -> CaptureAim.nudge(BOX, 3, true, 1, -64, 319));
    }
}
