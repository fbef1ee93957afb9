/*
 * Stand-in for the outside API (PdfBoolean): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfBoolean extends com.itextpdf.text.pdf.PdfObject {
    public PdfBoolean(String p0) {
        throw new UnsupportedOperationException();
    }
}
