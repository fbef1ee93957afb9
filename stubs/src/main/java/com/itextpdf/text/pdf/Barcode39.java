/*
 * Stand-in for the outside API (Barcode39): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class Barcode39 extends com.itextpdf.text.pdf.Barcode {
    public Barcode39() {
        throw new UnsupportedOperationException();
    }
    public static  void getBarsCode39(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  void getCode39Ex(String p0) {
        throw new UnsupportedOperationException();
    }
    public  void setExtended(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  void setGenerateChecksum(boolean p0) {
        throw new UnsupportedOperationException();
    }
}
