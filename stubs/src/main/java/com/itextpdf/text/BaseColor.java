/*
 * Stand-in for the outside API (BaseColor): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class BaseColor {
    public BaseColor(int p0, int p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public static com.itextpdf.text.BaseColor BLACK;
    public static com.itextpdf.text.BaseColor WHITE;
    public  int getRGB() {
        throw new UnsupportedOperationException();
    }
}
