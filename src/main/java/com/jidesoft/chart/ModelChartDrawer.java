package com.jidesoft.chart;

import com.jidesoft.chart.model.ChartModel;

import java.awt.Graphics;

/**
 * Draws one model of a chart.
 */
interface ModelChartDrawer {
    void drawChart(Graphics g, Chart chart, ChartModel model, int firstX,
                   UserToPixelTransform transform, boolean checkInterrupt);
}
