/*
 * Stand-in for the outside API (ListItem), not the original library: a paragraph of a list, drawn by the
 * stand-in ColumnText with its list symbol hanging left of the text.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.PdfName;

public class ListItem extends Paragraph {
    private Chunk listSymbol;

    public ListItem() {
        role = new PdfName("LI");
    }

    /** May be null: then the item has no symbol. */
    public Chunk getListSymbol() {
        return listSymbol;
    }

    public void setListSymbol(Chunk symbol) {
        this.listSymbol = symbol;
    }

    /** A list item with the same properties and no content (nor symbol). */
    @Override
    public Paragraph cloneShallow(boolean spacingBefore) {
        ListItem copy = new ListItem();
        populateProperties(copy, spacingBefore);
        return copy;
    }
}
