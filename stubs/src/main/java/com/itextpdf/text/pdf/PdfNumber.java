/*
 * Stand-in for the outside API (PdfNumber): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfNumber.
 */
package com.itextpdf.text.pdf;

public class PdfNumber extends PdfObject {
    PdfNumber(com.lowagie.text.pdf.PdfNumber number) {
        super(number);
    }

    public float floatValue() {
        return unwrap().floatValue();
    }

    public int intValue() {
        return unwrap().intValue();
    }

    @Override
    public com.lowagie.text.pdf.PdfNumber unwrap() {
        return (com.lowagie.text.pdf.PdfNumber) super.unwrap();
    }
}
