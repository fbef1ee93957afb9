/*
 * Stand-in for the outside API (ListItem): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class ListItem extends com.itextpdf.text.Paragraph {
    public ListItem() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Chunk getListSymbol() {
        throw new UnsupportedOperationException();
    }
    public  void setListSymbol(com.itextpdf.text.Chunk p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMultipliedLeading(float p0) {
        throw new UnsupportedOperationException();
    }
}
