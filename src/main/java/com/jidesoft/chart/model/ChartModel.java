package com.jidesoft.chart.model;

/**
 * The points of one trace of a chart, in drawing order.
 */
public interface ChartModel {
    String getName();

    int getPointCount();

    Chartable getPoint(int i);

    /**
     * A cyclical model is closed back to its first point.
     */
    boolean isCyclical();
}
