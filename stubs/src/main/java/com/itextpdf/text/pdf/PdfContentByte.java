/*
 * Stand-in for the outside API (PdfContentByte): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfContentByte {
    public static final int LINE_CAP_BUTT = 1;
    public static final int LINE_CAP_PROJECTIVE_SQUARE = 2;
    public static final int LINE_CAP_ROUND = 3;
    public  void addAnnotation(com.itextpdf.text.pdf.PdfFormField p0, boolean p1) {
        throw new UnsupportedOperationException();
    }
    public  void addFormXObj(com.itextpdf.text.pdf.PdfStream p0, com.itextpdf.text.pdf.PdfName p1, float p2, float p3, float p4, float p5, float p6, float p7) {
        throw new UnsupportedOperationException();
    }
    public  void addImage(com.itextpdf.text.Image p0) {
        throw new UnsupportedOperationException();
    }
    public  void addTemplate(com.itextpdf.text.pdf.PdfTemplate p0, float p1, float p2, boolean p3) {
        throw new UnsupportedOperationException();
    }
    public  void addTemplate(com.itextpdf.text.pdf.PdfTemplate p0, float p1, float p2, float p3, float p4, float p5, float p6) {
        throw new UnsupportedOperationException();
    }
    public  void arc(float p0, float p1, float p2, float p3, float p4, float p5) {
        throw new UnsupportedOperationException();
    }
    public  void circle(float p0, float p1, float p2) {
        throw new UnsupportedOperationException();
    }
    public  void clip() {
        throw new UnsupportedOperationException();
    }
    public  void closeMCBlock(com.itextpdf.text.pdf.interfaces.IAccessibleElement p0) {
        throw new UnsupportedOperationException();
    }
    public  void closePath() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfTemplate createTemplate(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  void curveTo(float p0, float p1, float p2, float p3, float p4, float p5) {
        throw new UnsupportedOperationException();
    }
    public  void eoClip() {
        throw new UnsupportedOperationException();
    }
    public  void fill() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfContentByte getDuplicate(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfWriter getPdfWriter() {
        throw new UnsupportedOperationException();
    }
    public  boolean isTagged() {
        throw new UnsupportedOperationException();
    }
    public  void lineTo(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  void moveTo(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  void newPath() {
        throw new UnsupportedOperationException();
    }
    public  void openMCBlock(com.itextpdf.text.pdf.interfaces.IAccessibleElement p0) {
        throw new UnsupportedOperationException();
    }
    public  void rectangle(float p0, float p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  void restoreState() {
        throw new UnsupportedOperationException();
    }
    public  void saveState() {
        throw new UnsupportedOperationException();
    }
    public  void setColorFill(com.itextpdf.text.BaseColor p0) {
        throw new UnsupportedOperationException();
    }
    public  void setColorStroke(com.itextpdf.text.BaseColor p0) {
        throw new UnsupportedOperationException();
    }
    public  void setLineCap(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setLineDash(float p0, float p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public  void setLineDash(float[] p0, int p1) {
        throw new UnsupportedOperationException();
    }
    public  void setLineDash(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setLineWidth(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void stroke() {
        throw new UnsupportedOperationException();
    }
    public  void transform(com.itextpdf.awt.geom.AffineTransform p0) {
        throw new UnsupportedOperationException();
    }
}
