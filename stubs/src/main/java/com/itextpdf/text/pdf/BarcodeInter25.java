/*
 * Stand-in for the outside API (BarcodeInter25): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BarcodeInter25 extends com.itextpdf.text.pdf.Barcode {
    public BarcodeInter25() {
        throw new UnsupportedOperationException();
    }
}
