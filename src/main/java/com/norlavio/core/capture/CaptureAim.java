package com.norlavio.core.capture;

import com.norlavio.core.GridBounds;
import com.norlavio.core.GridPos;

/**
 * Two-pick, click-distance capture geometry. Clicking a block picks that block; clicking the
 * air lands a ghost marker along the view ray {@code marker_distance} blocks from the eye.
 * Pure integer math, no Minecraft types.
 */
public final class CaptureAim {
    /** Clamp range for the configurable marker distance (blocks in front of the eye). */
    public static final int MIN_DISTANCE = 2, MAX_DISTANCE = 64, DEFAULT_DISTANCE = 5;
    /** Ceiling on one capture box (64³). */
    public static final long MAX_BLOCKS = 1L << 18;
    /** Largest per-axis distance between the player and a pick. */
    public static final int MAX_RANGE = 2 * MAX_DISTANCE;

    /** True when {@code pos} is within {@link #MAX_RANGE} of {@code player} on every axis. */
    public static boolean inRange(GridPos player, GridPos pos) {
        // Long differences avoid int overflow at extreme coordinates.
        return Math.abs((long) pos.x() - player.x()) <= MAX_RANGE
                && Math.abs((long) pos.y() - player.y()) <= MAX_RANGE
                && Math.abs((long) pos.z() - player.z()) <= MAX_RANGE;
    }

    private CaptureAim() {}

    public static int distance(int current, int steps) {
        // The long sum avoids overflow; the result is clamped to 2..64, e.g. 62 + 5 gives 64.
        return (int) Math.max(MIN_DISTANCE, Math.min(MAX_DISTANCE, (long) current + steps));
    }

    /** Block-vs-marker priority: an object strictly nearer than the marker ray wins on click. */
    public static boolean blockWins(double objectDistance, int markerDistance) {
        // A negative distance means no hit; a tie goes to the marker.
        return objectDistance >= 0 && objectDistance < markerDistance;
    }

    /**
     * Nudge-mode object-vs-marker priority. Outside the box any face hit wins; inside, a face
     * wins only when it is strictly nearer than the marker.
     */
    public static boolean nudgesFace(boolean inside, double faceDistance, int markerDistance) {
        return faceDistance >= 0 && (!inside || faceDistance < markerDistance);
    }

    /**
     * Marker block {@code distance} blocks along the (unnormalised) view ray, floored to cells,
     * with Y clamped into {@code [minY, maxY]}. An unusable look vector marks the eye cell.
     */
    public static GridPos marker(double eyeX, double eyeY, double eyeZ,
                                 double lookX, double lookY, double lookZ,
                                 int distance, int minY, int maxY) {
        if (minY > maxY) throw new IllegalArgumentException("minY above maxY");
        // Scaling by distance over length puts the marker exactly that far from the eye: look (0,
        // 0, 2) at distance 5 gives scale 2.5.
        double length = Math.sqrt(lookX * lookX + lookY * lookY + lookZ * lookZ);
        boolean usableLook = length > 1.0e-9 && Double.isFinite(length);
        double scale = usableLook ? distance / length : 0.0;
        int x = cell(usableLook ? eyeX + lookX * scale : eyeX);
        int y = cell(usableLook ? eyeY + lookY * scale : eyeY);
        int z = cell(usableLook ? eyeZ + lookZ * scale : eyeZ);
        // Only Y is clamped; X and Z may be any cell.
        return new GridPos(x, Math.max(minY, Math.min(maxY, y)), z);
    }

    private static int cell(double value) {
        // Non-finite values map to 0; finite ones are floored and saturated to the int range.
        return Double.isFinite(value)
                ? (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.floor(value)))
                : 0;
    }

    /** Inclusive box spanned by two pick corners, order-normalised. */
    public static GridBounds box(GridPos a, GridPos b) {
        return new GridBounds(
                new GridPos(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z())),
                new GridPos(Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z())));
    }

    /** Inclusive span; saturates to {@code Long.MAX_VALUE} past the cap so callers reject without overflow. */
    public static long volume(GridPos a, GridPos b) {
        // Long arithmetic avoids overflow; the +1 makes the span inclusive, so equal corners give
        // 1.
        long xs = Math.abs((long) a.x() - b.x()) + 1;
        long ys = Math.abs((long) a.y() - b.y()) + 1;
        long zs = Math.abs((long) a.z() - b.z()) + 1;
        // Each factor is checked before multiplying so the product cannot overflow: 64 by 64 by 64
        // gives exactly 262144, which fits.
        if (xs > MAX_BLOCKS || ys > MAX_BLOCKS || zs > MAX_BLOCKS || xs * ys > MAX_BLOCKS) {
            return Long.MAX_VALUE;
        }
        return xs * ys * zs;
    }

    public static boolean fits(GridPos a, GridPos b) {
        return volume(a, b) <= MAX_BLOCKS;
    }

    /**
     * Grows or shrinks one box face by {@code amount}, never crossing itself (face can touch its
     * opposite but not invert) and never leaving {@code [minY, maxY]} vertically.
     */
    public static GridBounds nudge(GridBounds box, int axis, boolean positiveFace,
                                   int amount, int minY, int maxY) {
        if (axis < X || axis > Z) throw new IllegalArgumentException("axis");
        int min = get(box.min(), axis);
        int max = get(box.max(), axis);
        // Only Y is bounded; X and Z are limited only by the int range.
        long low = axis == Y ? minY : Integer.MIN_VALUE;
        long high = axis == Y ? maxY : Integer.MAX_VALUE;
        if (positiveFace) {
            // The floor at min stops inversion: min 0, max 3, amount -5 leaves max 0. A positive
            // amount grows either face.
            max = (int) Math.max(min, Math.min(high, (long) max + amount));
        } else {
            min = (int) Math.min(max, Math.max(low, (long) min - amount));
        }
        return new GridBounds(with(box.min(), axis, min), with(box.max(), axis, max));
    }

    /**
     * Axis indices accepted by nudge.
     */
    public static final int X = 0, Y = 1, Z = 2;

    private static int get(GridPos p, int axis) {
        return axis == X ? p.x() : (axis == Y ? p.y() : p.z());
    }

    private static GridPos with(GridPos p, int axis, int value) {
        return axis == X ? new GridPos(value, p.y(), p.z())
                : (axis == Y ? new GridPos(p.x(), value, p.z()) : new GridPos(p.x(), p.y(), value));
    }
}
