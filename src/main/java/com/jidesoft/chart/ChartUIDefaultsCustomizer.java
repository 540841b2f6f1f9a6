/*
 * Registers chart look-and-feel defaults. The chart background, foreground and fonts follow the
 * current panel and label entries, and the chart area is white, the selection orange and
 * point-bounds checking on.
 */
package com.jidesoft.chart;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;

/**
 * UIDefaultsCustomizer for the chart package.
 */
public class ChartUIDefaultsCustomizer implements LookAndFeelFactory.UIDefaultsCustomizer {
    public void customize(UIDefaults defaults) {
    	// putDefaults reads the array as alternating key and value entries, so each key must be
    	// followed directly by its value.
    	defaults.putDefaults(new Object[]{
    			"Chart.background", UIDefaultsLookup.getColor("Panel.background"),
    			"Chart.chartBackground", new ColorUIResource(Color.white),
    			"Chart.foreground", UIDefaultsLookup.getColor("Panel.foreground"),
    			"Chart.font", UIDefaultsLookup.getFont("Label.font"),
    			"Chart.tickFont", UIDefaultsLookup.getFont("Label.font"),
    			"Chart.selectionBackground", new ColorUIResource(Color.orange),
    			"Chart.checkPointBounds", Boolean.TRUE
    	}
    	);
    }
}
