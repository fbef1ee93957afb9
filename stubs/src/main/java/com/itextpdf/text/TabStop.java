/*
 * Stand-in for the outside API (TabStop): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class TabStop {
    public TabStop(Float p0, com.itextpdf.text.TabStop.Alignment p1, char p2) {
        throw new UnsupportedOperationException();
    }

    public static enum Alignment {
        ANCHOR, CENTER, LEFT, RIGHT;
    }
}
