/*
 * Stand-in for the outside API (PdfBoolean): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfBoolean.
 */
package com.itextpdf.text.pdf;

public class PdfBoolean extends PdfObject {
    /** value is "true" or "false". */
    public PdfBoolean(String value) {
        super(new com.lowagie.text.pdf.PdfBoolean(parse(value)));
    }

    PdfBoolean(com.lowagie.text.pdf.PdfBoolean value) {
        super(value);
    }

    private static boolean parse(String value) {
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new IllegalArgumentException("Not a PDF boolean: " + value);
        }
        return "true".equals(value);
    }
}
