/*
 * Stand-in for the outside API (PdfTemplate), not the original library: a canvas on an OpenPDF
 * com.lowagie.text.pdf.PdfTemplate (a form XObject), drawn on a page with PdfContentByte.addTemplate.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

public class PdfTemplate extends PdfContentByte {
    PdfTemplate(PdfWriter writer, com.lowagie.text.pdf.PdfTemplate template) {
        super(writer, template);
    }

    public static PdfTemplate createTemplate(PdfWriter writer, float width, float height) {
        return new PdfTemplate(writer, com.lowagie.text.pdf.PdfTemplate.createTemplate(writer.unwrap(), width, height));
    }

    @Override
    public com.lowagie.text.pdf.PdfTemplate unwrap() {
        return (com.lowagie.text.pdf.PdfTemplate) super.unwrap();
    }

    /** Content of a template is not tagged (its marked content would belong to no page). */
    @Override
    public boolean isTagged() {
        return false;
    }

    public Rectangle getBoundingBox() {
        return new Rectangle(((com.lowagie.text.pdf.PdfTemplate) cb).getBoundingBox());
    }

    public void setBoundingBox(Rectangle box) {
        ((com.lowagie.text.pdf.PdfTemplate) cb).setBoundingBox(new com.lowagie.text.Rectangle(box.unwrap()));
    }

    public float getWidth() {
        return ((com.lowagie.text.pdf.PdfTemplate) cb).getWidth();
    }

    public float getHeight() {
        return ((com.lowagie.text.pdf.PdfTemplate) cb).getHeight();
    }

    public void setMatrix(float a, float b, float c, float d, float e, float f) {
        ((com.lowagie.text.pdf.PdfTemplate) cb).setMatrix(a, b, c, d, e, f);
    }
}
