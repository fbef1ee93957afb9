/*
 * Stand-in for the outside API (CssResolverPipeline): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline.css;

public class CssResolverPipeline extends com.itextpdf.tool.xml.pipeline.AbstractPipeline<Object> {
    public CssResolverPipeline(com.itextpdf.tool.xml.css.StyleAttrCSSResolver p0, com.itextpdf.tool.xml.pipeline.html.HtmlPipeline p1) {
        super(null);
        throw new UnsupportedOperationException();
    }
}
