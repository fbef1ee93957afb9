/*
 * Stand-in for the outside API (BadElementException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class BadElementException extends com.itextpdf.text.DocumentException {
}
