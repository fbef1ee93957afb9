/*
 * Stand-in for the outside API (PageSize), not the original library: page sizes by name ("A4", "LETTER",
 * ...) or as "width height" in points, handed on to OpenPDF's com.lowagie.text.PageSize.
 */
package com.itextpdf.text;

public class PageSize {
    /** Throws a RuntimeException for an unknown name. */
    public static Rectangle getRectangle(String name) {
        return new Rectangle(com.lowagie.text.PageSize.getRectangle(name));
    }
}
