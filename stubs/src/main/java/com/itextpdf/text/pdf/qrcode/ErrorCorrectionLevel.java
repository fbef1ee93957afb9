/*
 * Stand-in for the outside API (ErrorCorrectionLevel): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.qrcode;

public class ErrorCorrectionLevel {
    public static com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel H;
    public static com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel L;
    public static com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel M;
    public static com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel Q;
}
