/*
 * Stand-in for the outside API (EncodeHintType): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.qrcode;

public enum EncodeHintType {
    ERROR_CORRECTION;
}
