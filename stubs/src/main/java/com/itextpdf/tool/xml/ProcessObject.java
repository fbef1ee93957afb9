/*
 * Stand-in for the outside API (ProcessObject): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class ProcessObject {
    public ProcessObject() {
        throw new UnsupportedOperationException();
    }
    public  boolean containsWritable() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Writable poll() {
        throw new UnsupportedOperationException();
    }
}
