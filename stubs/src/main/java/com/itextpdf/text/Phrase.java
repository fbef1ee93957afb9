/*
 * Stand-in for the outside API (Phrase): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class Phrase implements com.itextpdf.text.TextElementArray,Iterable<com.itextpdf.text.Element> {
    public Phrase() {
        throw new UnsupportedOperationException();
    }
    public  void add(com.itextpdf.text.Element p0) {
        throw new UnsupportedOperationException();
    }
    public  void add(String p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Element get(int p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Font getFont() {
        throw new UnsupportedOperationException();
    }
    public  boolean isEmpty() {
        throw new UnsupportedOperationException();
    }
    public  int size() {
        throw new UnsupportedOperationException();
    }
    public  java.util.Iterator<com.itextpdf.text.Element> iterator() {
        throw new UnsupportedOperationException();
    }
}
