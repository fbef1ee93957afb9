/*
 * Stand-in for the outside API (PdfFormField), not the original library: holds an OpenPDF
 * com.lowagie.text.pdf.PdfFormField (a field merged with its widget) and hands every call on to it.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

public class PdfFormField extends PdfAnnotation {
    public static final int FF_READ_ONLY = com.lowagie.text.pdf.PdfFormField.FF_READ_ONLY;

    private final com.lowagie.text.pdf.PdfFormField field;

    private PdfFormField(com.lowagie.text.pdf.PdfFormField field) {
        this.field = field;
    }

    public static PdfFormField createCheckBox(PdfWriter writer) {
        return new PdfFormField(com.lowagie.text.pdf.PdfFormField.createCheckBox(writer.unwrap()));
    }

    /** The OpenPDF field behind this one. */
    public com.lowagie.text.pdf.PdfFormField unwrap() {
        return field;
    }

    public void put(PdfName key, PdfString value) {
        field.put(key.unwrap(), value.unwrap());
    }

    public void setWidget(Rectangle rect, PdfName highlight) {
        field.setWidget(rect.unwrap(), highlight.unwrap());
    }

    /** Annotation flags (/F). */
    public void setFlags(int flags) {
        field.setFlags(flags);
    }

    /** Field flags (/Ff), added to those set. */
    public void setFieldFlags(int flags) {
        field.setFieldFlags(flags);
    }

    /** Puts the widget on the current page (/P). */
    public void setPage() {
        field.setPage();
    }

    public void setAppearance(PdfName type, String state, PdfTemplate appearance) {
        field.setAppearance(type.unwrap(), state, appearance.unwrap());
    }

    public void setAppearanceState(String state) {
        field.setAppearanceState(state);
    }

    public void setValueAsName(String value) {
        field.setValueAsName(value);
    }
}
