/*
 * Button widget element: it adds nothing to UiElement except reporting that it is not a text
 * widget.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class ButtonElement extends UiElement {
	public ButtonElement(FormNode elementTag, XFARectangle elementRec,
			Document document, ContentElement contentElement) {
		super(elementTag, elementRec, document, contentElement);
	}

	@Override
	protected boolean isTextWidget() {
		return false;
	}
}
