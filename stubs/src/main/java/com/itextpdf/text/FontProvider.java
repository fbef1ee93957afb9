/*
 * Stand-in for the outside API (FontProvider): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public interface FontProvider {
    com.itextpdf.text.Font getFont(String p0, String p1, boolean p2, float p3, int p4, com.itextpdf.text.BaseColor p5);
}
