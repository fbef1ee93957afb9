/*
 * Stand-in for the outside API (PdfNull): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfNull {
    public static com.itextpdf.text.pdf.PdfObject PDFNULL;
}
