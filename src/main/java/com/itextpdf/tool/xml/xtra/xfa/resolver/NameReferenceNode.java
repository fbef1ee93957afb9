/*
 * Matches one SOM segment such as "name" or "name[index]" against a form node through its name
 * attribute. With an index, the node must also be the same-named child of its parent at that
 * index, counted from 0 over the parent's children.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.List;

public class NameReferenceNode extends SomExpressionNode {
	public NameReferenceNode(String reference) {
		super(reference);
	}

	public boolean match(FormNode node) {
		if (node != null) {
			XFAUtil.NameIndexPair nameIndexPair = XFAUtil.splitNameIndexPair(reference);
			boolean nameMatches = nameIndexPair.name.equals(node.retrieveAttribute("name"));
			// An index of -1 is treated as no index, so the name alone decides.
			if (nameIndexPair.index == -1) {
				return nameMatches;
			} else { // index should point to a sibling among other nodes with the same name
				// A node without a parent never matches an indexed reference.
				if (nameMatches && node.retrieveParent() != null) {
					List<FormNode> siblings = node.retrieveParent().retrieveChildren();
					int curSiblingIndex = 0;
					for (FormNode sibling : siblings) {
						if (nameIndexPair.name.equals(sibling.retrieveAttribute("name"))) {
							if (curSiblingIndex == nameIndexPair.index) {
								return node == sibling;
							}
							curSiblingIndex++;
						}
						// The search stops at the node itself. With siblings x, x (the node), x
						// and index 2, the count reaches 2 only at the node, so the result is
						// false.
						if (node == sibling) {
							break;
						}
					}
				}
			}
		}
		return false;
	}
}
