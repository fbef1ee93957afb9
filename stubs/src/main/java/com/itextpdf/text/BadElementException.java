/*
 * Stand-in for the outside API (BadElementException), not the original library: thrown when an element
 * (an image) cannot be built; OpenPDF's com.lowagie.text.BadElementException is turned into this one.
 */
package com.itextpdf.text;

public class BadElementException extends DocumentException {
    public BadElementException(Exception cause) {
        super(cause);
    }
}
