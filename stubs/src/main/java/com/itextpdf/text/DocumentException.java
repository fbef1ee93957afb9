/*
 * Stand-in for the outside API (DocumentException), not the original library: the checked exception of
 * document building; OpenPDF's com.lowagie.text.DocumentException is turned into this one.
 */
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException() {
    }

    public DocumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
