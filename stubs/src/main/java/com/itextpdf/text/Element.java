/*
 * Stand-in for the outside API (Element): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public interface Element {
    int ALIGN_CENTER = 1;
    int ALIGN_JUSTIFIED = 2;
    int ALIGN_JUSTIFIED_ALL = 3;
    int ALIGN_LEFT = 4;
    int ALIGN_RIGHT = 5;
    int ALIGN_UNDEFINED = 6;
    default  java.util.List<com.itextpdf.text.Chunk> getChunks() {
        throw new UnsupportedOperationException();
    }
    default  boolean isContent() {
        throw new UnsupportedOperationException();
    }
    default  boolean isNestable() {
        throw new UnsupportedOperationException();
    }
    default  boolean process(com.itextpdf.text.ElementListener p0) {
        throw new UnsupportedOperationException();
    }
    default  int type() {
        throw new UnsupportedOperationException();
    }
}
