package com.itextpdf.tool.xml.css.apply;

public class XFACssAppliersImpl implements com.itextpdf.tool.xml.html.CssAppliers {
    public XFACssAppliersImpl() {
        throw new UnsupportedOperationException();
    }
    public  void setChunkCssAplier(com.itextpdf.tool.xml.css.apply.ChunkCssApplier p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Element apply(com.itextpdf.text.Chunk p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext p2) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.css.apply.ChunkCssApplier getChunkCssAplier() {
        throw new UnsupportedOperationException();
    }
}
