/*
 * Stand-in for the outside API (BarcodeQRCode): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BarcodeQRCode {
    public BarcodeQRCode(String p0, int p1, int p2, java.util.Map<com.itextpdf.text.pdf.qrcode.EncodeHintType,Object> p3) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Rectangle getBarcodeSize() {
        throw new UnsupportedOperationException();
    }
    public  void placeBarcode(com.itextpdf.text.pdf.PdfContentByte p0, com.itextpdf.text.BaseColor p1, float p2) {
        throw new UnsupportedOperationException();
    }
}
