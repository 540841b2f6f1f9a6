package com.jidesoft.chart;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Maps the user x and y ranges onto a pixel rectangle, with y growing upwards.
 */
public class UserToPixelTransform extends AffineTransform {
    public UserToPixelTransform(Rectangle area, double xMin, double xMax, double yMin, double yMax) {
        translate(area.x, area.y + area.height);
        scale(area.width / (xMax - xMin), -area.height / (yMax - yMin));
        translate(-xMin, -yMin);
    }
}
