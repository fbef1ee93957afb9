/*
 * Matches a "$"-prefixed SOM segment by looking it up in a shared static table to get a class
 * name, then comparing that name with the node's class name. Equality and hashing add the
 * looked-up shortcut to the base reference comparison.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ShortcutReferenceNode extends SomExpressionNode {
	/**
	 * The table is static, so every instance shares it; only "$template", mapping to "template",
	 * is registered.
	 */
	protected static final ConcurrentHashMap<String, String> shortcuts = new ConcurrentHashMap<String, String>();
	protected String shortcut;

	static {
		shortcuts.put("$template", "template");
	}

	public ShortcutReferenceNode(String reference) {
		super(reference);
		// A reference that is not in the table leaves shortcut null, so this node matches no form
		// node.
		this.shortcut = shortcuts.get(reference);
	}

	public boolean match(FormNode node) {
		if (node != null) {
			return shortcut != null && shortcut.equals(node.getClassName());
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ShortcutReferenceNode)) return false;
		if (!super.equals(o)) return false;

		ShortcutReferenceNode that = (ShortcutReferenceNode) o;

		if (!Objects.equals(shortcut, that.shortcut)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + Objects.hashCode(shortcut);
		return result;
	}
}
