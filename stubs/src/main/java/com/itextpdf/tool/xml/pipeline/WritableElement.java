/*
 * Stand-in for the outside XML-worker API (not the original library): a Writable carrying the text
 * elements (com.itextpdf.text.Element) a tag produced. Plain Java.
 */
package com.itextpdf.tool.xml.pipeline;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Writable;

import java.util.ArrayList;
import java.util.List;

public class WritableElement implements Writable {
    private final List<Element> elements;

    public WritableElement(List<Element> elements) {
        this.elements = new ArrayList<Element>(elements);
    }

    public List<Element> elements() {
        return elements;
    }
}
