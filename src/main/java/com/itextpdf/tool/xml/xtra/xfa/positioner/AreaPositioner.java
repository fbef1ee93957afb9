/*
 * Positions an XFA area as a subform variant that uses the shared area script prototype and starts
 * with an empty raw value. It keeps the inherited minimum content width setup only when a child
 * lacks minW, and it breaks wherever its parent can.
 */
package com.itextpdf.tool.xml.xtra.xfa.positioner;

import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

public class AreaPositioner extends SubFormPositioner {

	public AreaPositioner(final XFATemplateTag templateTag, final DataTag dataTag, final FlattenerContext ctx, final JsNode parentJs) {
		super(templateTag, dataTag, ctx, parentJs);
		setPrototype(areaJsObject);
		setRawValue("");
	}

	protected static final JsContainer areaJsObject = new JsContainer("area");

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getClassName() {
		return ("area");
	}

	@Override
	protected void initMinWContentAreaProperty() {
		// Turns false if any child has no minW; with no children it stays true and the inherited
		// setup is skipped.
		boolean childMinWNotNull = true;
		for (final Positioner child : childElements) {
			if (child.retrieveAttribute("minW") == null) {
				childMinWNotNull = false;
			}
		}
		if (!childMinWNotNull) {
			super.initMinWContentAreaProperty();
		}
	}

	@Override
	public boolean isBreakable() {
		// A top-level area is breakable; otherwise it follows its parent.
		return (parent == null || parent.isBreakable());
	}

}
