/*
 * Stand-in for the outside API (PdfFormField): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfFormField {
    public static final int FF_READ_ONLY = 1;
    public static  com.itextpdf.text.pdf.PdfFormField createCheckBox(com.itextpdf.text.pdf.PdfWriter p0) {
        throw new UnsupportedOperationException();
    }
    public  void put(com.itextpdf.text.pdf.PdfName p0, com.itextpdf.text.pdf.PdfString p1) {
        throw new UnsupportedOperationException();
    }
    public  void setAppearance(com.itextpdf.text.pdf.PdfName p0, String p1, com.itextpdf.text.pdf.PdfTemplate p2) {
        throw new UnsupportedOperationException();
    }
    public  void setAppearanceState(String p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFieldFlags(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFlags(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setPage() {
        throw new UnsupportedOperationException();
    }
    public  void setValueAsName(String p0) {
        throw new UnsupportedOperationException();
    }
    public  void setWidget(com.itextpdf.text.Rectangle p0, com.itextpdf.text.pdf.PdfName p1) {
        throw new UnsupportedOperationException();
    }
}
