/*
 * Stand-in for the outside API (EncodeHintType), not the original library: the hints BarcodeQRCode
 * understands, handed on to zxing's com.google.zxing.EncodeHintType.
 */
package com.itextpdf.text.pdf.qrcode;

public enum EncodeHintType {
    /** Value: an ErrorCorrectionLevel. */
    ERROR_CORRECTION
}
