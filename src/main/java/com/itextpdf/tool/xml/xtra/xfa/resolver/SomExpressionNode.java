/*
 * Base for one segment of a parsed SOM path. It holds the raw segment text, matches another string
 * by exact equality, and leaves matching against a form node to subclasses.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

public abstract class SomExpressionNode {
	public String reference;

	protected SomExpressionNode(String reference) {
		// The reference must not be null, because match, equals and hashCode all dereference it.
		this.reference = reference;
	}

	public boolean match(String reference) {
		return this.reference.equals(reference);
	}

	public abstract boolean match(FormNode node);

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SomExpressionNode)) return false;

		SomExpressionNode that = (SomExpressionNode) o;

		if (!reference.equals(that.reference)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return reference.hashCode();
	}
}
