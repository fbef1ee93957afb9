/*
 * Stand-in for the outside API (PageSize): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class PageSize {
    public static  com.itextpdf.text.Rectangle getRectangle(String p0) {
        throw new UnsupportedOperationException();
    }
}
