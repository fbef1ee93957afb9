/*
 * Stand-in for the outside API (CssUtils): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.css;

public class CssUtils {
    public static  com.itextpdf.tool.xml.css.CssUtils getInstance() {
        throw new UnsupportedOperationException();
    }
    public  boolean isRelativeValue(String p0) {
        throw new UnsupportedOperationException();
    }
    public  float parsePxInCmMmPcToPt(String p0) {
        throw new UnsupportedOperationException();
    }
    public  float parsePxInCmMmPcToPt(String p0, String p1) {
        throw new UnsupportedOperationException();
    }
    public  float parseRelativeValue(String p0, float p1) {
        throw new UnsupportedOperationException();
    }
}
