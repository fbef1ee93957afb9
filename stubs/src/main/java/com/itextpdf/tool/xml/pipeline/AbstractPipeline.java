/*
 * Stand-in for the outside API (AbstractPipeline): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline;

public class AbstractPipeline<T> implements com.itextpdf.tool.xml.Pipeline<T> {
    public AbstractPipeline(com.itextpdf.tool.xml.Pipeline<?> p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Pipeline<?> close(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.ProcessObject p2) throws com.itextpdf.tool.xml.PipelineException {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Pipeline<?> content(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, String p2, com.itextpdf.tool.xml.ProcessObject p3) throws com.itextpdf.tool.xml.PipelineException {
        throw new UnsupportedOperationException();
    }
    public  Object getContextKey() {
        throw new UnsupportedOperationException();
    }
    public  T getLocalContext(com.itextpdf.tool.xml.WorkerContext p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Pipeline<?> getNext() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Pipeline<?> init(com.itextpdf.tool.xml.WorkerContext p0) throws com.itextpdf.tool.xml.PipelineException {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Pipeline<?> open(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.ProcessObject p2) throws com.itextpdf.tool.xml.PipelineException {
        throw new UnsupportedOperationException();
    }
}
