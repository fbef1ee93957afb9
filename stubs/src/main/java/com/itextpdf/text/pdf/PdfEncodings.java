/*
 * Stand-in for the outside API (PdfEncodings): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfEncodings {
    public static  String convertToString(byte[] p0, String p1) {
        throw new UnsupportedOperationException();
    }
}
