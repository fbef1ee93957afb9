/*
 * Stand-in for the outside API (IAccessibleElement): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.interfaces;

public interface IAccessibleElement {
    default  com.itextpdf.text.pdf.PdfObject getAccessibleAttribute(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
    default  java.util.HashMap<com.itextpdf.text.pdf.PdfName,com.itextpdf.text.pdf.PdfObject> getAccessibleAttributes() {
        throw new UnsupportedOperationException();
    }
    default  com.itextpdf.text.AccessibleElementId getId() {
        throw new UnsupportedOperationException();
    }
    default  com.itextpdf.text.pdf.PdfName getRole() {
        throw new UnsupportedOperationException();
    }
    default  boolean isInline() {
        throw new UnsupportedOperationException();
    }
    default  void setAccessibleAttribute(com.itextpdf.text.pdf.PdfName p0, com.itextpdf.text.pdf.PdfObject p1) {
        throw new UnsupportedOperationException();
    }
    default  void setId(com.itextpdf.text.AccessibleElementId p0) {
        throw new UnsupportedOperationException();
    }
    default  void setRole(com.itextpdf.text.pdf.PdfName p0) {
        throw new UnsupportedOperationException();
    }
}
