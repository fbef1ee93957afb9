/*
 * Stand-in for the outside API (TextElementArray): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public interface TextElementArray extends com.itextpdf.text.Element {
    void add(com.itextpdf.text.Element p0);
}
