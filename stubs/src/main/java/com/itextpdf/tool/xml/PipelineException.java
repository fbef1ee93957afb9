/*
 * Stand-in for the outside API (PipelineException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class PipelineException extends Exception {
    public PipelineException(java.io.IOException p0) {
        throw new UnsupportedOperationException();
    }
}
