/*
 * Renders a rich-text line break as a single Chunk holding "\n", styled by the CSS appliers with
 * the HTML pipeline context. If that context is missing from the worker context, the error is
 * rethrown as a RuntimeWorkerException carrying the "customcontext.404" message.
 */
package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.LocaleMessages;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.Break;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import java.util.ArrayList;
import java.util.List;

public class RichTextBreak extends Break {
	
	@Override
	/**
	 * Overrides Break implementation to add Chunk containing '\n'.
	 */
	public List<Element> end(
			WorkerContext ctx, Tag tag, List<Element> currentContent) {
		List<Element> l = new ArrayList<Element>(1);
		try {
			HtmlPipelineContext htmlPipelineContext = getHtmlPipelineContext(ctx);
			// The cast relies on the CSS appliers returning a Chunk for a Chunk input.
			Chunk newLine = (Chunk) getCssAppliers().apply(new Chunk("\n"), tag, htmlPipelineContext);
			l.add(newLine);
			return l;
		} catch (NoCustomContextException e1) {
			throw new RuntimeWorkerException(LocaleMessages.getInstance().getMessage("customcontext.404"), e1);
		}
	}

}
