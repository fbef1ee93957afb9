package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

/**
 * A SOM node "#id" that refers to the node with that global xml id.
 */
public class IdReferenceNode extends SomExpressionNode {
	protected String id;

	public IdReferenceNode(String reference) {
		super(reference);
		this.id = reference.substring(1);
	}

	public boolean match(FormNode node) {
		if (node != null) {
			return id.equals(node.retrieveAttribute("id"));
		}
		return false;
	}
}
