/*
 * Gives scripts a view of a manifest node. evaluate resolves each ref child's value and returns
 * the nodes found, in ref order. Refs that match nothing are skipped.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import org.mozilla.javascript.ScriptableObject;

public class JsManifest extends JsNode {
	
	protected static JsManifest manifestJsObject = new JsManifest("manifest");
	
	public JsManifest(String className) {
		super(className);
		defineFunctionProperties(new String[] { "evaluate" }, JsManifest.class, ScriptableObject.PERMANENT);
	}

	public JsManifest(Tag tag, JsNode parent) {
		super(tag, parent);
		setPrototype(manifestJsObject);
	}
	
	public RhinoJsNodeList evaluate() {
		RhinoJsNodeList nodes = new RhinoJsNodeList();
		for (FormNode ref : ((XFATemplateTag) tag).retrieveChildren("ref")) {
			String refValue = ref.retrieveValue();
			JsTree xfa;
			// walk up to the top-level scope
			for (xfa = this; xfa.getParentScope() != null; xfa = (JsTree) xfa.getParentScope());
			// Each ref is searched strictly from that root rather than from this manifest node, so
			// its position in the tree does not change the result.
			JsTree resolvedNode = xfa.strictSearchNode(refValue);
			if (resolvedNode != null) {
				nodes.append(resolvedNode);
			}
		}
		return nodes;
	}
}
