/*
 * Stand-in for the outside API (PdfAppearance), not the original library: the appearance stream of an
 * annotation, a template on an OpenPDF com.lowagie.text.pdf.PdfAppearance.
 */
package com.itextpdf.text.pdf;

public class PdfAppearance extends PdfTemplate {
    private PdfAppearance(PdfWriter writer, com.lowagie.text.pdf.PdfAppearance appearance) {
        super(writer, appearance);
    }

    public static PdfTemplate createAppearance(PdfWriter writer, float width, float height) {
        return new PdfAppearance(writer, com.lowagie.text.pdf.PdfAppearance.createAppearance(writer.unwrap(), width, height));
    }
}
