/*
 * Represents a choice list widget, whose content element is supplied after construction and laid
 * out as text within the widget's inner margins.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class ChoiceListElement extends UiElement {
	public ChoiceListElement(FormNode elementTag, XFARectangle elementRec, Document document) {
		super(elementTag, elementRec, document);
	}
	
	/**
	 * Margins are applied before building the column text and removed afterwards, so the text fits
	 * inside the padding while elementRec keeps its outer size.
	 */
	public void setContentElement(ContentElement contentElement){
		this.contentElement = contentElement;
		if(this.contentElement instanceof IContentTextElement) {
			applyMargins(elementRec);
			((IContentTextElement) this.contentElement).createColumnText(elementRec);
			unapplyMargins(elementRec);
		}
	}
	
	@Override
	protected boolean isTextWidget(){
        return true;
    }
}
