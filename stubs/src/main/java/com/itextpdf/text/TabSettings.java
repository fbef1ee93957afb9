/*
 * Stand-in for the outside API (TabSettings): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class TabSettings {
    public TabSettings(float p0) {
        throw new UnsupportedOperationException();
    }
    public TabSettings(java.util.List<com.itextpdf.text.TabStop> p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public  void setTabStops(java.util.List<com.itextpdf.text.TabStop> p0) {
        throw new UnsupportedOperationException();
    }
}
