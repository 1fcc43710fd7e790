package com.norlavio.core;

/** An inclusive box between two corners. */
public record GridBounds(GridPos min, GridPos max) {
}
