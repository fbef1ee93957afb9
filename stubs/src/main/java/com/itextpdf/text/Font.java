/*
 * Stand-in for the outside API (Font): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Font implements Comparable<com.itextpdf.text.Font> {
    public Font(com.itextpdf.text.Font.FontFamily p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public Font(com.itextpdf.text.Font.FontFamily p0, float p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public Font(com.itextpdf.text.Font.FontFamily p0, float p1, int p2, com.itextpdf.text.BaseColor p3) {
        throw new UnsupportedOperationException();
    }
    public Font(com.itextpdf.text.pdf.BaseFont p0, float p1, int p2) {
        throw new UnsupportedOperationException();
    }
    public Font(com.itextpdf.text.pdf.BaseFont p0, float p1, int p2, com.itextpdf.text.BaseColor p3) {
        throw new UnsupportedOperationException();
    }
    public static final int BOLD = 1;
    public static final int BOLDITALIC = 2;
    public static final int ITALIC = 3;
    public static final int UNDEFINED = 4;
    public  int compareTo(com.itextpdf.text.Font p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font difference(com.itextpdf.text.Font p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.BaseFont getBaseFont() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.BaseFont getCalculatedBaseFont(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  float getCalculatedSize() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.BaseColor getColor() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font.FontFamily getFamily() {
        throw new UnsupportedOperationException();
    }
    public  String getFamilyname() {
        throw new UnsupportedOperationException();
    }
    public  float getSize() {
        throw new UnsupportedOperationException();
    }
    public  int getStyle() {
        throw new UnsupportedOperationException();
    }
    public  void setColor(com.itextpdf.text.BaseColor p0) {
        throw new UnsupportedOperationException();
    }
    public  void setSize(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setStyle(int p0) {
        throw new UnsupportedOperationException();
    }

    public static enum FontFamily {
        COURIER, UNDEFINED;
    }
}
