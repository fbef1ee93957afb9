/*
 * Stand-in for the outside API (HtmlPipelineContext): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline.html;

public class HtmlPipelineContext {
    public HtmlPipelineContext(com.itextpdf.tool.xml.html.CssAppliers p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext setAcceptUnknown(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  void setTagFactory(Object p0) {
        throw new UnsupportedOperationException();
    }
}
