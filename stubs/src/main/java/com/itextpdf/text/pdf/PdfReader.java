/*
 * Stand-in for the outside API (PdfReader): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfReader {
    public PdfReader(java.io.ByteArrayInputStream p0) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.AcroFields getAcroFields() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.pdf.PdfDictionary getCatalog() {
        throw new UnsupportedOperationException();
    }
    public  java.util.Map<String,String> getInfo() {
        throw new UnsupportedOperationException();
    }
    public  byte[] getMetadata() {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.PdfObject getPdfObject(com.itextpdf.text.pdf.PdfObject p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.text.pdf.PdfObject getPdfObjectRelease(com.itextpdf.text.pdf.PRIndirectReference p0) {
        throw new UnsupportedOperationException();
    }
    public static  byte[] getStreamBytes(com.itextpdf.text.pdf.PRStream p0) {
        throw new UnsupportedOperationException();
    }
}
