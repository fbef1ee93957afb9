/*
 * Abstract base for element types that hold a widget's content, such as the TextElement that check
 * buttons inspect.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public abstract class ContentElement extends Element {

    public ContentElement(FormNode elementTag, XFARectangle elementRec, Document document) {
        super(elementTag, elementRec, document);
    }

}
