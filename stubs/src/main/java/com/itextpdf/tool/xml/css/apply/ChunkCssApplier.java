/*
 * Stand-in for the outside XML-worker API (not the original library): styles a Chunk with its tag's CSS;
 * the subclass (the project's XFAChunkCssApplier) does the work, with the CSS colour parser kept here,
 * which hands on to OpenPDF's WebColors. Plain Java over the com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.css.apply;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.tool.xml.Tag;
import com.lowagie.text.html.WebColors;

public abstract class ChunkCssApplier {
    /** Styles chunk with the CSS of t and returns it. */
    public abstract Chunk apply(Chunk chunk, Tag t);

    /** A CSS colour (read by OpenPDF's WebColors); null when absent or unknown. */
    protected static BaseColor parseColor(String value) {
        try {
            java.awt.Color color = WebColors.getRGBColor(value);
            return new BaseColor(color.getRed(), color.getGreen(), color.getBlue());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
