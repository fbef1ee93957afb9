/*
 * Stand-in for the outside API (FontSelector), not the original library: the fonts to split text
 * into chunks with, each chunk in the first added font that has its characters (the subclass splits). Fonts
 * without a base font get their family's standard face.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;

import java.util.ArrayList;
import java.util.List;

public abstract class FontSelector {
    private final List<Font> fonts = new ArrayList<Font>();
    /** The font of the text gathered so far. */
    protected Font currentFont;

    /** Adds a font to try after the ones already added. */
    public void addFont(Font font) {
        if (font.getBaseFont() != null) {
            fonts.add(font);
            return;
        }
        int style = font.getStyle();
        if (style != Font.UNDEFINED && font.getFamily() != Font.FontFamily.SYMBOL
                && font.getFamily() != Font.FontFamily.ZAPFDINGBATS) {
            style &= ~Font.BOLDITALIC; // the standard face already is bold or italic
        }
        fonts.add(new Font(font.getCalculatedBaseFont(true), font.getSize(), style, font.getColor()));
    }

    public Font getFont(int index) {
        return fonts.get(index);
    }

    public int getSize() {
        return fonts.size();
    }

    /** The text as chunks, each in the first font that has its characters. */
    public abstract Phrase process(String text);

    /**
     * Adds the character (pair) at k to sb; when it needs another font than the current one, returns the
     * chunk of the text gathered before it.
     */
    protected abstract Chunk processChar(char[] cc, int k, StringBuffer sb);
}
