/*
 * Stand-in for the outside XML-worker API (not the original library): parses CSS/XFA measurements
 * (pt, px, in, cm, mm, pc) into points and relative values (em, ex, %). Plain Java.
 */
package com.itextpdf.tool.xml.css;

import java.util.Locale;

public class CssUtils {
    private static final CssUtils INSTANCE = new CssUtils();

    public static CssUtils getInstance() {
        return INSTANCE;
    }

    /** A measurement in points; a bare number counts as points. Null, empty or unreadable gives 0. */
    public float parsePxInCmMmPcToPt(String value) {
        return parsePxInCmMmPcToPt(value, "pt");
    }

    /**
     * A measurement in points.
     *
     * @param value         e.g. "0.5in", "12px", "10"
     * @param defaultMetric unit of a bare number ("pt", "px", "in", "cm", "mm", "pc")
     * @return the value in points; 0 for null, empty or unreadable values
     */
    public float parsePxInCmMmPcToPt(String value, String defaultMetric) {
        if (value == null) {
            return 0f;
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        float number = leadingNumber(v);
        if (Float.isNaN(number)) {
            return 0f;
        }
        String unit = v.substring(numberEnd(v)).trim();
        if (unit.length() == 0) {
            unit = defaultMetric == null ? "pt" : defaultMetric.trim().toLowerCase(Locale.ROOT);
        }
        return number * pointsPer(unit);
    }

    /** Whether value is relative to a font size: ends with em, ex or %. */
    public boolean isRelativeValue(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        return v.endsWith("em") || v.endsWith("ex") || v.endsWith("%");
    }

    /** A relative value applied to base: "2em" = 2 * base, "1ex" = base / 2, "50%" = base / 2. */
    public float parseRelativeValue(String relativeValue, float baseValue) {
        String v = relativeValue.trim().toLowerCase(Locale.ROOT);
        float number = leadingNumber(v);
        if (Float.isNaN(number)) {
            return 0f;
        }
        if (v.endsWith("%")) {
            return number / 100f * baseValue;
        }
        if (v.endsWith("ex")) {
            return number * baseValue / 2f;
        }
        return number * baseValue;
    }

    /** The number v starts with; NaN when it starts with none. */
    private static float leadingNumber(String v) {
        try {
            return Float.parseFloat(v.substring(0, numberEnd(v)));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    private static int numberEnd(String v) {
        int i = 0;
        while (i < v.length() && ("+-.".indexOf(v.charAt(i)) >= 0 || Character.isDigit(v.charAt(i)))) {
            i++;
        }
        return i;
    }

    private static float pointsPer(String unit) {
        if ("in".equals(unit)) {
            return 72f;
        } else if ("cm".equals(unit)) {
            return 72f / 2.54f;
        } else if ("mm".equals(unit)) {
            return 72f / 25.4f;
        } else if ("pc".equals(unit)) {
            return 12f;
        } else if ("px".equals(unit)) {
            return 0.75f;
        }
        return 1f;
    }
}
