/*
 * Stand-in for the outside API (HyphenationEvent): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public interface HyphenationEvent {
    String getHyphenSymbol();
    String getHyphenatedWordPost();
    String getHyphenatedWordPre(String p0, com.itextpdf.text.pdf.BaseFont p1, float p2, float p3);
}
