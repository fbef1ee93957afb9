/*
 * Stand-in for the outside API (Hyphenator): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.hyphenation;

public class Hyphenator {
    public Hyphenator(String p0, String p1, int p2, int p3) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.hyphenation.Hyphenation hyphenate(String p0) {
        throw new UnsupportedOperationException();
    }
}
