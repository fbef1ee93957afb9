/*
 * Stand-in for the outside API (Paragraph), not the original library: a phrase laid out as a block, with
 * alignment, leading (fixed, or a multiple of the largest font size), indentation, spacing, tab settings and
 * hyphenation. The stand-in ColumnText reads it through the getters and lays it out with OpenPDF.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.HyphenationEvent;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Paragraph extends Phrase implements IAccessibleElement {
    private int alignment = ALIGN_UNDEFINED;
    /** Fixed leading; NaN while the paragraph has none. */
    private float leading = Float.NaN;
    private float multipliedLeading;
    private float indentationLeft;
    private float indentationRight;
    private float firstLineIndent;
    private float spacingBefore;
    private float spacingAfter;
    private TabSettings tabSettings;
    protected PdfName role = new PdfName("P");
    private AccessibleElementId id;
    private HashMap<PdfName, PdfObject> accessibleAttributes;

    public Paragraph() {
    }

    public Paragraph(float leading) {
        this.leading = leading;
    }

    public Paragraph(Chunk chunk) {
        add(chunk);
        if (chunk.getFont() != null) {
            font = chunk.getFont();
        }
    }

    public Paragraph(float leading, Chunk chunk) {
        this(chunk);
        this.leading = leading;
    }

    public Paragraph(String text) {
        add(text);
    }

    public Paragraph(String text, Font font) {
        this.font = font;
        add(text);
    }

    public Paragraph(float leading, String text) {
        this(text);
        this.leading = leading;
    }

    public Paragraph(float leading, String text, Font font) {
        this(text, font);
        this.leading = leading;
    }

    /** A paragraph of the phrase's elements; a paragraph's properties come along. */
    public Paragraph(Phrase phrase) {
        elements.addAll(phrase.elements);
        font = phrase.font;
        hyphenation = phrase.hyphenation;
        if (phrase instanceof Paragraph) {
            ((Paragraph) phrase).populateProperties(this, true);
        }
    }

    /** A paragraph with the same properties and no content. */
    public Paragraph cloneShallow(boolean spacingBefore) {
        Paragraph copy = new Paragraph();
        populateProperties(copy, spacingBefore);
        return copy;
    }

    /** Copies this paragraph's properties (not its content) to copy; spacing before only if asked. */
    public void populateProperties(Paragraph copy, boolean spacingBefore) {
        copy.font = font;
        copy.hyphenation = hyphenation;
        copy.alignment = alignment;
        copy.leading = leading;
        copy.multipliedLeading = multipliedLeading;
        copy.indentationLeft = indentationLeft;
        copy.indentationRight = indentationRight;
        copy.firstLineIndent = firstLineIndent;
        copy.spacingAfter = spacingAfter;
        if (spacingBefore) {
            copy.spacingBefore = this.spacingBefore;
        }
        copy.tabSettings = tabSettings;
        copy.role = role;
        copy.id = id;
    }

    public void addAll(List<Element> elements) {
        this.elements.addAll(elements);
    }

    public void remove(int index) {
        elements.remove(index);
    }

    public void set(int index, Chunk chunk) {
        elements.set(index, chunk);
    }

    public List<Element> subList(int from, int to) {
        return new ArrayList<Element>(elements.subList(from, to));
    }

    /** The text of all chunks. */
    public String getContent() {
        StringBuilder text = new StringBuilder();
        for (Chunk chunk : getChunks()) {
            text.append(chunk.getContent());
        }
        return text.toString();
    }

    /**
     * Drops blank chunks (spaces only) at the start and the end; true when something is left.
     */
    public boolean trim() {
        while (!elements.isEmpty() && isBlank(elements.get(0))) {
            elements.remove(0);
        }
        while (!elements.isEmpty() && isBlank(elements.get(elements.size() - 1))) {
            elements.remove(elements.size() - 1);
        }
        return !elements.isEmpty();
    }

    private static boolean isBlank(Element element) {
        return element instanceof Chunk && (((Chunk) element).getContent().isEmpty() || ((Chunk) element).isWhitespace());
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Whether a leading was set (fixed, or multiplied through setMultipliedLeading). */
    public boolean hasLeading() {
        return !Float.isNaN(leading);
    }

    /** The fixed leading (0 with a multiplied leading, NaN when none is set). */
    public float getLeading() {
        return leading;
    }

    public void setLeading(float leading) {
        this.leading = leading;
        this.multipliedLeading = 0;
    }

    public float getMultipliedLeading() {
        return multipliedLeading;
    }

    /** Sets the leading to a multiple of the largest font size in each line. */
    public void setMultipliedLeading(Float multipliedLeading) {
        this.leading = 0;
        this.multipliedLeading = multipliedLeading;
    }

    public float getIndentationLeft() {
        return indentationLeft;
    }

    public void setIndentationLeft(float indentation) {
        this.indentationLeft = indentation;
    }

    public float getIndentationRight() {
        return indentationRight;
    }

    public void setIndentationRight(float indentation) {
        this.indentationRight = indentation;
    }

    /** Extra indentation of the first line (negative for a hanging first line). */
    public float getFirstLineIndent() {
        return firstLineIndent;
    }

    public void setFirstLineIndent(float indent) {
        this.firstLineIndent = indent;
    }

    public float getSpacingBefore() {
        return spacingBefore;
    }

    public void setSpacingBefore(float spacing) {
        this.spacingBefore = spacing;
    }

    public float getSpacingAfter() {
        return spacingAfter;
    }

    public void setSpacingAfter(float spacing) {
        this.spacingAfter = spacing;
    }

    /** May be null: then tabs go to multiples of 36pt. */
    public TabSettings getTabSettings() {
        return tabSettings;
    }

    public void setTabSettings(TabSettings tabSettings) {
        this.tabSettings = tabSettings;
    }

    public void setHyphenation(HyphenationEvent hyphenation) {
        this.hyphenation = hyphenation;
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
