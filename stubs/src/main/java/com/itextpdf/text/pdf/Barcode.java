/*
 * Stand-in for the outside API (Barcode), not the original library: a linear barcode; holds an OpenPDF
 * com.lowagie.text.pdf.Barcode of the subclass's symbology and hands every call on to it.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;

public abstract class Barcode {
    protected final com.lowagie.text.pdf.Barcode barcode;

    Barcode(com.lowagie.text.pdf.Barcode barcode) {
        this.barcode = barcode;
    }

    /** Size in points of the bars (and text, if a font is set), for the current code. */
    public Rectangle getBarcodeSize() {
        return new Rectangle(barcode.getBarcodeSize());
    }

    /** Width of the narrowest bar, in points. */
    public float getX() {
        return barcode.getX();
    }

    public void setX(float x) {
        barcode.setX(x);
    }

    /** Wide to narrow bar ratio. */
    public void setN(Float n) {
        barcode.setN(n);
    }

    public void setBarHeight(float height) {
        barcode.setBarHeight(height);
    }

    public void setCode(String code) {
        barcode.setCode(code);
    }

    /** The font of the text under the bars (a BaseFont), or null for bars only. */
    public void setFont(Object font) {
        barcode.setFont(font == null ? null : ((BaseFont) font).unwrap());
    }

    /** Draws the barcode with its lower left corner at the origin; null colors draw black. */
    public void placeBarcode(PdfContentByte canvas, BaseColor barColor, BaseColor textColor) {
        barcode.placeBarcode(canvas.unwrap(), barColor == null ? null : barColor.unwrap(),
                textColor == null ? null : textColor.unwrap());
    }
}
