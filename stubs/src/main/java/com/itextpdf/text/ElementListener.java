/*
 * Stand-in for the outside API (ElementListener), not the original library: a receiver of text elements.
 * Nothing in the stand-ins sends elements to one; it only types Element.process.
 */
package com.itextpdf.text;

public interface ElementListener {
}
