/*
 * Stand-in for the outside API (ChunkCssApplier): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.css.apply;

public class ChunkCssApplier {
    public  com.itextpdf.text.Chunk apply(com.itextpdf.text.Chunk p0, com.itextpdf.tool.xml.Tag p1) {
        throw new UnsupportedOperationException();
    }
}
