/*
 * Stand-in for the outside API (PdfAppearance): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfAppearance {
    public static  com.itextpdf.text.pdf.PdfTemplate createAppearance(com.itextpdf.text.pdf.PdfWriter p0, float p1, float p2) {
        throw new UnsupportedOperationException();
    }
}
