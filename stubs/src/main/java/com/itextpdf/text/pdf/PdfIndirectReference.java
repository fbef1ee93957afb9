/*
 * Stand-in for the outside API (PdfIndirectReference): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfIndirectReference extends com.itextpdf.text.pdf.PdfObject {
}
