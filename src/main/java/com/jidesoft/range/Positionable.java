package com.jidesoft.range;

/**
 * A value that has a position on an axis.
 */
public interface Positionable {
    double position();
}
