/*
 * Stand-in for the outside API (PdfAConformanceLevel): not the original library. The PDF/A levels;
 * the stand-in PdfWriter reads the part number and conformance letter from the name.
 */
package com.itextpdf.text.pdf;

public enum PdfAConformanceLevel {
    PDF_A_1A, PDF_A_1B, PDF_A_2A, PDF_A_2B, PDF_A_2U, PDF_A_3A, PDF_A_3B, PDF_A_3U
}
