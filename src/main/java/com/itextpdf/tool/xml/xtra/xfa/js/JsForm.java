/*
 * Exposes the form model to scripts: instances share the static "form" prototype, gain a
 * script-callable createNode, and silently drop instance-manager children.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import org.mozilla.javascript.ScriptableObject;

public class JsForm extends JsNode {
	
	protected static JsNode formJsObject = new JsNode("form");
	
	public JsForm(JsXfa xfa) {
		super(xfa);
		setPrototype(formJsObject);
		defineFunctionProperties(new String[]{ "createNode" }, JsForm.class, ScriptableObject.PERMANENT);
	}
	
	@Override
	public void addChild(JsTree child) {
		if (!(child instanceof JsInstanceManager)) {
			super.addChild(child);
		}
	}
	
	/**
	 * Builds a detached node with no parent and stores className as an ordinary property on it.
	 */
	public JsNode createNode(String className, String name) {
		JsNode newNode = name != null ? new JsNode(name, null) : new JsNode((JsNode) null);
		newNode.defineProperty("className", className);
		return newNode;
	}
}
