/*
 * Stand-in for the outside XML-worker API (not the original library): base pipeline stage that passes
 * every event on to its next stage and stores its per-run context in the WorkerContext under its own key.
 * Plain Java.
 */
package com.itextpdf.tool.xml.pipeline;

import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;

public class AbstractPipeline<T> implements Pipeline<T> {
    private final Pipeline<?> next;

    public AbstractPipeline(Pipeline<?> next) {
        this.next = next;
    }

    public Pipeline<?> init(WorkerContext context) throws PipelineException {
        return getNext();
    }

    public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
        return getNext();
    }

    public Pipeline<?> content(WorkerContext context, Tag t, String content, ProcessObject po) throws PipelineException {
        return getNext();
    }

    public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
        return getNext();
    }

    public Pipeline<?> getNext() {
        return next;
    }

    /** The key of this stage's context: the stage itself, so every instance has its own. */
    public Object getContextKey() {
        return this;
    }

    /** The context this stage stored in init; null when init has not run in this WorkerContext. */
    @SuppressWarnings("unchecked")
    public T getLocalContext(WorkerContext context) {
        try {
            return (T) context.get(getContextKey());
        } catch (NoCustomContextException e) {
            return null;
        }
    }
}
