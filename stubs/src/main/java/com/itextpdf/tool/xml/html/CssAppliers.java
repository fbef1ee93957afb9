/*
 * Stand-in for the outside XML-worker API (not the original library): applies a tag's resolved CSS to the
 * text elements its tag processor makes. Plain Java.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.css.apply.ChunkCssApplier;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

public interface CssAppliers {
    /** Styles chunk with the CSS of t and returns it (or the element replacing it). */
    Element apply(Chunk chunk, Tag t, HtmlPipelineContext context);

    ChunkCssApplier getChunkCssAplier();

    void setChunkCssAplier(ChunkCssApplier chunkCssApplier);
}
