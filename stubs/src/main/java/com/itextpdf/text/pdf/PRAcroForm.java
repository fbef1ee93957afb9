/*
 * Stand-in for the outside API (PRAcroForm): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PRAcroForm {
    public  com.itextpdf.text.pdf.PdfDictionary getAsDict(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
}
