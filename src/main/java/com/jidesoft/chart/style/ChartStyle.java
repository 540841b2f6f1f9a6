package com.jidesoft.chart.style;

/**
 * How a model or a highlight is drawn: its line style and whether lines are shown.
 */
public class ChartStyle {
    private LineStyle lineStyle;
    private boolean linesVisible = true;

    public ChartStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public ChartStyle(ChartStyle style) {
        this(style == null ? null : style.lineStyle);
        linesVisible = style == null || style.linesVisible;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public boolean isLinesVisible() {
        return linesVisible;
    }

    public void setLinesVisible(boolean linesVisible) {
        this.linesVisible = linesVisible;
    }
}
