/*
 * Stand-in for the outside API (BarcodeDatamatrix): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BarcodeDatamatrix {
    public BarcodeDatamatrix() {
        throw new UnsupportedOperationException();
    }
    public  void generate(String p0) throws java.io.UnsupportedEncodingException {
        throw new UnsupportedOperationException();
    }
    public  float getHeight() {
        throw new UnsupportedOperationException();
    }
    public  float getWidth() {
        throw new UnsupportedOperationException();
    }
    public  void placeBarcode(com.itextpdf.text.pdf.PdfContentByte p0, com.itextpdf.text.BaseColor p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  void setForceSquareSize(boolean p0) {
        throw new UnsupportedOperationException();
    }
}
