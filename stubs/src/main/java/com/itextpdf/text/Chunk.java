/*
 * Stand-in for the outside API (Chunk): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Chunk implements com.itextpdf.text.Element,com.itextpdf.text.pdf.interfaces.IAccessibleElement {
    public Chunk() {
        throw new UnsupportedOperationException();
    }
    public Chunk(char p0, com.itextpdf.text.Font p1) {
        throw new UnsupportedOperationException();
    }
    public Chunk(com.itextpdf.text.Chunk p0) {
        throw new UnsupportedOperationException();
    }
    public Chunk(String p0) {
        throw new UnsupportedOperationException();
    }
    public Chunk(String p0, com.itextpdf.text.Font p1) {
        throw new UnsupportedOperationException();
    }
    public static String CHAR_SPACING;
    public static com.itextpdf.text.Chunk SPACETABBING;
    public static String UNDERLINE;
    public  java.util.HashMap<String,Object> getAttributes() {
        throw new UnsupportedOperationException();
    }
    public  String getContent() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font getFont() {
        throw new UnsupportedOperationException();
    }
    public  float getWidthPoint() {
        throw new UnsupportedOperationException();
    }
    public  boolean isWhitespace() {
        throw new UnsupportedOperationException();
    }
    public  void setAttributes(java.util.HashMap<String,Object> p0) {
        throw new UnsupportedOperationException();
    }
    public  void setCharacterSpacing(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFont(com.itextpdf.text.Font p0) {
        throw new UnsupportedOperationException();
    }
    public  void setHorizontalScaling(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setHyphenation(com.itextpdf.text.pdf.HyphenationEvent p0) {
        throw new UnsupportedOperationException();
    }
    public  void setUnderline(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
}
