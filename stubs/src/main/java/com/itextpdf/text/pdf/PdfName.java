/*
 * Stand-in for the outside API (PdfName): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf;

public class PdfName {
    public PdfName(String p0) {
        throw new UnsupportedOperationException();
    }
    public static com.itextpdf.text.pdf.PdfName ALT;
    public static com.itextpdf.text.pdf.PdfName AP;
    public static com.itextpdf.text.pdf.PdfName ARTIFACT;
    public static com.itextpdf.text.pdf.PdfName BBOX;
    public static com.itextpdf.text.pdf.PdfName DESC;
    public static com.itextpdf.text.pdf.PdfName DESCENDANTFONTS;
    public static com.itextpdf.text.pdf.PdfName DIV;
    public static com.itextpdf.text.pdf.PdfName DR;
    public static com.itextpdf.text.pdf.PdfName EMBEDDEDFILES;
    public static com.itextpdf.text.pdf.PdfName F;
    public static com.itextpdf.text.pdf.PdfName FLAGS;
    public static com.itextpdf.text.pdf.PdfName FONT;
    public static com.itextpdf.text.pdf.PdfName FONTDESCRIPTOR;
    public static com.itextpdf.text.pdf.PdfName FONTFAMILY;
    public static com.itextpdf.text.pdf.PdfName FONTFILE2;
    public static com.itextpdf.text.pdf.PdfName FONTFILE3;
    public static com.itextpdf.text.pdf.PdfName KIDS;
    public static com.itextpdf.text.pdf.PdfName N;
    public static com.itextpdf.text.pdf.PdfName NAMES;
    public static com.itextpdf.text.pdf.PdfName NM;
    public static com.itextpdf.text.pdf.PdfName T;
    public static com.itextpdf.text.pdf.PdfName TABLE;
    public static com.itextpdf.text.pdf.PdfName TD;
    public static com.itextpdf.text.pdf.PdfName TFOOT;
    public static com.itextpdf.text.pdf.PdfName THEAD;
    public static com.itextpdf.text.pdf.PdfName TR;
    public static com.itextpdf.text.pdf.PdfName TU;
}
