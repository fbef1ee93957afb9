/*
 * Stand-in for the outside API (Base64): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.codec;

public class Base64 {
    public static  byte[] decode(String p0) {
        throw new UnsupportedOperationException();
    }
    public static  String encodeBytes(byte[] p0) {
        throw new UnsupportedOperationException();
    }
}
