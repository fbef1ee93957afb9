/*
 * Exposes occur.min and occur.max to scripts, reading and writing the occurrence limits stored on
 * the owning positioner's template tag.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import org.mozilla.javascript.ScriptableObject;

public class JsOccur extends JsNode {

	/**
	 * Shared prototype that carries the min and max property definitions for every instance.
	 */
	private static final JsOccur occurJsNode = new JsOccur("occur");
	
	public JsOccur(String className) {
		super(className);
		defineProperty("min", JsOccur.class, ScriptableObject.EMPTY);
		defineProperty("max", JsOccur.class, ScriptableObject.EMPTY);
	}

	private XFATemplateTag templateTag;

	public JsOccur(Positioner parent) {
		super("occur", parent);
		setPrototype(occurJsNode );
		// When the positioner's tag is not an XFATemplateTag, the getters return null and the
		// setters change nothing.
		templateTag = parent.tag instanceof XFATemplateTag ? (XFATemplateTag)parent.tag : null;		
	}
	
	public Integer getMin() {
		return templateTag != null ? Integer.valueOf(templateTag.getMinOccur()) : null;
	}

	public void setMin(Object occurence) {
		// Strings are parsed first; any value that is not an Integer after this step, such as a
		// Double, is ignored.
		if (occurence instanceof String) {
			occurence = XFAUtil.parseInt((String)occurence);
		}
		if (occurence instanceof Integer && templateTag != null) {
			templateTag.setMinOccur((Integer)occurence);
		}
	}

	public Integer getMax() {
		return templateTag != null ? Integer.valueOf(templateTag.getMaxOccur()) : null;
	}

	public void setMax(Object occurence) {
		// Same conversion as setMin; only an Integer result is applied.
		if (occurence instanceof String) {
			occurence = XFAUtil.parseInt((String)occurence);
		}
		if (occurence instanceof Integer && templateTag != null) {
			templateTag.setMaxOccur((Integer)occurence);
		}	
	}
	
}
