/*
 * Stand-in for the outside XML-worker API (not the original library): one stage of the chain the XMLWorker
 * hands parse events to. Each call returns the next stage to call, or null to stop. Plain Java.
 */
package com.itextpdf.tool.xml;

public interface Pipeline<T> {
    Pipeline<?> init(WorkerContext context) throws PipelineException;

    Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po) throws PipelineException;

    Pipeline<?> content(WorkerContext context, Tag t, String content, ProcessObject po) throws PipelineException;

    Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) throws PipelineException;

    Pipeline<?> getNext();
}
