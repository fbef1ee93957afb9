/*
 * Stand-in for the outside API (Utilities): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Utilities {
    public static  int convertToUtf32(char[] p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public static  boolean isSurrogatePair(char[] p0, int p1) {
        throw new UnsupportedOperationException();
    }
}
