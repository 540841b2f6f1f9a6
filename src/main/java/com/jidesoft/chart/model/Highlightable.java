package com.jidesoft.chart.model;

/**
 * A point that may carry a highlight.
 */
public interface Highlightable {
    Highlight getHighlight();
}
