/*
 * Stand-in for the outside API (PdfIndirectReference): not the original library. Holds an
 * OpenPDF com.lowagie.text.pdf.PdfIndirectReference.
 */
package com.itextpdf.text.pdf;

public class PdfIndirectReference extends PdfObject {
    PdfIndirectReference(com.lowagie.text.pdf.PdfIndirectReference reference) {
        super(reference);
    }

    @Override
    public com.lowagie.text.pdf.PdfIndirectReference unwrap() {
        return (com.lowagie.text.pdf.PdfIndirectReference) super.unwrap();
    }
}
