/*
 * Stand-in for the outside API (BarcodeQRCode), not the original library: QR Code encoded with zxing
 * (com.google.zxing.qrcode.encoder.Encoder); the modules are drawn here as rectangles, without a quiet
 * zone.
 */
package com.itextpdf.text.pdf;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.qrcode.EncodeHintType;
import com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.BiPredicate;

public class BarcodeQRCode {
    private final ByteMatrix matrix;
    // modules of the matrix per module drawn, so the symbol is at least width by height
    private final int scale;

    /**
     * Encodes the content; width and height are the least size in modules (each matrix module then
     * takes a whole number of them). Error correction is L unless given in the hints.
     */
    public BarcodeQRCode(String content, int width, int height, Map<EncodeHintType, Object> hints) {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        com.google.zxing.qrcode.decoder.ErrorCorrectionLevel level = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L;
        if (hints != null && hints.get(EncodeHintType.ERROR_CORRECTION) instanceof ErrorCorrectionLevel) {
            level = ((ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION)).unwrap();
        }
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(content)) {
            zxingHints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        try {
            matrix = Encoder.encode(content, level, zxingHints).getMatrix();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        scale = Math.max(1, Math.min(width / matrix.getWidth(), height / matrix.getHeight()));
    }

    /** The symbol size in modules. */
    public Rectangle getBarcodeSize() {
        return new Rectangle(0, 0, matrix.getWidth() * scale, matrix.getHeight() * scale);
    }

    /** Draws the symbol with its lower left corner at the origin; a null color keeps the fill color. */
    public void placeBarcode(PdfContentByte canvas, BaseColor foreground, float moduleSide) {
        float side = moduleSide * scale;
        placeModules(canvas, foreground, matrix.getWidth(), matrix.getHeight(), side, side,
                (column, row) -> matrix.get(column, row) == 1);
    }

    /**
     * Fills the dark modules of a symbol of columns by rows modules, top row first, as rectangles (one per
     * run of dark modules in a row), with the lower left corner at the origin; a null color keeps the fill
     * color. Also draws the Data Matrix and PDF417 symbols.
     */
    static void placeModules(PdfContentByte canvas, BaseColor foreground, int columns, int rows, float moduleWidth,
            float moduleHeight, BiPredicate<Integer, Integer> isDark) {
        canvas.saveState();
        if (foreground != null) {
            canvas.setColorFill(foreground);
        }
        for (int row = 0; row < rows; row++) {
            int start = -1;
            for (int column = 0; column <= columns; column++) {
                boolean dark = column < columns && isDark.test(column, row);
                if (dark && start < 0) {
                    start = column;
                } else if (!dark && start >= 0) {
                    canvas.rectangle(start * moduleWidth, (rows - 1 - row) * moduleHeight, (column - start) * moduleWidth, moduleHeight);
                    start = -1;
                }
            }
        }
        canvas.fill();
        canvas.restoreState();
    }
}
