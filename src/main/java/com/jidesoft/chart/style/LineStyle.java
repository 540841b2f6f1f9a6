/*
 * Holds a fixed colour and a width; the renderers apply the width as the stroke width of a line.
 */
package com.jidesoft.chart.style;

import java.awt.Color;

/**
 * The colour and width of a line.
 */
public class LineStyle {
    private final Color color;
    private final int width;

    public LineStyle(Color color, int width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
