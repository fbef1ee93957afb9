/*
 * Declares an image-editing widget that reuses all of UiElement's behaviour and only answers false
 * to its text-widget check.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class ImageEditElement extends UiElement {

	public ImageEditElement(FormNode elementTag, XFARectangle elementRec,Document document, ContentElement contentElement) {
		super(elementTag, elementRec, document, contentElement);
	}

	@Override
	protected boolean isTextWidget() {
		// False here, unlike a text widget.
		return false;
	}
	
}
