/*
 * Font subclass that carries a FontProvider, adds family-level and "normal" style bits, and
 * defines merging and ordering for fonts. difference lays another font over this one: size, style
 * and color fall back to this font's values when the other leaves them undefined. It then either
 * wraps an existing base font or family in a new XFAFont, or asks the provider for a font in the
 * merged style. A static atomic counter gives each instance a creation rank, which compareTo uses
 * to order fonts whose base fonts differ.
 */
package com.itextpdf.tool.xml.xtra.xfa.font;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.BaseFont;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class XFAFont extends Font {
    /**
     * Bits above Font's own style flags: the family bits are folded into Font.BOLD and Font.ITALIC
     * during difference, while WEIGHT_NORMAL and STYLE_NORMAL in the other font strip bold or
     * italic from this font's style.
     */
    public static final int BOLD_FONT_FAMILY = 16;
    public static final int ITALIC_FONT_FAMILY = 32;
    public static final int STYLE_NORMAL = 64;
    public static final int WEIGHT_NORMAL = 128;
    public static final int BOLD_ITALIC_FONT_FAMILY = BOLD_FONT_FAMILY | ITALIC_FONT_FAMILY;

    /**
     * Shared by all instances; getAndIncrement gives each new font a distinct rank, even when
     * fonts are built on several threads.
     */
    private static final AtomicInteger INSTANCE_COUNTER = new AtomicInteger();

    /**
     * A per-instance number used in the {@link #compareTo(Font)} method to order fonts with different base fonts.
     */
    private final int instanceId;

    /**
     * Used by difference to look up a font by family name when no existing base font fits the
     * merged style or encoding; every XFAFont that difference builds directly gets the same
     * provider.
     */
    private final FontProvider fontProvider;

    public XFAFont(BaseFont bf, float size, int style, BaseColor color, FontProvider fontProvider) {
        super(bf, size, style, color);
        this.fontProvider = fontProvider;
        this.instanceId = INSTANCE_COUNTER.getAndIncrement();
    }

    public XFAFont(FontFamily family, float size, int style, BaseColor color, FontProvider fontProvider) {
        super(family, size, style, color);
        this.fontProvider = fontProvider;
        this.instanceId = INSTANCE_COUNTER.getAndIncrement();
    }

    public XFAFont(BaseFont bf, float size, int style, FontProvider fontProvider) {
        super(bf, size, style);
        this.fontProvider = fontProvider;
        this.instanceId = INSTANCE_COUNTER.getAndIncrement();
    }

    public XFAFont(FontFamily family, float size, int style, FontProvider fontProvider) {
        super(family, size, style);
        this.fontProvider = fontProvider;
        this.instanceId = INSTANCE_COUNTER.getAndIncrement();
    }

    public XFAFont(FontFamily family, float size, FontProvider fontProvider) {
        super(family, size);
        this.fontProvider = fontProvider;
        this.instanceId = INSTANCE_COUNTER.getAndIncrement();
    }

    @Override
    public Font difference(Font font) {
        // A null encoding means any encoding of the reused base font is accepted.
        return difference(font, null);
    }

    @SuppressWarnings("squid:HiddenFieldCheck")
    public Font difference(Font font, String encoding) {
        // A null font has nothing to merge, so this same instance is returned, not a copy.
        if (font == null) {
            return this;
        }
        Font xfaFont;

        // size
        float dSize = font.getSize();
        if (dSize == UNDEFINED) {
            dSize = this.getSize();
        }

        // style
        int dStyle = -1;
        int thisStyle = this.getStyle();
        int otherStyle = font.getStyle();

        // If both styles are undefined, dStyle stays UNDEFINED; an explicit 0 in the other font
        // resets the style to plain. Example: this=48 (both family bits) becomes 3; other=128
        // (WEIGHT_NORMAL) clears bold, giving 2; dStyle = 2|128 = 130.
        if (thisStyle != UNDEFINED || otherStyle != UNDEFINED) {
            if (otherStyle == 0) {
                dStyle = 0;
            } else {
                if (thisStyle == UNDEFINED) {
                    thisStyle = 0;
                } else {
                    if ((thisStyle & BOLD_FONT_FAMILY) != 0) {
                        thisStyle &= ~BOLD_FONT_FAMILY;
                        thisStyle |= Font.BOLD;
                    }
                    if ((thisStyle & ITALIC_FONT_FAMILY) != 0) {
                        thisStyle &= ~ITALIC_FONT_FAMILY;
                        thisStyle |= Font.ITALIC;
                    }
                }

                if (otherStyle == UNDEFINED) {
                    otherStyle = 0;
                } else {
                    if ((otherStyle & BOLD_FONT_FAMILY) != 0) {
                        otherStyle &= ~BOLD_FONT_FAMILY;
                        otherStyle |= Font.BOLD;
                    }
                    if ((otherStyle & ITALIC_FONT_FAMILY) != 0) {
                        otherStyle &= ~ITALIC_FONT_FAMILY;
                        otherStyle |= Font.ITALIC;
                    }
                }
                if ((otherStyle & WEIGHT_NORMAL) != 0) {
                    thisStyle &= ~Font.BOLD;
                }
                if ((otherStyle & STYLE_NORMAL) != 0) {
                    thisStyle &= ~Font.ITALIC;
                }
                dStyle = thisStyle | otherStyle;
            }
        }

        // When style is undefined, whether it is bold or italic is taken from the provided font's name,
        // and the resulting font's style is reset to undefined afterwards.
        boolean revertStyle = false;
        // otherStyle is set to the same value so that the reuse branches below are taken; with no
        // base font the guess stays UNDEFINED.
        if (dStyle == UNDEFINED) {
            revertStyle = true;
            dStyle = otherStyle = getStyle(font.getBaseFont());
        }

        // color
        BaseColor dColor = font.getColor();
        if (dColor == null) {
            dColor = this.getColor();
        }

        // family
        if (font.getBaseFont() != null) {
            // The other font's base font is reused only when the merged style equals its
            // normalized style and the encoding fits; otherwise the provider builds the family in
            // dStyle, using the requested encoding or else the other base font's own.
            if (dStyle == otherStyle && (encoding == null || encoding.equals(font.getBaseFont().getEncoding()))) {
                xfaFont = new XFAFont(font.getBaseFont(), dSize, font.getStyle(), dColor, this.fontProvider);
            } else {
                xfaFont = this.fontProvider.getFont(
                        font.getFamilyname(),
                        encoding == null ? font.getBaseFont().getEncoding() : encoding,
                        false, dSize, dStyle, dColor);
            }
        } else if (font.getFamily() != FontFamily.UNDEFINED) {
            // Same choice for a font known only by its family; here the encoding goes to the
            // provider as given, even when null.
            if (dStyle == otherStyle) {
                xfaFont = new XFAFont(font.getFamily(), dSize, font.getStyle(), dColor, this.fontProvider);
            } else {
                xfaFont = this.fontProvider.getFont(font.getFamilyname(), encoding, false, dSize, dStyle, dColor);
            }
        } else if (this.getBaseFont() != null) {
            // Neither base font nor family comes from the other font, so this font's base font is
            // reused if the merged style equals this font's normalized style.
            if (dStyle == thisStyle && (encoding == null || encoding.equals(getBaseFont().getEncoding()))) {
                xfaFont = new XFAFont(getBaseFont(), dSize, this.getStyle(), dColor, this.fontProvider);
            } else {
                xfaFont = this.fontProvider.getFont(
                        getFamilyname(),
                        encoding == null ? this.getBaseFont().getEncoding() : encoding,
                        false, dSize, dStyle, dColor);
            }
        } else {
            // Last resort: this font's family, with the merged size, style and color.
            xfaFont = new XFAFont(this.getFamily(), dSize, dStyle, dColor, this.fontProvider);
        }

        // Keeps the style undefined, so the guess taken from the font name applies only to the
        // font choice above.
        if (revertStyle) {
            xfaFont.setStyle(UNDEFINED);
        }
        return xfaFont;
    }

    private int getStyle(BaseFont font) {
        if (font == null) {
            return UNDEFINED;
        }

        // Takes the name from the first entry of the full-name table and lowercases it. Example:
        // "Helvetica-BoldOblique" yields BOLD|ITALIC = 3.
        String fontName = font.getFullFontName()[0][3].toLowerCase();
        int style = 0;
        if (fontName.contains("bold")) {
            style |= Font.BOLD;
        }
        if (fontName.contains("oblique") || fontName.contains("italic")) {
            style |= Font.ITALIC;
        }
        return style;
    }

    /**
     * The comparison ends at the first not matched field,
     * so the order of the fields is very important.
     * Also if all fields except {@link #instanceId} are equal, zero will be returned.
     *
     * @param   font the {@code Font} to be compared.
     * @return  zero if fonts should be detected as equal.
     */
    @Override
    public int compareTo(Font font) {
        // When the other font is not an XFAFont, this font always compares as less.
        if (!(font instanceof XFAFont)) {
            return -1;
        }

        // Fonts on different base fonts are ordered by creation rank, so the earlier-built font
        // comes first; equal or both-null base fonts go on to the field checks.
        if (!Objects.equals(this.getBaseFont(), font.getBaseFont())) {
            return Integer.compare(instanceId, ((XFAFont) font).instanceId);
        }
        if (this.getFamily() != font.getFamily()) {
            return this.getFamily().compareTo(font.getFamily());
        }
        if (this.getSize() != font.getSize()) {
            return Float.compare(this.getSize(), font.getSize());
        }
        if (this.getStyle() != font.getStyle()) {
            return Integer.compare(this.getStyle(), font.getStyle());
        }
        // A null color sorts before a non-null one, and two null colors are equal.
        if (this.getColor() == null) {
            return font.getColor() == null ? 0 : -1;
        } else if (font.getColor() == null) {
            return 1;
        }
        // Compares the packed ARGB integers of the two colors.
        return Integer.compare(this.getColor().getRGB(), font.getColor().getRGB());
    }

    @Override
    public String toString() {
        // Prints the PostScript name when a base font exists; otherwise it prints the provider's
        // own text form.
        if (getBaseFont() != null) {
            return getBaseFont().getPostscriptFontName();
        }

        return "XFAFont{" +
                "fontProvider=" + fontProvider +
                '}';
    }
}
