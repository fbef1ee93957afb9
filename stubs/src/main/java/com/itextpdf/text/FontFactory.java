/*
 * Stand-in for the outside API (FontFactory), not the original library: holds the default encoding of
 * fonts looked up by name (OpenPDF's WinAnsi, "Cp1252").
 */
package com.itextpdf.text;

public class FontFactory {
    public static String defaultEncoding = com.lowagie.text.pdf.BaseFont.WINANSI;
}
