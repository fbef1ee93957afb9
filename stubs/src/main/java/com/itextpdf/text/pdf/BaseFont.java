/*
 * Stand-in for the outside API (BaseFont): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BaseFont {
    public static final int BBOXLLY = 1;
    public static final int BBOXURY = 2;
    public static String CP1252;
    public static final int FONT_WEIGHT = 3;
    public static String IDENTITY_H;
    public static final int ITALICANGLE = 4;
    public static final int WEIGHT_CLASS = 5;
    public static String WINANSI;
    public  boolean charExists(int p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.BaseFont createFont(com.itextpdf.text.pdf.PRIndirectReference p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.BaseFont createFont(String p0, String p1, boolean p2, boolean p3, byte[] p4, Object p5) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.BaseFont createFont(String p0, String p1, boolean p2, boolean p3, byte[] p4, Object p5, boolean p6, boolean p7) throws com.itextpdf.text.DocumentException,java.io.IOException {
        throw new UnsupportedOperationException();
    }
    public  String getEncoding() {
        throw new UnsupportedOperationException();
    }
    public  String[][] getFamilyFontName() {
        throw new UnsupportedOperationException();
    }
    public  float getFontDescriptor(int p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  String[][] getFullFontName() {
        throw new UnsupportedOperationException();
    }
    public  String getPostscriptFontName() {
        throw new UnsupportedOperationException();
    }
    public  Object getSubfamily() {
        throw new UnsupportedOperationException();
    }
    public  float getWidthPoint(char p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  float getWidthPoint(String p0, float p1) {
        throw new UnsupportedOperationException();
    }
}
