/*
 * Stand-in for the outside API (Chunk), not the original library: a piece of text in one font with
 * attributes (underline, character spacing, scaling, hyphenation, tab). unwrap() builds OpenPDF's
 * com.lowagie.text.Chunk; tabs are laid out by the stand-in ColumnText.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.HyphenationEvent;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Chunk implements Element, IAccessibleElement {
    /** Attribute of a tab chunk; the stand-in ColumnText moves the following text to the next tab stop. */
    public static final String TAB = "TAB";
    public static final String UNDERLINE = "UNDERLINE";
    public static final String CHAR_SPACING = "CHAR_SPACING";
    private static final String HSCALE = "HSCALE";
    private static final String HYPHENATION = "HYPHENATION";
    private static final char SOFT_HYPHEN = '\u00AD';

    /** A tab: a space that makes the following text start at the paragraph's next tab stop. */
    public static final Chunk SPACETABBING = new Chunk(" ");

    static {
        SPACETABBING.getAttributes().put(TAB, Boolean.TRUE);
    }

    private String content;
    private Font font;
    private HashMap<String, Object> attributes;
    private PdfName role = new PdfName("Span");
    private AccessibleElementId id;
    private HashMap<PdfName, PdfObject> accessibleAttributes;

    public Chunk() {
        this("");
    }

    public Chunk(String content) {
        this(content, null);
    }

    public Chunk(String content, Font font) {
        this.content = content;
        this.font = font;
    }

    public Chunk(char c, Font font) {
        this(String.valueOf(c), font);
    }

    /** A copy with its own attribute maps. */
    public Chunk(Chunk chunk) {
        this(chunk.content, chunk.font);
        if (chunk.attributes != null) {
            attributes = new HashMap<String, Object>(chunk.attributes);
        }
        role = chunk.role;
        if (chunk.accessibleAttributes != null) {
            accessibleAttributes = new HashMap<PdfName, PdfObject>(chunk.accessibleAttributes);
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** The attribute map (created on first use). */
    public HashMap<String, Object> getAttributes() {
        if (attributes == null) {
            attributes = new HashMap<String, Object>();
        }
        return attributes;
    }

    public void setAttributes(HashMap<String, Object> attributes) {
        this.attributes = attributes;
    }

    /** Whether the chunk is only blanks (line breaks and tabs do not count). */
    public boolean isWhitespace() {
        if (content.isEmpty() || (attributes != null && attributes.containsKey(TAB))) {
            return false;
        }
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (!Character.isWhitespace(c) || c == '\n' || c == '\r') {
                return false;
            }
        }
        return true;
    }

    /** The width of the text in points, with scaling and character spacing. */
    public float getWidthPoint() {
        Font f = font != null ? font : new Font(Font.FontFamily.UNDEFINED, Font.UNDEFINED);
        float width = f.getCalculatedBaseFont(true).getWidthPoint(content.replace(String.valueOf(SOFT_HYPHEN), ""),
                f.getCalculatedSize());
        Object scale = attributes == null ? null : attributes.get(HSCALE);
        Object spacing = attributes == null ? null : attributes.get(CHAR_SPACING);
        return width * (scale == null ? 1 : ((Number) scale).floatValue())
                + (spacing == null ? 0 : ((Number) spacing).floatValue() * content.length());
    }

    public void setCharacterSpacing(float spacing) {
        getAttributes().put(CHAR_SPACING, spacing);
    }

    public void setHorizontalScaling(float scale) {
        getAttributes().put(HSCALE, scale);
    }

    /** Adds a line along the text: thickness and y position relative to the baseline, in points. */
    public void setUnderline(float thickness, float yPosition) {
        Object[][] old = (Object[][]) getAttributes().get(UNDERLINE);
        int n = old == null ? 0 : old.length;
        Object[][] lines = new Object[n + 1][];
        if (old != null) {
            System.arraycopy(old, 0, lines, 0, n);
        }
        lines[n] = new Object[] {null, new float[] {thickness, 0, yPosition, 0, 0}};
        getAttributes().put(UNDERLINE, lines);
    }

    public void setHyphenation(HyphenationEvent hyphenation) {
        getAttributes().put(HYPHENATION, hyphenation);
    }

    @Override
    public List<Chunk> getChunks() {
        List<Chunk> chunks = new ArrayList<Chunk>();
        chunks.add(this);
        return chunks;
    }

    public com.lowagie.text.Chunk unwrap() {
        return unwrap(null);
    }

    /**
     * OpenPDF's chunk for this one. Soft hyphens are left out of the text; the hyphenation event (this
     * chunk's, else the inherited one) still sees them in the words it is asked to split.
     */
    public com.lowagie.text.Chunk unwrap(HyphenationEvent inherited) {
        Font f = font != null ? font : new Font(Font.FontFamily.UNDEFINED, Font.UNDEFINED);
        com.lowagie.text.Chunk chunk = new com.lowagie.text.Chunk(content.replace(String.valueOf(SOFT_HYPHEN), ""),
                f.unwrap());
        Map<String, Object> passed = new HashMap<String, Object>();
        HyphenationEvent hyphenation = inherited;
        for (Map.Entry<String, Object> entry : attributes == null ? new HashMap<String, Object>().entrySet()
                : attributes.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            switch (entry.getKey()) {
                case UNDERLINE:
                    for (Object[] line : (Object[][]) value) {
                        float[] p = (float[]) line[1];
                        chunk.setUnderline((Color) convert(line[0]), p[0], p[1], p[2], p[3], (int) p[4]);
                    }
                    break;
                case HSCALE:
                    chunk.setHorizontalScaling(((Number) value).floatValue());
                    break;
                case CHAR_SPACING:
                    chunk.setCharacterSpacing(((Number) value).floatValue());
                    break;
                case HYPHENATION:
                    hyphenation = (HyphenationEvent) value;
                    break;
                case com.lowagie.text.Chunk.SUBSUPSCRIPT:
                case com.lowagie.text.Chunk.SKEW:
                case com.lowagie.text.Chunk.BACKGROUND:
                case com.lowagie.text.Chunk.TEXTRENDERMODE:
                    passed.put(entry.getKey(), convert(value));
                    break;
                default:
                    break;
            }
        }
        if (hyphenation != null) {
            chunk.setHyphenation(new Hyphenation(hyphenation, content));
        }
        if (!passed.isEmpty()) {
            if (chunk.getChunkAttributes() != null) {
                passed.putAll(chunk.getChunkAttributes());
            }
            chunk.setChunkAttributes(passed);
        }
        return chunk;
    }

    /** Attribute values as OpenPDF takes them: colours as java.awt.Color. */
    private static Object convert(Object value) {
        if (value instanceof BaseColor) {
            return ((BaseColor) value).unwrap();
        }
        if (value instanceof Object[]) {
            Object[] array = ((Object[]) value).clone();
            for (int i = 0; i < array.length; i++) {
                array[i] = convert(array[i]);
            }
            return array;
        }
        return value;
    }

    /**
     * OpenPDF's hyphenation callback, handed on to the event. OpenPDF asks about words without soft
     * hyphens; the event gets the word as it stands in the chunk, and its answers lose the soft hyphens.
     */
    private static final class Hyphenation implements com.lowagie.text.pdf.HyphenationEvent {
        private final HyphenationEvent event;
        private final String original;
        private final StringBuilder stripped = new StringBuilder();
        private final List<Integer> positions = new ArrayList<Integer>();
        private int cursor;

        Hyphenation(HyphenationEvent event, String original) {
            this.event = event;
            this.original = original;
            for (int i = 0; i < original.length(); i++) {
                if (original.charAt(i) != SOFT_HYPHEN) {
                    stripped.append(original.charAt(i));
                    positions.add(i);
                }
            }
        }

        @Override
        public String getHyphenSymbol() {
            return event.getHyphenSymbol();
        }

        @Override
        public String getHyphenatedWordPre(String word, com.lowagie.text.pdf.BaseFont font, float fontSize,
                float remainingWidth) {
            String asWritten = word;
            if (stripped.length() < original.length() && !word.isEmpty()) {
                int at = stripped.indexOf(word, cursor);
                at = at < 0 ? stripped.indexOf(word) : at;
                if (at >= 0) {
                    asWritten = original.substring(positions.get(at), positions.get(at + word.length() - 1) + 1);
                    cursor = at + 1;
                }
            }
            return clean(event.getHyphenatedWordPre(asWritten, BaseFont.wrap(font), fontSize, remainingWidth));
        }

        @Override
        public String getHyphenatedWordPost() {
            return clean(event.getHyphenatedWordPost());
        }

        private static String clean(String text) {
            return text == null ? "" : text.replace(String.valueOf(SOFT_HYPHEN), "");
        }
    }

    // IAccessibleElement: role, id and attributes for tagged output

    @Override
    public PdfName getRole() {
        return role;
    }

    @Override
    public void setRole(PdfName role) {
        this.role = role;
    }

    @Override
    public AccessibleElementId getId() {
        if (id == null) {
            id = new AccessibleElementId();
        }
        return id;
    }

    @Override
    public void setId(AccessibleElementId id) {
        this.id = id;
    }

    @Override
    public void setAccessibleAttribute(PdfName key, PdfObject value) {
        if (accessibleAttributes == null) {
            accessibleAttributes = new HashMap<PdfName, PdfObject>();
        }
        accessibleAttributes.put(key, value);
    }

    @Override
    public HashMap<PdfName, PdfObject> getAccessibleAttributes() {
        return accessibleAttributes;
    }
}
