package com.jidesoft.chart.model;

/**
 * A model that gives its point positions as plain doubles.
 */
public interface LeanChartModel extends ChartModel {
    /**
     * The x and y of point i.
     */
    double[] getPointPositions(int i);
}
