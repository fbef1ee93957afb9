/*
 * Stand-in for the outside API (ColumnText), not the original library: lays text elements out in a
 * rectangular column, line by line, on a canvas or as a simulation. Each paragraph (list item, phrase, chunk)
 * is laid out by OpenPDF's com.lowagie.text.pdf.ColumnText in text mode; this class strings the paragraphs
 * together (spacing, list symbols, continuing in the next column) and places the text after tabs at the
 * paragraph's tab stops, which OpenPDF lacks.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.TabSettings;
import com.itextpdf.text.TabStop;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ColumnText {
    /** Status bit of go(): all text was laid out. */
    public static final int NO_MORE_TEXT = com.lowagie.text.pdf.ColumnText.NO_MORE_TEXT;
    /** Status bit of go(): the column is full and text is left. */
    public static final int NO_MORE_COLUMN = com.lowagie.text.pdf.ColumnText.NO_MORE_COLUMN;

    private static final float DEFAULT_TAB_INTERVAL = 36;
    private static final float DEFAULT_MULTIPLIED_LEADING = 1.5f;
    private static final com.lowagie.text.pdf.draw.DrawInterface NO_LEADER = (canvas, llx, lly, urx, ury, y) -> { };
    private static final com.lowagie.text.SplitCharacter BREAK_AFTER = (start, current, end, cc, ck) -> true;

    private PdfContentByte canvas;
    /** Paragraphs still to lay out (list items one by one), the first possibly begun. */
    private final LinkedList<Entry> entries = new LinkedList<Entry>();
    private Block block;
    private float left;
    private float bottom;
    private float right;
    private float top;
    private float yLine;
    private int runDirection;
    private boolean useAscender;
    private boolean inheritGraphicState;
    private boolean wordSplit;
    private int linesWritten;
    private float descender;
    private float currentLeading;
    private float filledWidth;

    /** @param canvas where go() draws; may be null for simulations (see setCanvas) */
    public ColumnText(PdfContentByte canvas) {
        this.canvas = canvas;
    }

    /** A copy with the same column, position and text still to lay out (a begun paragraph included). */
    public static ColumnText duplicate(ColumnText org) {
        ColumnText copy = new ColumnText(org.canvas);
        copy.left = org.left;
        copy.bottom = org.bottom;
        copy.right = org.right;
        copy.top = org.top;
        copy.yLine = org.yLine;
        copy.runDirection = org.runDirection;
        copy.useAscender = org.useAscender;
        copy.inheritGraphicState = org.inheritGraphicState;
        copy.wordSplit = org.wordSplit;
        copy.linesWritten = org.linesWritten;
        copy.descender = org.descender;
        copy.currentLeading = org.currentLeading;
        copy.filledWidth = org.filledWidth;
        copy.entries.addAll(org.entries);
        if (org.block != null) {
            Column column = new Column();
            column.setACopy(org.block.column);
            copy.block = new Block(column, org.block.follow, org.block.spacingAfter);
        }
        return copy;
    }

    /** Whether a go() status says text is left. */
    public static boolean hasMoreText(int status) {
        return (status & NO_MORE_TEXT) == 0;
    }

    public PdfContentByte getCanvas() {
        return canvas;
    }

    public void setCanvas(PdfContentByte canvas) {
        this.canvas = canvas;
    }

    /** Replaces the text to lay out by the phrase (none for null). */
    public void setText(Phrase phrase) {
        entries.clear();
        block = null;
        if (phrase != null) {
            addElement(phrase);
        }
    }

    /** Adds a paragraph, phrase, chunk or list (whose items are laid out one after the other). */
    public void addElement(Element element) {
        addElement(element, 0);
    }

    private void addElement(Element element, float offset) {
        if (!(element instanceof com.itextpdf.text.List)) {
            entries.add(new Entry(element, offset, 0));
            return;
        }
        // the items' text starts after the widest symbol; a nested list starts where the text of the item
        // before it starts
        java.util.List<Element> items = ((com.itextpdf.text.List) element).getItems();
        float symbolWidth = 0;
        for (Element item : items) {
            Chunk symbol = item instanceof ListItem ? ((ListItem) item).getListSymbol() : null;
            symbolWidth = Math.max(symbolWidth, symbol == null ? 0 : symbol.getWidthPoint());
        }
        float nested = offset;
        for (Element item : items) {
            if (item instanceof com.itextpdf.text.List) {
                addElement(item, nested);
            } else {
                entries.add(new Entry(item, offset, symbolWidth));
                nested = offset + symbolWidth + (item instanceof Paragraph ? ((Paragraph) item).getIndentationLeft() : 0);
            }
        }
    }

    /** The column; the text starts at its top. */
    public void setSimpleColumn(float llx, float lly, float urx, float ury) {
        left = Math.min(llx, urx);
        right = Math.max(llx, urx);
        bottom = Math.min(lly, ury);
        top = Math.max(lly, ury);
        yLine = top;
    }

    public void setSimpleColumn(Rectangle rectangle) {
        setSimpleColumn(rectangle.getLeft(), rectangle.getBottom(), rectangle.getRight(),
                rectangle.getBottom() + rectangle.getHeight());
    }

    /** The baseline of the last line written (the column top before any). */
    public float getYLine() {
        return yLine;
    }

    public void setYLine(float yLine) {
        this.yLine = yLine;
    }

    /** PdfWriter.RUN_DIRECTION_RTL lays lines out right to left (with Arabic shaping). */
    public void setRunDirection(int runDirection) {
        this.runDirection = runDirection;
    }

    /** Whether the first line of a go() sits at the column top by its ascender instead of its leading. */
    public void setUseAscender(boolean useAscender) {
        this.useAscender = useAscender;
    }

    /**
     * True: text without a colour of its own takes the canvas's current fill colour (how OpenPDF draws);
     * false: such text is black.
     */
    public void setInheritGraphicState(boolean inheritGraphicState) {
        this.inheritGraphicState = inheritGraphicState;
    }

    /** The widest line written since setFilledWidth, indentation included. */
    public float getFilledWidth() {
        return filledWidth;
    }

    public void setFilledWidth(float filledWidth) {
        this.filledWidth = filledWidth;
    }

    /** Lines written by the last go(). */
    public int getLinesWritten() {
        return linesWritten;
    }

    /** The descender (negative) of the last line written by the last go(). */
    public float getDescender() {
        return descender;
    }

    /** The leading of the last line the last go() laid out or tried to. */
    public float getCurrentLeading() {
        return currentLeading;
    }

    /** Whether the last go() met a word wider than its line, which had to be split. */
    public boolean isWordSplit() {
        return wordSplit;
    }

    public int go() throws DocumentException {
        return go(false);
    }

    /**
     * Lays out text until it is all written (NO_MORE_TEXT) or the column is full (NO_MORE_COLUMN); the text
     * left stays for the next go(). A simulation (or a null canvas) draws nothing.
     */
    public int go(boolean simulate) throws DocumentException {
        linesWritten = 0;
        descender = 0;
        wordSplit = false;
        boolean draw = !simulate && canvas != null;
        boolean firstBlock = true;
        try {
            while (true) {
                Element element = entries.isEmpty() ? null : entries.getFirst().element;
                if (block == null) {
                    if (element == null) {
                        return NO_MORE_TEXT;
                    }
                    block = startBlock(entries.getFirst());
                    if (!firstBlock && element instanceof Paragraph) {
                        yLine -= ((Paragraph) element).getSpacingBefore();
                    }
                }
                // on a tagged canvas a paragraph with a role is a structure element of its own
                IAccessibleElement tag = draw && canvas.isTagged() && element instanceof IAccessibleElement
                        && ((IAccessibleElement) element).getRole() != null ? (IAccessibleElement) element : null;
                if (tag != null) {
                    canvas.openMCBlock(tag);
                }
                Column column = block.column;
                column.setCanvas(draw ? canvas.unwrap() : null);
                column.setSimpleColumn(Math.min(left + block.follow, right), bottom, right, top);
                column.setYLine(yLine);
                column.setUseAscender(useAscender && linesWritten == 0);
                int status = column.go(!draw);
                if (tag != null) {
                    canvas.closeMCBlock(tag);
                }
                firstBlock = false;
                linesWritten += column.getLinesWritten();
                if (column.getLinesWritten() > 0) {
                    descender = column.getDescender();
                }
                currentLeading = column.leading();
                filledWidth = Math.max(filledWidth, block.follow + column.getFilledWidth());
                yLine = column.getYLine();
                if (hasMoreText(status)) {
                    return NO_MORE_COLUMN;
                }
                yLine -= block.spacingAfter;
                entries.removeFirst();
                block = null;
            }
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** An OpenPDF column for the paragraph, its chunks converted and its tabs placed. */
    private Block startBlock(Entry entry) {
        Element element = entry.element;
        Paragraph paragraph = element instanceof Paragraph ? (Paragraph) element : null;
        float indentLeft = entry.offset + (paragraph == null ? 0 : paragraph.getIndentationLeft());
        float indentRight = paragraph == null ? 0 : paragraph.getIndentationRight();
        float symbolWidth = entry.symbolWidth;
        Chunk symbol = element instanceof ListItem ? ((ListItem) element).getListSymbol() : null;
        float follow = indentLeft + symbolWidth;
        // the symbol sits right before the text of the first line (symbols of a list are right-aligned)
        float first = symbol != null ? follow - symbol.getWidthPoint()
                : follow + (paragraph == null ? 0 : paragraph.getFirstLineIndent());
        float width = right - left - follow - indentRight;
        TabSettings tabs = paragraph == null || paragraph.getTabSettings() == null
                ? new TabSettings(DEFAULT_TAB_INTERVAL) : paragraph.getTabSettings();
        HyphenationEvent hyphenation = element instanceof Phrase ? ((Phrase) element).getHyphenation() : null;

        List<com.lowagie.text.Chunk> chunks = new ArrayList<com.lowagie.text.Chunk>();
        if (symbol != null) {
            chunks.add(symbol.unwrap());
        }
        // x: where the next text starts, from the start of the paragraph's lines after the first (OpenPDF's
        // column starts there, and OpenPDF places a tab from the column start)
        float lineStart = first - follow;
        float x = lineStart;
        List<Chunk> source = element.getChunks();
        for (int i = 0; i < source.size(); i++) {
            Chunk chunk = source.get(i);
            if (chunk.getAttributes().containsKey(Chunk.TAB)) {
                Object text = chunk.getAttributes().get("text");
                String after = text instanceof String ? (String) text : "";
                float target = tabTarget(tabs.nextStop(x), x, after, chunk, source, i + 1);
                chunks.add(tab(target, chunk));
                x = target + width(chunk, after);
                if (!after.isEmpty()) {
                    Chunk rest = new Chunk(after, chunk.getFont());
                    rest.setAttributes(new HashMap<String, Object>(chunk.getAttributes()));
                    rest.getAttributes().remove(Chunk.TAB);
                    rest.getAttributes().remove("text");
                    chunks.add(rest.unwrap(hyphenation));
                }
                continue;
            }
            chunks.add(chunk.unwrap(hyphenation));
            String content = chunk.getContent();
            for (String word : content.split("[ \n]")) {
                wordSplit |= width(chunk, word) > width;
            }
            int newline = content.lastIndexOf('\n');
            if (newline >= 0) { // OpenPDF starts the line after a line break like a first line
                x = lineStart + width(chunk, content.substring(newline + 1));
            } else {
                x += width(chunk, content);
                if (x > width) { // the line broke: what follows starts after the last word
                    x = width(chunk, content.substring(content.lastIndexOf(' ') + 1));
                }
            }
        }

        Column column = new Column();
        int alignment = paragraph == null ? Element.ALIGN_UNDEFINED : paragraph.getAlignment();
        column.setAlignment(alignment == Element.ALIGN_UNDEFINED ? Element.ALIGN_LEFT : alignment);
        column.setIndent(first - follow);
        column.setRightIndent(indentRight);
        if (paragraph != null && paragraph.hasLeading()) {
            column.setLeading(paragraph.getLeading(), paragraph.getMultipliedLeading());
        } else {
            column.setLeading(0, DEFAULT_MULTIPLIED_LEADING);
        }
        column.setRunDirection(runDirection == PdfWriter.RUN_DIRECTION_RTL
                ? com.lowagie.text.pdf.PdfWriter.RUN_DIRECTION_RTL : com.lowagie.text.pdf.PdfWriter.RUN_DIRECTION_NO_BIDI);
        for (com.lowagie.text.Chunk chunk : chunks) {
            if (!inheritGraphicState && chunk.getFont().getColor() == null) {
                chunk.getFont().setColor(Color.BLACK);
            }
            column.addText(chunk);
        }
        return new Block(column, follow, paragraph == null ? 0 : paragraph.getSpacingAfter());
    }

    /**
     * Where the text after a tab at x starts: at a left stop, ending at a right stop, centred on a centre
     * stop, with its anchor character on an anchor stop; never left of x. The text reaches to the next tab
     * or line break.
     */
    private float tabTarget(TabStop stop, float x, String after, Chunk tab, List<Chunk> source, int next) {
        if (stop == null) {
            return x;
        }
        float segment = width(tab, after);
        float anchored = after.indexOf(stop.getAnchorChar()) >= 0
                ? width(tab, after.substring(0, after.indexOf(stop.getAnchorChar()))) : -1;
        for (int j = next; j < source.size() && !source.get(j).getAttributes().containsKey(Chunk.TAB); j++) {
            Chunk chunk = source.get(j);
            String content = chunk.getContent();
            int newline = content.indexOf('\n');
            String part = newline >= 0 ? content.substring(0, newline) : content;
            if (anchored < 0 && part.indexOf(stop.getAnchorChar()) >= 0) {
                anchored = segment + width(chunk, part.substring(0, part.indexOf(stop.getAnchorChar())));
            }
            segment += width(chunk, part);
            if (newline >= 0) {
                break;
            }
        }
        float position = stop.getPosition();
        switch (stop.getAlignment()) {
            case RIGHT:
                position -= segment;
                break;
            case CENTER:
                position -= segment / 2;
                break;
            case ANCHOR:
                position -= anchored >= 0 ? anchored : segment;
                break;
            default:
                break;
        }
        return Math.max(x, position);
    }

    /**
     * OpenPDF's tab: the next text starts at position from the column start (or on a new line if past it);
     * a line may break after it.
     */
    private static com.lowagie.text.Chunk tab(float position, Chunk like) {
        com.lowagie.text.Chunk tab = new com.lowagie.text.Chunk(NO_LEADER, position, true);
        tab.setFont(font(like).unwrap());
        tab.setSplitCharacter(BREAK_AFTER);
        return tab;
    }

    private static Font font(Chunk chunk) {
        return chunk.getFont() != null ? chunk.getFont() : new Font(Font.FontFamily.UNDEFINED, Font.UNDEFINED);
    }

    private static float width(Chunk chunk, String text) {
        Font font = font(chunk);
        return text.isEmpty() ? 0 : font.getCalculatedBaseFont(true).getWidthPoint(text, font.getCalculatedSize());
    }

    private static final class Entry {
        final Element element;
        /** The list indentation the element's own indentation is added to. */
        final float offset;
        /** The room for a list item's symbol, left of its text. */
        final float symbolWidth;

        Entry(Element element, float offset, float symbolWidth) {
            this.element = element;
            this.offset = offset;
            this.symbolWidth = symbolWidth;
        }
    }

    private static final class Block {
        final Column column;
        /** Where the paragraph's lines after the first start, from the column's left edge. */
        final float follow;
        final float spacingAfter;

        Block(Column column, float follow, float spacingAfter) {
            this.column = column;
            this.follow = follow;
            this.spacingAfter = spacingAfter;
        }
    }

    /** OpenPDF's column, telling the leading of its last line. */
    private static final class Column extends com.lowagie.text.pdf.ColumnText {
        Column() {
            super(null);
        }

        float leading() {
            return currentLeading;
        }
    }
}
