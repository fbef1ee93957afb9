/*
 * Stand-in for the outside API (PdfLiteral): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfLiteral extends com.itextpdf.text.pdf.PdfObject {
    public PdfLiteral(String p0) {
        throw new UnsupportedOperationException();
    }
}
