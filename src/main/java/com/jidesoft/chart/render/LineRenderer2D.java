/*
 * Draws a polyline from double-precision pixel points as one Path2D, moving to the first point and
 * drawing lines to the rest. The path is stroked on a styled copy of the graphics, which is
 * disposed afterwards; ys must be at least as long as xs.
 */
package com.jidesoft.chart.render;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/**
 * A line renderer that also draws runs of double-precision pixel points.
 */
public class LineRenderer2D extends LineRenderer {
    public void renderLine(Graphics2D g2d, ChartModel model, double[] xs, double[] ys, ChartStyle style) {
        Path2D path = new Path2D.Double();
        for (int i = 0; i < xs.length; i++) {
            if (i == 0)
                path.moveTo(xs[i], ys[i]);
            else
                path.lineTo(xs[i], ys[i]);
        }
        Graphics2D g = styled(g2d, style);
        g.draw(path);
        g.dispose();
    }
}
