/*
 * Stand-in for the outside XML-worker API (not the original library): styles a Chunk with its tag's CSS;
 * the subclass (the project's XFAChunkCssApplier) does the work, with the CSS colour parser kept here.
 * Plain Java over the com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.css.apply;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.tool.xml.Tag;

public abstract class ChunkCssApplier {
    /** Styles chunk with the CSS of t and returns it. */
    public abstract Chunk apply(Chunk chunk, Tag t);

    /** "#rgb", "#rrggbb", "rgb(r,g,b)" or black/white/red/green/blue; null when absent or unknown. */
    protected static BaseColor parseColor(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase();
        try {
            if (v.startsWith("#") && v.length() == 4) {
                int rgb = Integer.parseInt(v.substring(1), 16);
                return new BaseColor(((rgb >> 8) & 0xF) * 17, ((rgb >> 4) & 0xF) * 17, (rgb & 0xF) * 17);
            } else if (v.startsWith("#") && v.length() == 7) {
                int rgb = Integer.parseInt(v.substring(1), 16);
                return new BaseColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
            } else if (v.startsWith("rgb(") && v.endsWith(")")) {
                String[] parts = v.substring(4, v.length() - 1).split(",");
                return new BaseColor(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
        } catch (RuntimeException e) {
            return null;
        }
        if ("black".equals(v)) {
            return new BaseColor(0, 0, 0);
        } else if ("white".equals(v)) {
            return new BaseColor(255, 255, 255);
        } else if ("red".equals(v)) {
            return new BaseColor(255, 0, 0);
        } else if ("green".equals(v)) {
            return new BaseColor(0, 128, 0);
        } else if ("blue".equals(v)) {
            return new BaseColor(0, 0, 255);
        }
        return null;
    }
}
