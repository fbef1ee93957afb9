/*
 * Stand-in for the outside API (FontProvider), not the original library: looks fonts up by name; the
 * stand-in FontFactoryImp implements it on top of OpenPDF's font registry.
 */
package com.itextpdf.text;

public interface FontProvider {
    Font getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color);
}
