/*
 * Stand-in for the outside API (Font), not the original library: a font (base font or standard family, size,
 * style bits, colour). unwrap() builds OpenPDF's com.lowagie.text.Font from the overridable getters, so
 * subclasses' overrides take effect when text is laid out.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

import java.util.Objects;

public class Font implements Comparable<Font> {
    /** The standard families; their faces are OpenPDF's built-in Type 1 fonts. */
    public enum FontFamily {
        COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS, UNDEFINED
    }

    public static final int UNDEFINED = -1;
    public static final int NORMAL = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 4;
    private static final int STRIKETHRU = 8;
    public static final int BOLDITALIC = BOLD | ITALIC;

    private static final int OWN_STYLE_BITS = BOLD | ITALIC | UNDERLINE | STRIKETHRU;

    private FontFamily family;
    private float size;
    private int style;
    private BaseColor color;
    private BaseFont baseFont;

    public Font(FontFamily family, float size, int style, BaseColor color) {
        this.family = family;
        this.size = size;
        this.style = style;
        this.color = color;
    }

    public Font(FontFamily family, float size, int style) {
        this(family, size, style, null);
    }

    public Font(FontFamily family, float size) {
        this(family, size, UNDEFINED, null);
    }

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        this(FontFamily.UNDEFINED, size, style, color);
        this.baseFont = baseFont;
    }

    public Font(BaseFont baseFont, float size, int style) {
        this(baseFont, size, style, null);
    }

    public FontFamily getFamily() {
        return family;
    }

    /** The family name: the base font's family name, else the standard family's name. */
    public String getFamilyname() {
        if (getBaseFont() != null) {
            String[][] names = getBaseFont().getFamilyFontName();
            for (String[] name : names) {
                if ("0".equals(name[2]) || "1033".equals(name[2])) {
                    return name[3];
                }
            }
            return names.length > 0 ? names[0][3] : "unknown";
        }
        switch (family) {
            case COURIER: return "Courier";
            case HELVETICA: return "Helvetica";
            case TIMES_ROMAN: return "Times-Roman";
            case SYMBOL: return "Symbol";
            case ZAPFDINGBATS: return "ZapfDingbats";
            default: return "unknown";
        }
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /** The size used for drawing: 12 when undefined. */
    public float getCalculatedSize() {
        float s = getSize();
        return s == UNDEFINED ? 12 : s;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public BaseColor getColor() {
        return color;
    }

    public void setColor(BaseColor color) {
        this.color = color;
    }

    public BaseFont getBaseFont() {
        return baseFont;
    }

    /**
     * The base font to draw with: the font's own, else the standard face of the family and style
     * (Helvetica for an undefined family). specialEncoding keeps Symbol and ZapfDingbats in their own encoding.
     */
    public BaseFont getCalculatedBaseFont(boolean specialEncoding) {
        if (getBaseFont() != null) {
            return getBaseFont();
        }
        // The families are in the order of OpenPDF's family numbers; UNDEFINED is Helvetica there too.
        com.lowagie.text.pdf.BaseFont bf = new com.lowagie.text.Font(family.ordinal(), UNDEFINED, getStyle())
                .getCalculatedBaseFont(specialEncoding);
        return BaseFont.wrap(bf, bf.getPostscriptFontName());
    }

    /**
     * This font with the set properties of the given one laid over it: size, style bits, colour, and the
     * other's base font or family when it has one.
     */
    public Font difference(Font font) {
        if (font == null) {
            return this;
        }
        float dSize = font.getSize() == UNDEFINED ? getSize() : font.getSize();
        int dStyle = UNDEFINED;
        if (getStyle() != UNDEFINED || font.getStyle() != UNDEFINED) {
            dStyle = (getStyle() == UNDEFINED ? 0 : getStyle()) | (font.getStyle() == UNDEFINED ? 0 : font.getStyle());
        }
        BaseColor dColor = font.getColor() != null ? font.getColor() : getColor();
        if (font.getBaseFont() != null) {
            return new Font(font.getBaseFont(), dSize, dStyle, dColor);
        }
        if (font.getFamily() != FontFamily.UNDEFINED) {
            return new Font(font.getFamily(), dSize, dStyle, dColor);
        }
        if (getBaseFont() != null) {
            return new Font(getBaseFont(), dSize, dStyle, dColor);
        }
        return new Font(getFamily(), dSize, dStyle, dColor);
    }

    @Override
    public int compareTo(Font font) {
        if (font == null) {
            return -1;
        }
        if (!Objects.equals(getBaseFont(), font.getBaseFont())) {
            return 1;
        }
        if (getFamily() != font.getFamily()) {
            return getFamily().compareTo(font.getFamily());
        }
        if (getSize() != font.getSize()) {
            return Float.compare(getSize(), font.getSize());
        }
        if (getStyle() != font.getStyle()) {
            return Integer.compare(getStyle(), font.getStyle());
        }
        if (getColor() == null || font.getColor() == null) {
            return getColor() == font.getColor() ? 0 : getColor() == null ? -1 : 1;
        }
        return Integer.compare(getColor().getRGB(), font.getColor().getRGB());
    }

    /**
     * OpenPDF's font for this one, built from getBaseFont()/getCalculatedBaseFont, getCalculatedSize,
     * getStyle and getColor. Only the bold, italic, underline and strike-through bits go on (other bits are
     * the caller's own); a standard family's face already is bold or italic, so those bits are dropped there.
     */
    public com.lowagie.text.Font unwrap() {
        int s = getStyle() == UNDEFINED ? NORMAL : getStyle() & OWN_STYLE_BITS;
        BaseFont bf = getBaseFont();
        if (bf == null) {
            bf = getCalculatedBaseFont(false);
            if (family != FontFamily.SYMBOL && family != FontFamily.ZAPFDINGBATS) {
                s &= ~BOLDITALIC;
            }
        }
        BaseColor c = getColor();
        return new com.lowagie.text.Font(bf.unwrap(), getCalculatedSize(), s, c == null ? null : c.unwrap());
    }
}
