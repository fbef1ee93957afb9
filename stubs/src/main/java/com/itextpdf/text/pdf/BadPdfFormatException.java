/*
 * Stand-in for the outside API (BadPdfFormatException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class BadPdfFormatException extends com.itextpdf.text.DocumentException {
}
