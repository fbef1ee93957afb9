package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.html.TagProcessor;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

/**
 * XFAHtmlPipeline is an extension of the regular {@link HtmlPipeline}
 * that remembers the first opened tag as root tag and keeps no stack
 * keeper for it.
 */
public class XFAHtmlPipeline extends HtmlPipeline {
	protected Tag rootTag = null;

	public XFAHtmlPipeline(final HtmlPipelineContext htmlPipelineContext, final Pipeline<?> nextPipeline) {
		super(htmlPipelineContext, nextPipeline);
	}

	@Override
	public Pipeline<?> open(final WorkerContext ctx, final Tag t, final ProcessObject po) throws PipelineException {
		// Only the first tag opened after construction or reset() becomes the root. Later tags
		// never replace it.
		if (rootTag == null) {
			rootTag = t;
		}
		return super.open(ctx, t, po);
	}

	/**
	 * Clears the root so that the next opened tag is taken as root again.
	 */
	public void reset() {
		this.rootTag = null;
	}

	public Tag getRootTag() {
		return rootTag;
	}

	@Override
	protected void addStackKeeper(final Tag t, final HtmlPipelineContext hcc, final TagProcessor tp) {
		// This compares references. Only the exact root tag instance skips the stack keeper, and
		// every other tag gets the regular HtmlPipeline handling.
		if (this.rootTag != t) {
			super.addStackKeeper(t, hcc, tp);
		}
	}

}
