/*
 * Stand-in for the outside API (WorkerContext): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class WorkerContext {
    public  com.itextpdf.tool.xml.Tag getCurrentTag() {
        throw new UnsupportedOperationException();
    }
    public  void put(Object p0, com.itextpdf.tool.xml.CustomContext p1) {
        throw new UnsupportedOperationException();
    }
    public  void setCurrentTag(com.itextpdf.tool.xml.Tag p0) {
        throw new UnsupportedOperationException();
    }
}
