package com.itextpdf.tool.xml.css.apply;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

/**
 * The CSS appliers of the XFA rich-text pipelines. Chunks are styled by the chunk applier, which is an
 * {@link XFAChunkCssApplier} without a font provider until one with the document's provider is set.
 */
public class XFACssAppliersImpl implements CssAppliers {

	private ChunkCssApplier chunkCssApplier = new XFAChunkCssApplier(null);

	@Override
	public void setChunkCssAplier(ChunkCssApplier chunkCssApplier) {
		this.chunkCssApplier = chunkCssApplier;
	}

	@Override
	public ChunkCssApplier getChunkCssAplier() {
		return chunkCssApplier;
	}

	@Override
	public Element apply(Chunk chunk, Tag t, HtmlPipelineContext context) {
		return chunkCssApplier.apply(chunk, t);
	}
}
