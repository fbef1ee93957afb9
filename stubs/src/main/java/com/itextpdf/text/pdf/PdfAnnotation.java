/*
 * Stand-in for the outside API (PdfAnnotation): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfAnnotation {
    public static com.itextpdf.text.pdf.PdfName APPEARANCE_NORMAL;
    public static com.itextpdf.text.pdf.PdfName HIGHLIGHT_INVERT;
}
