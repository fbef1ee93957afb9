/*
 * Stand-in for the outside API (PRIndirectReference): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PRIndirectReference extends com.itextpdf.text.pdf.PdfIndirectReference {
}
