/*
 * Stand-in for the outside API (List): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class List implements com.itextpdf.text.Element {
    public  void add(com.itextpdf.text.Element p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.List cloneShallow() {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<com.itextpdf.text.Element> getItems() {
        throw new UnsupportedOperationException();
    }
    public  boolean isEmpty() {
        throw new UnsupportedOperationException();
    }
}
