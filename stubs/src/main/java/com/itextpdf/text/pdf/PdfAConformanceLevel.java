/*
 * Stand-in for the outside API (PdfAConformanceLevel): not the original library. The PDF/A levels
 * with the part number and conformance letter a writer puts in the XMP pdfaid schema.
 */
package com.itextpdf.text.pdf;

public enum PdfAConformanceLevel {
    PDF_A_1A, PDF_A_1B, PDF_A_2A, PDF_A_2B, PDF_A_2U, PDF_A_3A, PDF_A_3B, PDF_A_3U;

    /** "1", "2" or "3" (pdfaid:part). */
    public String getPart() {
        return name().substring(6, 7);
    }

    /** "A", "B" or "U" (pdfaid:conformance). */
    public String getConformance() {
        return name().substring(7);
    }
}
