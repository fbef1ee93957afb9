/*
 * Carries a value to embed through the iText element model, with flags saying whether it is a URI
 * or raw, plus its font, attributes and positioner. It does not render itself: process reports
 * false, and it is neither content nor nestable. getChunks gives a single zero-width space in the
 * element's font, so text layout still sees one chunk.
 */
package com.itextpdf.tool.xml.xtra.xfa.bind;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.ElementListener;
import com.itextpdf.text.Font;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmbeddedElement implements Element {
    private boolean isUri;
    private boolean isRaw;
    private final String embedValue;
    private Positioner positioner;
    private Font font;
    /**
     * Null until setAttributes is called; the map is stored as given, not copied.
     */
    protected HashMap<String, Object> attributes = null;

    public EmbeddedElement(String embedValue) {
        this.embedValue = embedValue;
    }

    public boolean isUri() {
        return isUri;
    }

    public void setUri(boolean isUri) {
        this.isUri = isUri;
    }

    public boolean isRaw() {
        return isRaw;
    }

    public void setRaw(boolean isRaw) {
        this.isRaw = isRaw;
    }

    public String getEmbedValue() {
        return embedValue;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }

    public void setAttributes(HashMap<String, Object> attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public boolean process(ElementListener listener) {
        return false;
    }

    @Override
    public int type() {
        return 666;
    }

    @Override
    public boolean isContent() {
        return false;
    }

    @Override
    public boolean isNestable() {
        return false;
    }

    @Override
    public List<Chunk> getChunks() {
        ArrayList<Chunk> chunks = new ArrayList<Chunk>();
        // The zero-width space takes no visible width; the font is whatever setFont last set,
        // possibly null.
        chunks.add(new Chunk("\u200B", font));
        return chunks;
    }

    public Positioner getPositioner() {
        return positioner;
    }

    public void setPositioner(Positioner positioner) {
        this.positioner = positioner;
    }
}
