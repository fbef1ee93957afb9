/*
 * Stand-in for the outside API (Element), not the original library: the common type of the text elements
 * (Chunk, Phrase, Paragraph, List) that the stand-in ColumnText lays out through OpenPDF. The alignment
 * values are OpenPDF's (com.lowagie.text.Element).
 */
package com.itextpdf.text;

import java.util.ArrayList;
import java.util.List;

public interface Element {
    int ALIGN_UNDEFINED = com.lowagie.text.Element.ALIGN_UNDEFINED;
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;
    int ALIGN_JUSTIFIED = com.lowagie.text.Element.ALIGN_JUSTIFIED;
    int ALIGN_JUSTIFIED_ALL = com.lowagie.text.Element.ALIGN_JUSTIFIED_ALL;

    /** The chunks of text this element holds, in order. */
    default List<Chunk> getChunks() {
        return new ArrayList<Chunk>();
    }

    default boolean isContent() {
        return true;
    }

    default boolean isNestable() {
        return true;
    }

    /** Hands the element to a listener; returns whether the listener took it. */
    default boolean process(ElementListener listener) {
        return false;
    }

    default int type() {
        return 0;
    }
}
