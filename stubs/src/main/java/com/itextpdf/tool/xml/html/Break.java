/*
 * Stand-in for the outside API (Break): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.html;

public class Break {
    public Break() {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<com.itextpdf.text.Element> end(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, java.util.List<com.itextpdf.text.Element> p2) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.html.CssAppliers getCssAppliers() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext getHtmlPipelineContext(com.itextpdf.tool.xml.WorkerContext p0) throws com.itextpdf.tool.xml.NoCustomContextException {
        throw new UnsupportedOperationException();
    }
}
