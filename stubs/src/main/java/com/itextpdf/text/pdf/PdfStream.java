/*
 * Stand-in for the outside API (PdfStream): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfStream; its dictionary is reached through the PdfDictionary members.
 */
package com.itextpdf.text.pdf;

public class PdfStream extends PdfDictionary {
    PdfStream(com.lowagie.text.pdf.PdfStream stream) {
        super(stream);
    }

    @Override
    public com.lowagie.text.pdf.PdfStream unwrap() {
        return (com.lowagie.text.pdf.PdfStream) super.unwrap();
    }
}
