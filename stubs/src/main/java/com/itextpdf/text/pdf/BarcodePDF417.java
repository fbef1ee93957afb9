/*
 * Stand-in for the outside API (BarcodePDF417): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BarcodePDF417 {
    public BarcodePDF417() {
        throw new UnsupportedOperationException();
    }
    public static final int PDF417_FIXED_COLUMNS = 1;
    public static final int PDF417_FIXED_ROWS = 2;
    public static final int PDF417_USE_ERROR_LEVEL = 3;
    public  com.itextpdf.text.Rectangle getBarcodeSize() {
        throw new UnsupportedOperationException();
    }
    public  int getOptions() {
        throw new UnsupportedOperationException();
    }
    public  void placeBarcode(com.itextpdf.text.pdf.PdfContentByte p0, com.itextpdf.text.BaseColor p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  void setCodeColumns(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setCodeRows(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setErrorLevel(Integer p0) {
        throw new UnsupportedOperationException();
    }
    public  void setOptions(int p0) {
        throw new UnsupportedOperationException();
    }
    public  void setText(byte[] p0) {
        throw new UnsupportedOperationException();
    }
}
