/*
 * Stand-in for the outside API (BarcodeDatamatrix), not the original library: Data Matrix encoded by
 * OpenPDF's com.lowagie.text.pdf.BarcodeDatamatrix (square sizes are forced here by trying them in
 * turn); the modules are drawn as rectangles (BarcodeQRCode.placeModules).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;

import java.io.UnsupportedEncodingException;

public class BarcodeDatamatrix {
    // the square symbol sizes of ECC 200, smallest first
    private static final int[] SQUARE_SIZES = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80,
            88, 96, 104, 120, 132, 144};

    private final com.lowagie.text.pdf.BarcodeDatamatrix barcode = new com.lowagie.text.pdf.BarcodeDatamatrix();
    private boolean forceSquareSize;

    /** Use only square symbols (rectangular ones are allowed otherwise). */
    public void setForceSquareSize(boolean forceSquareSize) {
        this.forceSquareSize = forceSquareSize;
    }

    /** Encodes the text in the smallest symbol that holds it; text no symbol holds leaves none (size 0). */
    public void generate(String text) throws UnsupportedEncodingException {
        if (forceSquareSize) {
            for (int size : SQUARE_SIZES) {
                barcode.setWidth(size);
                barcode.setHeight(size);
                if (barcode.generate(text) == com.lowagie.text.pdf.BarcodeDatamatrix.DM_NO_ERROR) {
                    return;
                }
            }
        } else {
            barcode.setWidth(0);
            barcode.setHeight(0);
            if (barcode.generate(text) == com.lowagie.text.pdf.BarcodeDatamatrix.DM_NO_ERROR) {
                return;
            }
        }
        barcode.setWidth(0);
        barcode.setHeight(0);
    }

    /** Symbol width in modules. */
    public float getWidth() {
        return barcode.getWidth();
    }

    /** Symbol height in modules. */
    public float getHeight() {
        return barcode.getHeight();
    }

    /** Draws the symbol with its lower left corner at the origin; a null color keeps the fill color. */
    public void placeBarcode(PdfContentByte canvas, BaseColor foreground, float moduleHeight, float moduleWidth) {
        byte[] bits = barcode.getImage();
        if (bits == null || barcode.getWidth() == 0) {
            return;
        }
        // no quiet zone is set, so the image is the symbol itself
        int columns = barcode.getWidth();
        int rows = barcode.getHeight();
        int stride = (columns + 7) / 8;
        BarcodeQRCode.placeModules(canvas, foreground, columns, rows, moduleWidth, moduleHeight,
                (column, row) -> (bits[row * stride + column / 8] & (0x80 >> (column % 8))) != 0);
    }
}
