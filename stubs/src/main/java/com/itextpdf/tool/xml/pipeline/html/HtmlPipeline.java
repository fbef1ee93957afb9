/*
 * Stand-in for the outside API (HtmlPipeline): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline.html;

public class HtmlPipeline extends com.itextpdf.tool.xml.pipeline.AbstractPipeline<Object> {
    public HtmlPipeline(com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext p0, com.itextpdf.tool.xml.Pipeline<?> p1) {
        super(null);
        throw new UnsupportedOperationException();
    }
    protected  void addStackKeeper(com.itextpdf.tool.xml.Tag p0, com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext p1, com.itextpdf.tool.xml.html.TagProcessor p2) {
        throw new UnsupportedOperationException();
    }
}
