/*
 * Stand-in for the outside API (PdfTemplate): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfTemplate extends com.itextpdf.text.pdf.PdfContentByte {
    public static  com.itextpdf.text.pdf.PdfTemplate createTemplate(com.itextpdf.text.pdf.PdfWriter p0, int p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Rectangle getBoundingBox() {
        throw new UnsupportedOperationException();
    }
    public  float getHeight() {
        throw new UnsupportedOperationException();
    }
    public  float getWidth() {
        throw new UnsupportedOperationException();
    }
    public  void setBoundingBox(com.itextpdf.text.Rectangle p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMatrix(float p0, float p1, float p2, float p3, float p4, float p5) {
        throw new UnsupportedOperationException();
    }
}
