/*
 * Stand-in for the outside API (Document): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Document {
    public Document() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Rectangle getPageSize() {
        throw new UnsupportedOperationException();
    }
    public  void newPage() {
        throw new UnsupportedOperationException();
    }
    public  void open() {
        throw new UnsupportedOperationException();
    }
}
