/*
 * Stand-in for the outside API (FontSelector): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class FontSelector {
    public FontSelector() {
        throw new UnsupportedOperationException();
    }
    protected com.itextpdf.text.Font currentFont;
    public  void addFont(com.itextpdf.text.Font p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font getFont(int p0) {
        throw new UnsupportedOperationException();
    }
    public  int getSize() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Phrase process(String p0) {
        throw new UnsupportedOperationException();
    }
    protected  com.itextpdf.text.Chunk processChar(char[] p0, int p1, StringBuffer p2) {
        throw new UnsupportedOperationException();
    }
}
