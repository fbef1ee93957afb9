/*
 * Stand-in for the outside API (Image): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Image implements com.itextpdf.text.pdf.interfaces.IAccessibleElement {
    public  float getAbsoluteX() {
        throw new UnsupportedOperationException();
    }
    public  float getAbsoluteY() {
        throw new UnsupportedOperationException();
    }
    public  int getDpiX() {
        throw new UnsupportedOperationException();
    }
    public  int getDpiY() {
        throw new UnsupportedOperationException();
    }
    public  float getHeight() {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.Image getInstance(byte[] p0) throws com.itextpdf.text.BadElementException,java.io.IOException {
        throw new UnsupportedOperationException();
    }
    public  float getScaledHeight() {
        throw new UnsupportedOperationException();
    }
    public  float getScaledWidth() {
        throw new UnsupportedOperationException();
    }
    public  float getWidth() {
        throw new UnsupportedOperationException();
    }
    public  void scaleAbsoluteHeight(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void scaleAbsoluteWidth(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void scaleToFit(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
    public  void setAbsolutePosition(float p0, float p1) {
        throw new UnsupportedOperationException();
    }
}
