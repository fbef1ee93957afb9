/*
 * Stand-in for the outside API (Barcode39), not the original library: Code 39 (optionally extended to
 * full ASCII) through OpenPDF's com.lowagie.text.pdf.Barcode39.
 */
package com.itextpdf.text.pdf;

public class Barcode39 extends Barcode {
    public Barcode39() {
        super(new com.lowagie.text.pdf.Barcode39());
    }

    /** The bars of the text; throws IllegalArgumentException for a character Code 39 lacks. */
    public static byte[] getBarsCode39(String text) {
        return com.lowagie.text.pdf.Barcode39.getBarsCode39(text);
    }

    /** The text in extended Code 39; throws IllegalArgumentException for a character it lacks. */
    public static String getCode39Ex(String text) {
        return com.lowagie.text.pdf.Barcode39.getCode39Ex(text);
    }

    public void setExtended(boolean extended) {
        barcode.setExtended(extended);
    }

    public void setGenerateChecksum(boolean generateChecksum) {
        barcode.setGenerateChecksum(generateChecksum);
    }
}
