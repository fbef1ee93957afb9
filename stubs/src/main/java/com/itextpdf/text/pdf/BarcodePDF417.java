/*
 * Stand-in for the outside API (BarcodePDF417), not the original library: PDF417 encoded by OpenPDF's
 * com.lowagie.text.pdf.BarcodePDF417; the modules are drawn as rectangles (BarcodeQRCode.placeModules).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;

public class BarcodePDF417 {
    public static final int PDF417_FIXED_COLUMNS = com.lowagie.text.pdf.BarcodePDF417.PDF417_FIXED_COLUMNS;
    public static final int PDF417_FIXED_ROWS = com.lowagie.text.pdf.BarcodePDF417.PDF417_FIXED_ROWS;
    public static final int PDF417_USE_ERROR_LEVEL = com.lowagie.text.pdf.BarcodePDF417.PDF417_USE_ERROR_LEVEL;

    private final com.lowagie.text.pdf.BarcodePDF417 barcode = new com.lowagie.text.pdf.BarcodePDF417();

    public int getOptions() {
        return barcode.getOptions();
    }

    public void setOptions(int options) {
        barcode.setOptions(options);
    }

    public void setCodeColumns(int columns) {
        barcode.setCodeColumns(columns);
    }

    public void setCodeRows(int rows) {
        barcode.setCodeRows(rows);
    }

    /** Error correction level 0 to 8 (used with PDF417_USE_ERROR_LEVEL). */
    public void setErrorLevel(Integer level) {
        barcode.setErrorLevel(level);
    }

    public void setText(byte[] text) {
        barcode.setText(text);
    }

    /** The symbol size in modules: width in module columns, height in rows. */
    public Rectangle getBarcodeSize() {
        barcode.paintCode();
        return new Rectangle(0, 0, barcode.getBitColumns(), barcode.getCodeRows());
    }

    /** Draws the symbol with its lower left corner at the origin; a null color keeps the fill color. */
    public void placeBarcode(PdfContentByte canvas, BaseColor foreground, float moduleHeight, float moduleWidth) {
        barcode.paintCode();
        int columns = barcode.getBitColumns();
        int rows = barcode.getCodeRows();
        byte[] bits = barcode.getOutBits();
        int stride = (columns + 7) / 8;
        BarcodeQRCode.placeModules(canvas, foreground, columns, rows, moduleWidth, moduleHeight,
                (column, row) -> (bits[row * stride + column / 8] & (0x80 >> (column % 8))) != 0);
    }
}
