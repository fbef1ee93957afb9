/*
 * Stand-in for the outside API (CssAppliers): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.html;

public interface CssAppliers {
    com.itextpdf.text.Element apply(com.itextpdf.text.Chunk p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext p2);
    com.itextpdf.tool.xml.css.apply.ChunkCssApplier getChunkCssAplier();
    void setChunkCssAplier(com.itextpdf.tool.xml.css.apply.ChunkCssApplier p0);
}
