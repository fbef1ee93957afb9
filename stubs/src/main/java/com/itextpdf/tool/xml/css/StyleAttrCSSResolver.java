/*
 * Stand-in for the outside API (StyleAttrCSSResolver): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.css;

public class StyleAttrCSSResolver {
    public StyleAttrCSSResolver(com.itextpdf.tool.xml.css.CssInheritanceRules p0, com.itextpdf.tool.xml.css.CssFilesImpl p1, com.itextpdf.tool.xml.css.CssUtils p2) {
        throw new UnsupportedOperationException();
    }
}
