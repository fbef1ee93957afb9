/*
 * Stand-in for the outside API (FontSelector), not the original library: splits text into chunks, each in
 * the first added font that has its characters. Fonts without a base font get their family's standard face.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Utilities;

import java.util.ArrayList;
import java.util.List;

public class FontSelector {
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

    /** The text as chunks, each in the first font that has its characters (characters none has are dropped). */
    public Phrase process(String text) {
        if (getSize() == 0) {
            throw new IndexOutOfBoundsException("No font is defined.");
        }
        char[] cc = text.toCharArray();
        StringBuffer sb = new StringBuffer();
        Phrase phrase = new Phrase();
        currentFont = null;
        for (int k = 0; k < cc.length; ++k) {
            Chunk chunk = processChar(cc, k, sb);
            if (chunk != null) {
                phrase.add(chunk);
            }
            if (Utilities.isSurrogatePair(cc, k)) {
                ++k;
            }
        }
        if (sb.length() > 0) {
            phrase.add(new Chunk(sb.toString(), currentFont != null ? currentFont : getFont(0)));
        }
        return phrase;
    }

    /**
     * Adds the character (pair) at k to sb; when it needs another font than the current one, returns the
     * chunk of the text gathered before it.
     */
    protected Chunk processChar(char[] cc, int k, StringBuffer sb) {
        char c = cc[k];
        if (c == '\n' || c == '\r') {
            sb.append(c);
            return null;
        }
        boolean pair = Utilities.isSurrogatePair(cc, k);
        int code = pair ? Utilities.convertToUtf32(cc, k) : c;
        for (Font font : fonts) {
            if (font.getBaseFont().charExists(code) || Character.getType(code) == Character.FORMAT) {
                Chunk done = null;
                if (currentFont != font) {
                    if (sb.length() > 0 && currentFont != null) {
                        done = new Chunk(sb.toString(), currentFont);
                        sb.setLength(0);
                    }
                    currentFont = font;
                }
                sb.append(c);
                if (pair) {
                    sb.append(cc[k + 1]);
                }
                return done;
            }
        }
        return null;
    }
}
