/*
 * Model node whose per-instance objects share one static prototype built with the "model" class
 * name.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

public class JsModel extends JsNode {
	
	protected static JsModel modelJsObject = new JsModel("model");
	
	public JsModel(String className) {
		super(className);
	}

	public JsModel(JsNode parent) {
		super(parent);
		setPrototype(modelJsObject);
	}
}
