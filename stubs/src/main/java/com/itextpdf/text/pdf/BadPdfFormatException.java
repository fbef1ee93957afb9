/*
 * Stand-in for the outside API (BadPdfFormatException), not the original library: the exception a copy of
 * a PDF object may declare; the stand-ins never throw it.
 */
package com.itextpdf.text.pdf;

public class BadPdfFormatException extends com.itextpdf.text.DocumentException {
}
