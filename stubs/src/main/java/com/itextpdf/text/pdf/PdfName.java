/*
 * Stand-in for the outside API (PdfName): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfName; equal names are equal (and hash alike), so they work as map keys.
 */
package com.itextpdf.text.pdf;

/**
 * Only these few names exist as constants in this stub, while iText's PdfName declares many more
 * (such as TYPE or PAGE); any other name must be built with the String constructor.
 */
public class PdfName extends PdfObject {
    public static final PdfName ACROFORM = new PdfName("AcroForm");
    public static final PdfName ALT = new PdfName("Alt");
    public static final PdfName AP = new PdfName("AP");
    public static final PdfName ARTIFACT = new PdfName("Artifact");
    public static final PdfName BBOX = new PdfName("BBox");
    public static final PdfName DESC = new PdfName("Desc");
    public static final PdfName DESCENDANTFONTS = new PdfName("DescendantFonts");
    public static final PdfName DIV = new PdfName("Div");
    public static final PdfName DR = new PdfName("DR");
    public static final PdfName EMBEDDEDFILES = new PdfName("EmbeddedFiles");
    public static final PdfName F = new PdfName("F");
    public static final PdfName FLAGS = new PdfName("Flags");
    public static final PdfName FONT = new PdfName("Font");
    public static final PdfName FONTDESCRIPTOR = new PdfName("FontDescriptor");
    public static final PdfName FONTFAMILY = new PdfName("FontFamily");
    public static final PdfName FONTFILE2 = new PdfName("FontFile2");
    public static final PdfName FONTFILE3 = new PdfName("FontFile3");
    public static final PdfName KIDS = new PdfName("Kids");
    public static final PdfName N = new PdfName("N");
    public static final PdfName NAMES = new PdfName("Names");
    public static final PdfName NM = new PdfName("NM");
    public static final PdfName T = new PdfName("T");
    public static final PdfName TABLE = new PdfName("Table");
    public static final PdfName TD = new PdfName("TD");
    public static final PdfName TFOOT = new PdfName("TFoot");
    public static final PdfName THEAD = new PdfName("THead");
    public static final PdfName TR = new PdfName("TR");
    public static final PdfName TU = new PdfName("TU");
    public static final PdfName XFA = new PdfName("XFA");

    public PdfName(String name) {
        super(new com.lowagie.text.pdf.PdfName(name));
    }

    PdfName(com.lowagie.text.pdf.PdfName name) {
        super(name);
    }

    @Override
    public com.lowagie.text.pdf.PdfName unwrap() {
        return (com.lowagie.text.pdf.PdfName) super.unwrap();
    }
}
