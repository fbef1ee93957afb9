package com.itextpdf.tool.xml.css.apply;

public class XFAChunkCssApplier extends com.itextpdf.tool.xml.css.apply.ChunkCssApplier {
    public XFAChunkCssApplier(com.itextpdf.text.FontProvider p0) {
        throw new UnsupportedOperationException();
    }
}
