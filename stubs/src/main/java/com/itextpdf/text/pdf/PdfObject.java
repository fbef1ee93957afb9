/*
 * Stand-in for the outside API (PdfObject): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfObject {
    public static final int ARRAY = 1;
    public static final int BOOLEAN = 2;
    public static final int DICTIONARY = 3;
    public static final int INDIRECT = 4;
    public static final int NAME = 5;
    public static final int NULL = 6;
    public static final int NUMBER = 7;
    public static final int STREAM = 8;
    public static final int STRING = 9;
    public  boolean isArray() {
        throw new UnsupportedOperationException();
    }
    public  boolean isDictionary() {
        throw new UnsupportedOperationException();
    }
    public  boolean isIndirect() {
        throw new UnsupportedOperationException();
    }
    public  boolean isString() {
        throw new UnsupportedOperationException();
    }
    public  int type() {
        throw new UnsupportedOperationException();
    }
}
