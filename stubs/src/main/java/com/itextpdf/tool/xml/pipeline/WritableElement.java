/*
 * Stand-in for the outside API (WritableElement): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.pipeline;

public class WritableElement implements com.itextpdf.tool.xml.Writable {
    public  java.util.List<com.itextpdf.text.Element> elements() {
        throw new UnsupportedOperationException();
    }
}
