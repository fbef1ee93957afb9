/*
 * Stand-in for the outside API (PdfWriter): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfWriter {
    public static final int RUN_DIRECTION_RTL = 1;
    public  com.itextpdf.text.pdf.PdfIndirectObject addToBody(com.itextpdf.text.pdf.PdfObject p0) {
        throw new UnsupportedOperationException();
    }
    public  int getCurrentPageNumber() {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.PdfWriter getInstance(com.itextpdf.text.Document p0, java.io.ByteArrayOutputStream p1) throws com.itextpdf.text.DocumentException {
        throw new UnsupportedOperationException();
    }
}
