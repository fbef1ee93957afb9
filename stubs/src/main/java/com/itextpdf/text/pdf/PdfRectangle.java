/*
 * Stand-in for the outside API (PdfRectangle): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfRectangle {
    public PdfRectangle(com.itextpdf.text.Rectangle p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Rectangle getRectangle() {
        throw new UnsupportedOperationException();
    }
}
