/*
 * Stand-in for the outside API (PdfRectangle): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfRectangle (a rectangle array with a rotation of 90 or 270 degrees
 * folded into its coordinates).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

public class PdfRectangle extends PdfArray {
    public PdfRectangle(Rectangle rectangle, int rotation) {
        super(new com.lowagie.text.pdf.PdfRectangle(rectangle.getLeft(), rectangle.getBottom(), rectangle.getRight(),
                rectangle.getBottom() + rectangle.getHeight(), rotation));
    }

    public Rectangle getRectangle() {
        com.lowagie.text.pdf.PdfRectangle rectangle = unwrap();
        return new Rectangle(rectangle.left(), rectangle.bottom(), rectangle.right(), rectangle.top());
    }

    @Override
    public com.lowagie.text.pdf.PdfRectangle unwrap() {
        return (com.lowagie.text.pdf.PdfRectangle) super.unwrap();
    }
}
