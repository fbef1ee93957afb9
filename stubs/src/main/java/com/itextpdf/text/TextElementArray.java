/*
 * Stand-in for the outside API (TextElementArray), not the original library: an element that other text
 * elements can be added to (Phrase and its subclasses).
 */
package com.itextpdf.text;

public interface TextElementArray extends Element {
    void add(Element element);
}
