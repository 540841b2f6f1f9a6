package com.jidesoft.chart.model;

/**
 * Marks points; the chart keys its highlight styles by these instances.
 */
public class Highlight {
}
