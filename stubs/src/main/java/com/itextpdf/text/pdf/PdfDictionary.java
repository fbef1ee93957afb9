/*
 * Stand-in for the outside API (PdfDictionary): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfDictionary extends com.itextpdf.text.pdf.PdfObject {
    public PdfDictionary() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfObject get(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfArray getAsArray(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfDictionary getAsDict(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfNumber getAsNumber(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfStream getAsStream(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfString getAsString(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    public  java.util.Set<com.itextpdf.text.pdf.PdfName> getKeys() {
        throw new UnsupportedOperationException();
    }
    public  void put(com.itextpdf.text.pdf.PdfName p0, com.itextpdf.text.pdf.PdfObject p1) {
        throw new UnsupportedOperationException();
    }
}
