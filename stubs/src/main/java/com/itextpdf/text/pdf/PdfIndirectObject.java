/*
 * Stand-in for the outside API (PdfIndirectObject): not the original library. Holds the OpenPDF
 * com.lowagie.text.pdf.PdfIndirectObject a writer returns when an object is added to its body.
 */
package com.itextpdf.text.pdf;

public class PdfIndirectObject {
    private final com.lowagie.text.pdf.PdfIndirectObject object;

    public PdfIndirectObject(com.lowagie.text.pdf.PdfIndirectObject object) {
        this.object = object;
    }

    public PdfIndirectReference getIndirectReference() {
        return (PdfIndirectReference) PdfObject.wrap(object.getIndirectReference());
    }
}
