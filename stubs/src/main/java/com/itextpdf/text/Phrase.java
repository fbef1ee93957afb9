/*
 * Stand-in for the outside API (Phrase), not the original library: an ordered list of text elements with a
 * font and a hyphenation event; the stand-in ColumnText turns its chunks into OpenPDF chunks.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.HyphenationEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Phrase implements TextElementArray, Iterable<Element> {
    protected final ArrayList<Element> elements = new ArrayList<Element>();
    protected Font font = new Font(Font.FontFamily.UNDEFINED, Font.UNDEFINED);
    protected HyphenationEvent hyphenation;

    /** Adds an element as it is (chunks are not merged, so positions stay as added). */
    public void add(Element element) {
        elements.add(element);
    }

    /** Adds the text as a chunk in this phrase's font. */
    public void add(String text) {
        add(new Chunk(text, font));
    }

    public Element get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    @Override
    public Iterator<Element> iterator() {
        return elements.iterator();
    }

    public Font getFont() {
        return font;
    }

    /** The hyphenation event for chunks that have none of their own; may be null. */
    public HyphenationEvent getHyphenation() {
        return hyphenation;
    }

    @Override
    public List<Chunk> getChunks() {
        List<Chunk> chunks = new ArrayList<Chunk>();
        for (Element element : elements) {
            chunks.addAll(element.getChunks());
        }
        return chunks;
    }
}
