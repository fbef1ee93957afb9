/*
 * Stand-in for the outside API (ICC_Profile): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class ICC_Profile {
    public static  com.itextpdf.text.pdf.ICC_Profile getInstance(java.io.InputStream p0) {
        throw new UnsupportedOperationException();
    }
}
