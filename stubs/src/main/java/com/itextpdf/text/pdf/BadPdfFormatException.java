/*
 * Stand-in for the outside API (BadPdfFormatException), not the original library: thrown when a PDF
 * object cannot be copied or written.
 */
package com.itextpdf.text.pdf;

public class BadPdfFormatException extends com.itextpdf.text.DocumentException {
    public BadPdfFormatException(String message) {
        super(message);
    }
}
