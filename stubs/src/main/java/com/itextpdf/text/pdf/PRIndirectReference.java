/*
 * Stand-in for the outside API (PRIndirectReference): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PRIndirectReference, a reference read from a PdfReader.
 */
package com.itextpdf.text.pdf;

public class PRIndirectReference extends PdfIndirectReference {
    PRIndirectReference(com.lowagie.text.pdf.PRIndirectReference reference) {
        super(reference);
    }

    @Override
    public com.lowagie.text.pdf.PRIndirectReference unwrap() {
        return (com.lowagie.text.pdf.PRIndirectReference) super.unwrap();
    }

    /** Equal when they point to the same object of the same reader. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PRIndirectReference)) {
            return false;
        }
        com.lowagie.text.pdf.PRIndirectReference a = unwrap();
        com.lowagie.text.pdf.PRIndirectReference b = ((PRIndirectReference) other).unwrap();
        return a.getReader() == b.getReader() && a.getNumber() == b.getNumber() && a.getGeneration() == b.getGeneration();
    }

    @Override
    public int hashCode() {
        return unwrap().getNumber() * 31 + unwrap().getGeneration();
    }
}
