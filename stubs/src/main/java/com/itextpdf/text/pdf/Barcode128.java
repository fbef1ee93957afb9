/*
 * Stand-in for the outside API (Barcode128): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class Barcode128 extends com.itextpdf.text.pdf.Barcode {
    public Barcode128() {
        throw new UnsupportedOperationException();
    }
    public  void setCodeSet(com.itextpdf.text.pdf.Barcode128.Barcode128CodeSet p0) {
        throw new UnsupportedOperationException();
    }

    public static enum Barcode128CodeSet {
        A, B, C;
    }
}
