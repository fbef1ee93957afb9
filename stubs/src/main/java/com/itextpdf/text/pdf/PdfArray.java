/*
 * Stand-in for the outside API (PdfArray): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfArray extends com.itextpdf.text.pdf.PdfObject implements Iterable<com.itextpdf.text.pdf.PdfObject> {
    public PdfArray() {
        throw new UnsupportedOperationException();
    }
    public  void add(com.itextpdf.text.pdf.PdfObject p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfDictionary getAsDict(int p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfNumber getAsNumber(int p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfString getAsString(int p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfObject getPdfObject(int p0) {
        throw new UnsupportedOperationException();
    }
    public  java.util.Iterator<com.itextpdf.text.pdf.PdfObject> listIterator() {
        throw new UnsupportedOperationException();
    }
    public  int size() {
        throw new UnsupportedOperationException();
    }
    public  java.util.Iterator<com.itextpdf.text.pdf.PdfObject> iterator() {
        throw new UnsupportedOperationException();
    }
}
