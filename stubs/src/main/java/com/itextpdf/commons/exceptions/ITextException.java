/*
 * Stand-in for the outside API (ITextException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.commons.exceptions;

public class ITextException extends RuntimeException {
    public ITextException(String p0) {
        throw new UnsupportedOperationException();
    }
}
