/*
 * Mirrors eight iText PDF/A conformance levels one to one, each constant holding the
 * PdfAConformanceLevel of the same name. getNormalizedLevel has package access, so only code in
 * this package reads the wrapped level.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import com.itextpdf.text.pdf.PdfAConformanceLevel;

/**
 * <p>
 * Enumeration wrapper for {@link PdfAConformanceLevel}.
 * </p>
 * 
 */
public enum PdfALevel {

	PDF_A_1A(PdfAConformanceLevel.PDF_A_1A),
	PDF_A_1B(PdfAConformanceLevel.PDF_A_1B),
	PDF_A_2A(PdfAConformanceLevel.PDF_A_2A),
	PDF_A_2B(PdfAConformanceLevel.PDF_A_2B),
	PDF_A_2U(PdfAConformanceLevel.PDF_A_2U),
	PDF_A_3A(PdfAConformanceLevel.PDF_A_3A),
	PDF_A_3B(PdfAConformanceLevel.PDF_A_3B),
	PDF_A_3U(PdfAConformanceLevel.PDF_A_3U);

	private PdfAConformanceLevel value;
	private PdfALevel(PdfAConformanceLevel value) {
		this.value = value;
	}

	PdfAConformanceLevel getNormalizedLevel() {
		return value;
	}

}
