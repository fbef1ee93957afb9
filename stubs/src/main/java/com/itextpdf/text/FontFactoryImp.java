/*
 * Stand-in for the outside API (FontFactoryImp), not the original library: finds fonts by name among the
 * built-in fonts and the registered font files, handed on to OpenPDF's com.lowagie.text.FontFactoryImp.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class FontFactoryImp implements FontProvider {
    private final com.lowagie.text.FontFactoryImp registry = new com.lowagie.text.FontFactoryImp();

    /** Registers the font files (TrueType, OpenType, collections, AFM) in a directory by font and family names. */
    public void registerDirectory(String directory, boolean scanSubdirectories) {
        registry.registerDirectory(directory, scanSubdirectories);
    }

    /** The base font of that name or family, or null when none is known or it cannot be loaded. */
    public BaseFont getBaseFont(String fontname, String encoding, boolean embedded, boolean cached) {
        return find(fontname, encoding, embedded, Font.UNDEFINED, Font.UNDEFINED, null, cached).getBaseFont();
    }

    public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color) {
        return find(fontname, encoding, embedded, size, style, color, true);
    }

    public Font getFont(String fontname, String encoding, float size, int style) {
        return find(fontname, encoding, registry.defaultEmbedding, size, style, null, true);
    }

    /**
     * A family name picks the family's face for the style; the style then keeps only the bits the face
     * lacks. A font that is not found gives a font without base font.
     */
    private Font find(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color,
            boolean cached) {
        com.lowagie.text.Font found;
        try {
            found = registry.getFont(fontname, encoding, embedded, size, style, null, cached);
        } catch (RuntimeException e) {
            found = null;
        }
        if (found == null || found.getBaseFont() == null) {
            return new Font(Font.FontFamily.UNDEFINED, size, style, color);
        }
        com.lowagie.text.pdf.BaseFont bf = found.getBaseFont();
        Object path = registry.getFontPath(bf.getPostscriptFontName().toLowerCase());
        for (String[] name : bf.getFullFontName()) {
            path = path != null ? path : registry.getFontPath(name[3].toLowerCase());
        }
        return new Font(BaseFont.wrap(bf, path), size, found.getStyle(), color);
    }
}
