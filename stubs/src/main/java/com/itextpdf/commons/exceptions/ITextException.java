/*
 * Stand-in for the outside API (ITextException): not the original library. The unchecked base of
 * the library's exceptions.
 */
package com.itextpdf.commons.exceptions;

public class ITextException extends RuntimeException {
    public ITextException(String message) {
        super(message);
    }
}
