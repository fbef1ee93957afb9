package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.Writable;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.pipeline.WritableElement;
import com.itextpdf.tool.xml.pipeline.ctx.ObjectContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A pipeline to be used only as a final placeholder in a rich text context pipeline so that it collects
 * one or more {@link Element} objects from the {@link WritableElement} objects found in the {@link ProcessObject}
 * and adds them to a local {@link Element} list.
 */
public class LocalContextElementHandlerPipeline extends AbstractPipeline<ObjectContext<List<Element>>>{

	public LocalContextElementHandlerPipeline(Pipeline<?> next) {
		super(next);
	}

	@Override
	public Pipeline<?> init(WorkerContext context) throws PipelineException {
		context.put(getContextKey(), new ObjectContext<List<Element>>(new ArrayList<Element>()));
		return super.init(context);
	}

	@Override
	public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		consume(po, getLocalContext(context).get());
		return super.open(context, t, po);
	}

	@Override
	public Pipeline<?> content(WorkerContext ctx, Tag currentTag,
			String text, ProcessObject po) throws PipelineException {
		consume(po, getLocalContext(ctx).get());
		return super.content(ctx, currentTag, text, po);
	}

	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		consume(po, getLocalContext(context).get());
		return super.close(context, t, po);
	}

	private void consume(ProcessObject po, List<Element> list){
		if(po.containsWritable()){
			Writable w = null;
			while (null != (w = po.poll())) {
				if (w instanceof WritableElement) {
					list.addAll(((WritableElement) w).elements());
				}
			}
		}
	}
}
