package com.jidesoft.chart;

/**
 * Thrown when a chart value can't be worked out.
 */
public class ChartException extends Exception {
    public ChartException(String message) {
        super(message);
    }
}
