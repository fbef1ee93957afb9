/*
 * Stand-in for the outside API (PdfEncodings): not the original library. Hands on to OpenPDF's
 * com.lowagie.text.pdf.PdfEncodings.
 */
package com.itextpdf.text.pdf;

public class PdfEncodings {
    /** Decodes bytes in a PDF encoding (null or "" is PDFDocEncoding; also "Symbol", "ZapfDingbats"). */
    public static String convertToString(byte[] bytes, String encoding) {
        return com.lowagie.text.pdf.PdfEncodings.convertToString(bytes, encoding);
    }
}
