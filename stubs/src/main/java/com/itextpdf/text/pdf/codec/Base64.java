/*
 * Stand-in for the outside API (Base64): not the original library. Hands on to java.util.Base64;
 * decoding skips line breaks and other whitespace, as Base64 text in XML has them, and answers null
 * on text it cannot decode.
 */
package com.itextpdf.text.pdf.codec;

public class Base64 {
    public static byte[] decode(String text) {
        try {
            return java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** One line, with padding. */
    public static String encodeBytes(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
