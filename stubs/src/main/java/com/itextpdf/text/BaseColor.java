/*
 * Stand-in for the outside API (BaseColor), not the original library: an RGB color that becomes a
 * java.awt.Color when handed on to OpenPDF.
 */
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor WHITE = new BaseColor(255, 255, 255);

    private final Color color;

    public BaseColor(int red, int green, int blue) {
        color = new Color(red, green, blue);
    }

    /** Packed ARGB, alpha in the high byte. */
    public int getRGB() {
        return color.getRGB();
    }

    /** The java.awt.Color OpenPDF takes. */
    public Color unwrap() {
        return color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseColor && ((BaseColor) other).color.equals(color);
    }

    @Override
    public int hashCode() {
        return color.hashCode();
    }
}
