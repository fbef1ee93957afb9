/*
 * Extracts an embedded PDF from an xdp stream: the text of a chunk tag whose parent is a document
 * tag is Base64-decoded and opened as a PdfReader, which is set on the FlattenerContext given to
 * the constructor. init puts that same FlattenerContext into the worker context under this
 * pipeline's key, so later stages can read the reader from there; open and close only pass events
 * on.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.codec.Base64;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pipeline to be used mainly for extracting a PDF file
 * from an xdp document.
 */
public class PdfPipeline extends AbstractPipeline<FlattenerContext> {
	
	static final Logger logger = LoggerFactory.getLogger(PdfPipeline.class);
	
	/**
	 * The caller holds this object as well, so it can read the reader set here after parsing.
	 */
	protected final FlattenerContext flattenerContext;
	
	public PdfPipeline(Pipeline<?> next, FlattenerContext flattenerContext) {
		super(next);
		this.flattenerContext = flattenerContext;
	}

	@Override
	public Pipeline<?> init(WorkerContext context) throws PipelineException {
		context.put(getContextKey(), this.flattenerContext);
		return super.init(context);
	}

	@Override
	public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		return super.open(context, t, po);
	}
	
	@Override
	public Pipeline<?> content(WorkerContext ctx, Tag currentTag,
			String text, ProcessObject po) throws PipelineException {
		try {
			if (("chunk".equalsIgnoreCase(currentTag.getName())) &&
				currentTag.getParent() != null && "document".equalsIgnoreCase(currentTag.getParent().getName())) {
				// Each matching content call replaces any reader already set; an IOException from
				// decoding or parsing is logged and rethrown as a PipelineException.
				ByteArrayInputStream byteInputStream = new ByteArrayInputStream(Base64.decode(text));
				this.flattenerContext.setReader(new PdfReader(byteInputStream));
			}
		} catch (IOException ioexc) {
			if (logger.isErrorEnabled()) {
				logger.error("",ioexc);
			}
			throw new PipelineException(ioexc);
		}
		return super.content(ctx, currentTag, text, po);
	}

	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		return super.close(context, t, po);
	}
}
