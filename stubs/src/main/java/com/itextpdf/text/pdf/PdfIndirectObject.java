/*
 * Stand-in for the outside API (PdfIndirectObject): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfIndirectObject {
    public  com.itextpdf.text.pdf.PdfIndirectReference getIndirectReference() {
        throw new UnsupportedOperationException();
    }
}
