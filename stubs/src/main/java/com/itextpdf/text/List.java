/*
 * Stand-in for the outside API (List), not the original library: the items of a list (list items and nested
 * lists), laid out item by item by the stand-in ColumnText.
 */
package com.itextpdf.text;

import java.util.ArrayList;

public class List implements Element {
    private final java.util.List<Element> items = new ArrayList<Element>();

    public void add(Element item) {
        items.add(item);
    }

    public java.util.List<Element> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** A list without items. */
    public List cloneShallow() {
        return new List();
    }

    @Override
    public java.util.List<Chunk> getChunks() {
        java.util.List<Chunk> chunks = new ArrayList<Chunk>();
        for (Element item : items) {
            chunks.addAll(item.getChunks());
        }
        return chunks;
    }
}
