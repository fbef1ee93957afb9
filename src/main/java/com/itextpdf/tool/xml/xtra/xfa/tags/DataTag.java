/*
 * Data-tree tag that holds a string value, optional rich text, a canonization pattern, a linked
 * JsNode and a fictive flag. It also records which template tags use it, so callers can ask
 * whether any tag other than the given ones still refers to this data. Null template tags are
 * ignored when adding, removing or testing.
 */
package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataTag extends Tag {
	/**
	 * The value starts as an empty string, not null, for tags built without one.
	 */
	private String value = "";
	/**
	 * Because this is a HashSet, membership depends on XFATemplateTag equality and hashing, and
	 * adding the same tag twice keeps a single entry.
	 */
	private Set<XFATemplateTag> usedBy = new HashSet<XFATemplateTag>();
	private List<Element> richText;
	private String canonizationPattern = null;
	private JsNode node;
	private boolean fictive = false;

	public DataTag(final String tagName) {
		super(tagName);
	}

	public DataTag(final String tagName, final Map<String,String> attributes) {
		super(tagName, attributes);
	}

	/**
	 * A constructor that allows to set the value.
	 * @param key
	 * @param value
	 */
	public DataTag(final String key, final String value) {
		super(key);
		this.value = value;
	}

	public static DataTag createEmpty() {
		return new DataTag("");
	}

	/**
	 * Setter for the new value.
	 * @param value
	 */
	public void setValue(final String value) {
		this.value = value;
	}

	/**
	 * Method that returns a value
	 * @return	the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Keeps data counterpart of UI tag in data tree.
	 * @return
	 */
	public JsNode getNode() {
		return node;
	}

	public void setNode(JsNode node) {
		this.node = node;
	}

	public String getCanonizationPattern() {
		return canonizationPattern;
	}

	public void setCanonizationPattern(String canonizationPattern) {
		this.canonizationPattern = canonizationPattern;
	}

	public boolean isUsedBy(XFATemplateTag templateTag) {
		return templateTag != null && usedBy.contains(templateTag);
	}

	public void addUsedBy(XFATemplateTag templateTag) {
		if (templateTag != null) {
			usedBy.add(templateTag);
		}
	}

	public void removeUsedBy(XFATemplateTag templateTag) {
		if (templateTag != null) {
			usedBy.remove(templateTag);
		}
	}

	public boolean isUsedByAnyoneExcept(XFATemplateTag... except) {
		// This is true when some recorded user is outside the arguments. It is false when usedBy
		// is empty, and with no arguments it is true as soon as any user is recorded.
		return !Arrays.asList(except).containsAll(usedBy);
	}


	public void addRichTextList(List<Element> list) {
		// The list is stored as given and replaces any previous one.
		richText = list;
	}

	public List<Element> getRichText() {
		return richText;
	}

	public boolean isFictive() {
		return fictive;
	}

	public void setFictive() {
		// The fictive flag can only be switched on; nothing here clears it.
		this.fictive = true;
	}
}
