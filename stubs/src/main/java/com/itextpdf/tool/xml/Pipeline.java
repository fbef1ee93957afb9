/*
 * Stand-in for the outside API (Pipeline): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public interface Pipeline<T> {
    com.itextpdf.tool.xml.Pipeline<?> close(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.ProcessObject p2) throws com.itextpdf.tool.xml.PipelineException;
    com.itextpdf.tool.xml.Pipeline<?> content(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, String p2, com.itextpdf.tool.xml.ProcessObject p3) throws com.itextpdf.tool.xml.PipelineException;
    com.itextpdf.tool.xml.Pipeline<?> getNext();
    com.itextpdf.tool.xml.Pipeline<?> init(com.itextpdf.tool.xml.WorkerContext p0) throws com.itextpdf.tool.xml.PipelineException;
    com.itextpdf.tool.xml.Pipeline<?> open(com.itextpdf.tool.xml.WorkerContext p0, com.itextpdf.tool.xml.Tag p1, com.itextpdf.tool.xml.ProcessObject p2) throws com.itextpdf.tool.xml.PipelineException;
}
