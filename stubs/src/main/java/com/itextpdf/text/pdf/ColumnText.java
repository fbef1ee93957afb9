/*
 * Stand-in for the outside API (ColumnText): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class ColumnText {
    public ColumnText(Object p0) {
        throw new UnsupportedOperationException();
    }
    public static final int NO_MORE_COLUMN = 1;
    public static final int NO_MORE_TEXT = 2;
    public  void addElement(com.itextpdf.text.Element p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.ColumnText duplicate(com.itextpdf.text.pdf.ColumnText p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfContentByte getCanvas() {
        throw new UnsupportedOperationException();
    }
    public  float getCurrentLeading() {
        throw new UnsupportedOperationException();
    }
    public  float getDescender() {
        throw new UnsupportedOperationException();
    }
    public  float getFilledWidth() {
        throw new UnsupportedOperationException();
    }
    public  int getLinesWritten() {
        throw new UnsupportedOperationException();
    }
    public  float getYLine() {
        throw new UnsupportedOperationException();
    }
    public  void go() {
        throw new UnsupportedOperationException();
    }
    public  int go(boolean p0) throws com.itextpdf.text.DocumentException {
        throw new UnsupportedOperationException();
    }
    public static  boolean hasMoreText(int p0) {
        throw new UnsupportedOperationException();
    }
    public  boolean isWordSplit() {
        throw new UnsupportedOperationException();
    }
    public  void setCanvas(com.itextpdf.text.pdf.PdfContentByte p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFilledWidth(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setInheritGraphicState(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  void setRunDirection(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setSimpleColumn(com.itextpdf.text.Rectangle p0) {
        throw new UnsupportedOperationException();
    }
    public  void setSimpleColumn(float p0, float p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  void setText(Object p0) {
        throw new UnsupportedOperationException();
    }
    public  void setUseAscender(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  void setYLine(float p0) {
        throw new UnsupportedOperationException();
    }
}
