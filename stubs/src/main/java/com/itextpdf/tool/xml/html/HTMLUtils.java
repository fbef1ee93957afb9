/*
 * Stand-in for the outside API (HTMLUtils): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.html;

public class HTMLUtils {
    public static  java.util.List<com.itextpdf.text.Chunk> sanitizeInline(String p0, boolean p1) {
        throw new UnsupportedOperationException();
    }
    public static  java.util.List<com.itextpdf.text.Chunk> sanitizeInline(String p0, boolean p1, boolean p2) {
        throw new UnsupportedOperationException();
    }
}
