/*
 * Stand-in for the outside API (PdfString): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfString extends com.itextpdf.text.pdf.PdfObject {
    public PdfString(String p0) {
        throw new UnsupportedOperationException();
    }
    public  String toUnicodeString() {
        throw new UnsupportedOperationException();
    }
}
