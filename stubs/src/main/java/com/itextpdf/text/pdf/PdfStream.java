/*
 * Stand-in for the outside API (PdfStream): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfStream extends com.itextpdf.text.pdf.PdfObject {
    public  com.itextpdf.text.pdf.PdfArray getAsArray(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
}
