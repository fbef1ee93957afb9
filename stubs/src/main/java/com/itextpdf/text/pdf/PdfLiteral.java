/*
 * Stand-in for the outside API (PdfLiteral): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfLiteral (written as is; keywords a reader could not classify come back
 * as literals with a negative type).
 */
package com.itextpdf.text.pdf;

public class PdfLiteral extends PdfObject {
    public PdfLiteral(String text) {
        super(new com.lowagie.text.pdf.PdfLiteral(text));
    }

    PdfLiteral(com.lowagie.text.pdf.PdfLiteral literal) {
        super(literal);
    }
}
