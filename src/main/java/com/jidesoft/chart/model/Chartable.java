package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/**
 * A point of a chart model; a null x or y leaves the point unpositioned.
 */
public interface Chartable {
    Positionable getX();

    Positionable getY();
}
