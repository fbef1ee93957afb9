/*
 * Stand-in for the outside API (BarcodeInter25), not the original library: Interleaved 2 of 5 through
 * OpenPDF's com.lowagie.text.pdf.BarcodeInter25.
 */
package com.itextpdf.text.pdf;

public class BarcodeInter25 extends Barcode {
    public BarcodeInter25() {
        super(new com.lowagie.text.pdf.BarcodeInter25());
    }
}
