/*
 * Scriptable "template" model node; instances built from a parent chain to the shared
 * templateJsObject prototype.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

public class JsTemplate extends JsModel {
	protected static JsTemplate templateJsObject = new JsTemplate("template");

	public JsTemplate(String className) {
		super(className);
	}

	public JsTemplate(JsNode parent) {
		super(parent);
		setPrototype(templateJsObject);
	}
	
}
