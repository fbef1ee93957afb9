/*
 * Stand-in for the outside API (FontFactoryImp): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class FontFactoryImp implements com.itextpdf.text.FontProvider {
    public FontFactoryImp() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.BaseFont getBaseFont(String p0, String p1, boolean p2, boolean p3) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font getFont(String p0, String p1, boolean p2, float p3, int p4, com.itextpdf.text.BaseColor p5) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font getFont(String p0, String p1, float p2, int p3) {
        throw new UnsupportedOperationException();
    }
    public  void registerDirectory(String p0, boolean p1) {
        throw new UnsupportedOperationException();
    }
}
