/*
 * Stand-in for the outside API (TabStop), not the original library: one tab stop of a paragraph. OpenPDF
 * has no tab stops; the stand-in ColumnText places the text after a tab by these values.
 */
package com.itextpdf.text;

public class TabStop {
    /** How the text after a tab sits at the stop: starts, ends, is centred on it, or has its anchor character on it. */
    public enum Alignment {
        LEFT, RIGHT, CENTER, ANCHOR
    }

    private final float position;
    private final Alignment alignment;
    private final char anchorChar;

    /**
     * @param position   distance of the stop from the paragraph's left edge, in points
     * @param alignment  how the following text is placed at the stop
     * @param anchorChar the character put on the stop for {@link Alignment#ANCHOR} (a decimal separator)
     */
    public TabStop(Float position, Alignment alignment, char anchorChar) {
        this.position = position;
        this.alignment = alignment;
        this.anchorChar = anchorChar;
    }

    public float getPosition() {
        return position;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public char getAnchorChar() {
        return anchorChar;
    }
}
