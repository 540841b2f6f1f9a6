package com.jidesoft.chart.fit;

import com.jidesoft.chart.ChartException;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;

/**
 * Reads a model as a function of x.
 */
public class FunctionMap {
    /**
     * The y at x on the straight line between the neighbouring positioned points that span x.
     */
    public static double getYApproximately(ChartModel model, double x) throws ChartException {
        double lastX = Double.NaN;
        double lastY = Double.NaN;
        for (int i = 0; i < model.getPointCount(); i++) {
            Chartable point = model.getPoint(i);
            if (point.getX() == null || point.getY() == null)
                continue;
            double pointX = point.getX().position();
            double pointY = point.getY().position();
            if (pointX == x)
                return pointY;
            if ((lastX - x) * (pointX - x) < 0)
                return lastY + (pointY - lastY) * (x - lastX) / (pointX - lastX);
            lastX = pointX;
            lastY = pointY;
        }
        throw new ChartException("No points span x = " + x);
    }
}
