package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.ArrayList;

/**
 * Interface for XFA elements which create content based on a text.
 */
public interface IContentTextElement {

	/**
	 * These are iText document elements, not this package's Element type.
	 */
	ArrayList<com.itextpdf.text.Element> getContent();

	void createColumnText(XFARectangle elementRec);

	XFARectangle getTextRectangle();

	TextDrawer getTextDrawer();

}
