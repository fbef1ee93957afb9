/*
 * Stand-in for the outside API (RuntimeWorkerException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.exceptions;

public class RuntimeWorkerException extends RuntimeException {
    public RuntimeWorkerException() {
        throw new UnsupportedOperationException();
    }
    public RuntimeWorkerException(String p0) {
        throw new UnsupportedOperationException();
    }
    public RuntimeWorkerException(String p0, Throwable p1) {
        throw new UnsupportedOperationException();
    }
    public RuntimeWorkerException(Throwable p0) {
        throw new UnsupportedOperationException();
    }
}
