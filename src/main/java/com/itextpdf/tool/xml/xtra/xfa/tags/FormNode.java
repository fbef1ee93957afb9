/*
 * Read-only view of a form tree node that SOM matching and resolution walk. It exposes children by
 * name or path, attributes, parent, value and content, class name and hidden state. XFATemplateTag
 * implements it.
 */
package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Element;

import java.util.List;
import java.util.Map;

public interface FormNode {
	FormNode retrieveChild(String name);

	FormNode retrieveChild(String... path);

	List<FormNode> retrieveChildren();

	List<FormNode> retrieveChildren(String name);

	String retrieveName();

	String retrieveTagName();

	Map<String, String> retrieveAttributes();

	String retrieveAttribute(String attributeName);

	FormNode retrieveParent();

	String retrieveValue();

	List<Element> retrieveRichText();

	List<String> retrieveContent();

	String getClassName();

	boolean isHidden();
}
