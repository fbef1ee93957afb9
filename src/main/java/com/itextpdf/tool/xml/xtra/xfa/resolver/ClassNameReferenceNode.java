package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.List;

/**
 * A SOM node "#className" that refers to nodes of that class, such as "#subform". An index,
 * as in "#subform[1]", picks one among the siblings of that class.
 */
public class ClassNameReferenceNode extends SomExpressionNode {
	public ClassNameReferenceNode(String reference) {
		super(reference);
	}

	public boolean match(FormNode node) {
		if (node != null) {
			XFAUtil.NameIndexPair classIndexPair = XFAUtil.splitNameIndexPair(reference.substring(1));
			boolean classMatches = classIndexPair.name.equals(node.getClassName());
			if (classIndexPair.index == -1) {
				return classMatches;
			} else if (classMatches && node.retrieveParent() != null) {
				List<FormNode> siblings = node.retrieveParent().retrieveChildren();
				int curSiblingIndex = 0;
				for (FormNode sibling : siblings) {
					if (classIndexPair.name.equals(sibling.getClassName())) {
						if (curSiblingIndex == classIndexPair.index) {
							return node == sibling;
						}
						curSiblingIndex++;
					}
					if (node == sibling) {
						break;
					}
				}
			}
		}
		return false;
	}
}
