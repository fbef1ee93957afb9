/*
 * Stand-in for the outside API (ObjectContext): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline.ctx;

public class ObjectContext<T> implements com.itextpdf.tool.xml.CustomContext {
    public ObjectContext(T p0) {
        throw new UnsupportedOperationException();
    }
    public  T get() {
        throw new UnsupportedOperationException();
    }
}
