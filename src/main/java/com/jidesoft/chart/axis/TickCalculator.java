package com.jidesoft.chart.axis;

/**
 * Works out the ticks of an axis whose values are of type T.
 */
public interface TickCalculator<T> {
}
