/*
 * Stand-in for the outside API (ErrorCorrectionLevel), not the original library: the QR Code error
 * correction levels, handed on to zxing's com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.
 */
package com.itextpdf.text.pdf.qrcode;

public final class ErrorCorrectionLevel {
    /** About 7% of the codewords can be restored. */
    public static final ErrorCorrectionLevel L = new ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L);
    /** About 15%. */
    public static final ErrorCorrectionLevel M = new ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M);
    /** About 25%. */
    public static final ErrorCorrectionLevel Q = new ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q);
    /** About 30%. */
    public static final ErrorCorrectionLevel H = new ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);

    private final com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level;

    private ErrorCorrectionLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level) {
        this.level = level;
    }

    /** The zxing level. */
    public com.google.zxing.qrcode.decoder.ErrorCorrectionLevel unwrap() {
        return level;
    }
}
