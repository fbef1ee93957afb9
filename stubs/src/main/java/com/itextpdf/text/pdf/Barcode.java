/*
 * Stand-in for the outside API (Barcode): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class Barcode {
    public  com.itextpdf.text.Rectangle getBarcodeSize() {
        throw new UnsupportedOperationException();
    }
    public  float getX() {
        throw new UnsupportedOperationException();
    }
    public  void placeBarcode(com.itextpdf.text.pdf.PdfContentByte p0, com.itextpdf.text.BaseColor p1, com.itextpdf.text.BaseColor p2) {
        throw new UnsupportedOperationException();
    }
    public  void setBarHeight(float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setCode(String p0) {
        throw new UnsupportedOperationException();
    }
    public  void setFont(Object p0) {
        throw new UnsupportedOperationException();
    }
    public  void setN(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setX(float p0) {
        throw new UnsupportedOperationException();
    }
}
