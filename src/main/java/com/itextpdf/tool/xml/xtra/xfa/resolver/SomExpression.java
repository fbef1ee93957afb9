package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

import java.util.List;
import java.util.Stack;

public class SomExpression {
	protected String expression;
	protected Stack<SomExpressionNode> nodePath;

	public SomExpression(String expression) {
		this.expression = expression;
		init();
	}

	/**
	 * Parse SOM expression nodes. It supports object index notation, i.e. "subformName[1]".
	 */
	public void init() {
		String[] nodes;
		if (expression.matches("^#?som\\(.*\\)")) {
			expression = expression.replaceAll("^#?som\\(", "");
			expression = expression.replaceAll("\\)$", "");
			nodes = expression.split("\\.");
		} else {
			nodes = expression.split("\\.");
		}
		nodePath = new Stack<SomExpressionNode>();

		int somLength = nodes.length;
		String node;
		if (somLength == 1 && nodes[0].startsWith("#")) { // global xml id
			nodePath.push(new IdReferenceNode(nodes[0]));
		} else {
			for (int i = somLength - 1; i >= 0; i--) {
				node = nodes[i];
				if (node.startsWith("#")) { // The node refers to nodes having a certain className
					nodePath.push(new ClassNameReferenceNode(node));
				} else if (node.startsWith("$")) { // The node refers to a shortcut
					nodePath.push(new ShortcutReferenceNode(node));
				} else { // The node refers to nodes having a certain name attribute
					nodePath.push(new NameReferenceNode(node));
				}
			}
		}
	}

	public Stack<SomExpressionNode> getNodePath() {
		return nodePath;
	}

	public String getExpression() {
		return expression;
	}

	public boolean match(String reference) {
		if (nodePath != null && nodePath.size() > 0) {
			return nodePath.peek().match(reference);
		}
		return false;
	}

	public boolean match(FormNode node) {
		if (nodePath != null && nodePath.size() > 0) {
			return nodePath.peek().match(node);
		}
		return false;
	}

	public boolean matchAndPop(FormNode node) {
		if (nodePath != null && nodePath.size() > 0) {
			if (nodePath.peek().match(node)) {
				nodePath.pop();
				return true;
			}
		}
		return false;
	}

	public FormNode resolveNode(FormNode rootNode) {
		return resolveNode(rootNode, false);
	}

	public FormNode resolveNode(FormNode rootNode, boolean up) {
		if (nodePath.size() == 0) {
			return rootNode;
		}
		FormNode node;
		List<FormNode> childNodes = rootNode.retrieveChildren();
		for (FormNode childNode : childNodes) {
			SomExpressionNode segment = nodePath.peek();
			if (matchAndPop(childNode)) {
				node = resolveNode(childNode);
				// the popped segment is put back, so the expression is whole again for the
				// search up and for the next resolution
				nodePath.push(segment);
				if (node != null) {
					return node;
				} else {
					break;
				}
			}
		}
		if (up && rootNode.retrieveParent() != null) {
			return resolveNode(rootNode.retrieveParent(), false);
		} else {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SomExpression)) return false;

		SomExpression that = (SomExpression) o;

		if (!nodePath.equals(that.nodePath)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return nodePath.hashCode();
	}
}
