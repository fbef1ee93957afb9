/*
 * Stand-in for the outside API (Hyphenation): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.hyphenation;

public class Hyphenation {
    public Hyphenation(String p0, int[] p1) {
        throw new UnsupportedOperationException();
    }
    public  String getPostHyphenText(int p0) {
        throw new UnsupportedOperationException();
    }
    public  String getPreHyphenText(int p0) {
        throw new UnsupportedOperationException();
    }
    public  int length() {
        throw new UnsupportedOperationException();
    }
}
