/*
 * Stand-in for the outside API (PdfNumber): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfNumber {
    public  float floatValue() {
        throw new UnsupportedOperationException();
    }
    public  int intValue() {
        throw new UnsupportedOperationException();
    }
}
