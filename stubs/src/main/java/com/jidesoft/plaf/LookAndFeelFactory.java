package com.jidesoft.plaf;

import javax.swing.UIDefaults;

/**
 * Stand-in for the maker's common look-and-feel layer, which isn't available: only the
 * customizer type the chart implements.
 */
public class LookAndFeelFactory {
    /**
     * Adds a package's entries to the look and feel's defaults.
     */
    public interface UIDefaultsCustomizer {
        void customize(UIDefaults defaults);
    }
}
