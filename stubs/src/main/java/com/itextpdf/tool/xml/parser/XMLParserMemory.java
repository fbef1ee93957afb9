/*
 * Stand-in for the outside XML-worker API (not the original library): what XMLParser knows about the
 * element (or processing instruction) it is about to report; subclasses of XMLParser may change it in
 * startElement(). Plain Java.
 */
package com.itextpdf.tool.xml.parser;

import java.util.LinkedHashMap;
import java.util.Map;

public class XMLParserMemory {
    private String currentTag;
    private String nameSpace = "";
    private Map<String, String> attributes = new LinkedHashMap<String, String>();
    private String currentAttr;
    private final StringBuilder processingInstruction = new StringBuilder();

    void reset(String tag, String nameSpace) {
        this.currentTag = tag;
        this.nameSpace = nameSpace;
        this.attributes = new LinkedHashMap<String, String>();
        this.currentAttr = null;
        this.processingInstruction.setLength(0);
    }

    /** The name of the element about to be reported ("?target" for a processing instruction). */
    public String getCurrentTag() {
        return currentTag;
    }

    String getNameSpace() {
        return nameSpace;
    }

    Map<String, String> getAttributes() {
        return attributes;
    }

    /** Starts an attribute of the current element; its value follows with putCurrentAttrValue. */
    public void currentAttr(String name) {
        this.currentAttr = name;
    }

    /** Sets the value of the attribute started with currentAttr. */
    public void putCurrentAttrValue(String value) {
        if (currentAttr != null) {
            attributes.put(currentAttr, value);
            currentAttr = null;
        }
    }

    /**
     * For a processing instruction, its text as written between "&lt;?" and "&gt;" (target, data and the
     * closing '?').
     */
    public StringBuilder processingInstruction() {
        return processingInstruction;
    }
}
