/*
 * Stand-in for the outside API (PdfNull): not the original library. Holds OpenPDF's
 * com.lowagie.text.pdf.PdfNull.
 */
package com.itextpdf.text.pdf;

public class PdfNull extends PdfObject {
    public static final PdfNull PDFNULL = new PdfNull(com.lowagie.text.pdf.PdfNull.PDFNULL);

    PdfNull(com.lowagie.text.pdf.PdfNull value) {
        super(value);
    }
}
