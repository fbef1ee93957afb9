/*
 * Stand-in for the outside XML-worker API (not the original library): pipeline stage that turns HTML tags
 * into text elements through the tag processors of its HtmlPipelineContext. What a tag produces goes into
 * the content of the nearest open tag that has a stack keeper, and, when there is none, into the
 * ProcessObject as a WritableElement for the next stage. Plain Java.
 */
package com.itextpdf.tool.xml.pipeline.html;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.TagProcessor;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.pipeline.WritableElement;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class HtmlPipeline extends AbstractPipeline<HtmlPipelineContext> {
    private final HtmlPipelineContext hpc;
    private final Deque<StackKeeper> stack = new ArrayDeque<StackKeeper>();

    /** An open tag collecting what its children produce. */
    private static final class StackKeeper {
        final Tag tag;
        final List<Element> content = new ArrayList<Element>();

        StackKeeper(Tag tag) {
            this.tag = tag;
        }
    }

    public HtmlPipeline(HtmlPipelineContext hpc, Pipeline<?> next) {
        super(next);
        this.hpc = hpc;
    }

    @Override
    public Pipeline<?> init(WorkerContext context) throws PipelineException {
        stack.clear();
        context.put(getContextKey(), hpc);
        return getNext();
    }

    @Override
    public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
        TagProcessor tp = hpc.resolveProcessor(t.getName());
        if (tp == null) {
            if (!hpc.isAcceptUnknown()) {
                throw new RuntimeWorkerException("No tag processor for " + t);
            }
        } else {
            addStackKeeper(t, hpc, tp);
            deliver(tp.start(context, t), po);
        }
        return getNext();
    }

    @Override
    public Pipeline<?> content(WorkerContext context, Tag t, String content, ProcessObject po) throws PipelineException {
        // text of a tag without processor is handled by the processor of its nearest known ancestor
        for (Tag tag = t; tag != null; tag = tag.getParent()) {
            TagProcessor tp = hpc.resolveProcessor(tag.getName());
            if (tp != null) {
                deliver(tp.content(context, t, content), po);
                break;
            }
        }
        return getNext();
    }

    @Override
    public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
        TagProcessor tp = hpc.resolveProcessor(t.getName());
        if (tp != null) {
            List<Element> currentContent;
            if (!stack.isEmpty() && stack.peek().tag == t) {
                currentContent = stack.pop().content;
            } else {
                currentContent = new ArrayList<Element>();
            }
            deliver(tp.end(context, t, currentContent), po);
        }
        return getNext();
    }

    /** Gives t a stack keeper, so what its children produce is handed to its processor's end. */
    protected void addStackKeeper(Tag t, HtmlPipelineContext hcc, TagProcessor tp) {
        stack.push(new StackKeeper(t));
    }

    private void deliver(List<Element> elements, ProcessObject po) {
        if (elements == null || elements.isEmpty()) {
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().content.addAll(elements);
        } else {
            po.add(new WritableElement(elements));
        }
    }
}
