/*
 * Lays out an XFA draw element: a content positioner with the shared draw prototype, its whole
 * content area as text area, and a UI element flagged as a draw element.
 */
package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

/**
 * Positioner for draw elements. A draw element can't break inside a
 * positioned layout.
 */
public class DrawPositioner extends ContentPositioner {
	
	public DrawPositioner(final XFATemplateTag templateTag, final DataTag dataTag, final FlattenerContext ctx, final JsNode parentJs) {
		super(templateTag, dataTag, ctx, parentJs);
		setPrototype(drawJsObject);
	}
	
	protected static final JsContainer drawJsObject = new JsContainer("draw");
	
	@Override
	public boolean isBreakable() {
		// Only keep intact "none" allows breaking; any other value, or no keep conditions, keeps
		// the element whole.
		if (keepConditions != null && keepConditions.getIntact().equals("none")) {
			if (parent != null && parent.getParent() != null) {
				final String layout = parent.getLayout();
				// A parent with the position layout forbids breaking; any other layout, null
				// included, allows it.
				return (("position".equals(layout)) ? false : true);
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	@Override
	public String getClassName() {
		return ("draw");
	}
	
	/**
	 * Return the whole {@link XFARectangle}, don't subtract the current indent
	 */
	@Override
	protected XFARectangle getTextArea() {
		return contentArea;
	}
	
	@Override
	protected void createContentElement() {
		// The UI element comes from the inherited step, so the flag is set only afterwards, and
		// not at all when none was made.
		super.createContentElement();
		if (uiElement != null) {
			uiElement.setIsDrawElement(true);
		}
	}
	
}
