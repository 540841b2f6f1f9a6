package com.jidesoft.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Stand-in for the maker's common look-and-feel layer, which isn't available: reads the
 * current UIManager defaults.
 */
public class UIDefaultsLookup {
    public static Color getColor(Object key) {
        return UIManager.getColor(key);
    }

    public static Font getFont(Object key) {
        return UIManager.getFont(key);
    }
}
