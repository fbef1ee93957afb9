/*
 * Stand-in for the outside API (PdfAnnotation), not the original library: the annotation names used by
 * the widgets (hands on to OpenPDF's com.lowagie.text.pdf.PdfAnnotation through PdfFormField).
 */
package com.itextpdf.text.pdf;

public class PdfAnnotation {
    /** The normal appearance (/N). */
    public static final PdfName APPEARANCE_NORMAL = new PdfName("N");
    /** Highlighting that inverts the widget when pressed (/I). */
    public static final PdfName HIGHLIGHT_INVERT = new PdfName("I");

    PdfAnnotation() {
    }
}
