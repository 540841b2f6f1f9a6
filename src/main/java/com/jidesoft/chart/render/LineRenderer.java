package com.jidesoft.chart.render;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.chart.style.LineStyle;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Draws a run of pixel points as a polyline in the style's line colour and width.
 */
public class LineRenderer {
    public void renderLine(Graphics2D g2d, ChartModel model, int[] xs, int[] ys, ChartStyle style) {
        Graphics2D g = styled(g2d, style);
        g.drawPolyline(xs, ys, xs.length);
        g.dispose();
    }

    /**
     * A copy of the graphics set to the line style; without one the graphics' colour stays.
     */
    protected Graphics2D styled(Graphics2D g2d, ChartStyle style) {
        Graphics2D g = (Graphics2D) g2d.create();
        LineStyle lineStyle = style == null ? null : style.getLineStyle();
        if (lineStyle != null) {
            g.setColor(lineStyle.getColor());
            g.setStroke(new BasicStroke(lineStyle.getWidth()));
        }
        return g;
    }
}
