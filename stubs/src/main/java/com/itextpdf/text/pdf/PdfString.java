/*
 * Stand-in for the outside API (PdfString): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfString.
 */
package com.itextpdf.text.pdf;

import com.lowagie.text.pdf.PdfEncodings;

public class PdfString extends PdfObject {
    /** Text that PDFDocEncoding cannot hold is stored as UTF-16BE with a byte order mark. */
    public PdfString(String value) {
        super(new com.lowagie.text.pdf.PdfString(value, PdfEncodings.isPdfDocEncoding(value)
                ? com.lowagie.text.pdf.PdfObject.TEXT_PDFDOCENCODING : com.lowagie.text.pdf.PdfObject.TEXT_UNICODE));
    }

    PdfString(com.lowagie.text.pdf.PdfString string) {
        super(string);
    }

    public String toUnicodeString() {
        return unwrap().toUnicodeString();
    }

    @Override
    public com.lowagie.text.pdf.PdfString unwrap() {
        return (com.lowagie.text.pdf.PdfString) super.unwrap();
    }
}
