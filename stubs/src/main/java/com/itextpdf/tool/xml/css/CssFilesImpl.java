/*
 * Stand-in for the outside API (CssFilesImpl): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.css;

public class CssFilesImpl {
    public CssFilesImpl() {
        throw new UnsupportedOperationException();
    }
}
