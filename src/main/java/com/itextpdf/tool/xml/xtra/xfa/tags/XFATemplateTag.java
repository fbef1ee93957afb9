/*
 * Template-tree tag that also acts as a FormNode, so SOM expressions can walk it. It collects text
 * content, rich text and data references, and tracks occurrence limits: min, max and initial
 * default to 1, while pageArea and pageSet start with an unbounded max. Adding an "occur" child
 * re-reads these limits from its attributes, and the first "bind" child is kept as the binding.
 * The FormNode methods delegate to Tag accessors, and the tag name serves as both the name and the
 * class name.
 */
package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class XFATemplateTag extends Tag implements FormNode {
	private List<String> content;
	private List<Element> richText;
	private String dataRef;
	private String fullDataRef;
	private int minOccur = 1;
	private int maxOccur = 1;
	private int initialOccur = 1;
	private Tag bind;
	
	public XFATemplateTag(String tag, Map<String, String> attr, String ns) {
		super(tag, attr, ns);
		if("pageArea".equalsIgnoreCase(tag) || "pageSet".equalsIgnoreCase(tag)){
			// Integer.MAX_VALUE stands for no upper limit, both here and when an occur max of -1
			// is read.
			maxOccur = Integer.MAX_VALUE;
		}
	}

	public XFATemplateTag(String tag) {
		this(tag, new HashMap<String, String>(), "");
	}

	public void addContent(String content) {
		// The list is created lazily, so getContent returns null until the first addContent.
		if (this.content == null)
			this.content = new ArrayList<String>();
		this.content.add(content);
	}

	public List<String> getContent() {
		return content;
	}

	@Override
	public XFATemplateTag getParent() {
		// The cast requires the parent to be an XFATemplateTag or null; any other parent type
		// throws ClassCastException.
		return (XFATemplateTag) super.getParent();
	}

	public void addRichTextList(List<Element> list) {
		richText = list;
	}

	public List<Element> getRichText() {
		return richText;
	}

	public void setDataRef(String dataRef) {
		this.dataRef = dataRef;
	}

	public String getDataRef() {
		return dataRef;
	}

	public void setFullDataRef(String fullDataRef) {
		this.fullDataRef = fullDataRef;
	}

	public String getFullDataRef() {
		return fullDataRef;
	}

	public int getMinOccur() {
		return minOccur;
	}

	public void setMinOccur(int minOccur) {
		this.minOccur = minOccur;
	}

	public int getMaxOccur() {
		return maxOccur;
	}
	
	public void setMaxOccur(int maxOccur) {
		this.maxOccur = maxOccur;
	}

	public int getInitialOccur() {
		return initialOccur;
	}

	public Tag getBind() {
		return bind;
	}

	public void setBind(Tag bind) {
		this.bind = bind;
	}

	@Override
	public void addChild(Tag t) {
		super.addChild(t);
		if ("occur".equals(t.getName())) {
			// The limits are re-read each time an occur child is added.
			retrieveOccurence(this);
		}
		// Only the first bind child is kept; later ones are still added as children but not used
		// as the binding.
		if (bind == null && "bind".equals(t.getName())) {
			bind = t;
		}
	}

	public boolean isHidden() {
		Map<String, String> attributes = getAttributes();
		String presence;
		// The result is true only when presence is exactly "hidden". Missing attributes or any
		// other value count as not hidden.
		return attributes != null && (presence = attributes.get("presence")) != null && "hidden".equals(presence);
	}

	private void retrieveOccurence(XFATemplateTag subForm) {
		Tag occurTag = subForm.getChild("occur", "", false);
		if (occurTag != null) {
			Map<String, String> attrs = occurTag.getAttributes();
			Integer parsedMin = XFAUtil.parseInt(attrs.get("min"));
			// A null parse result leaves the current value unchanged.
			if (parsedMin != null) {
				minOccur = parsedMin;
				if (!"pageArea".equalsIgnoreCase(getName())) {
					// If min is set, it also resets max. For example, min="0" gives max 1 and
					// initial 0. pageArea keeps its max, but pageSet does not, so a pageSet with
					// min="2" ends with max 2 unless max is also given.
					maxOccur = minOccur > 0 ? minOccur : 1;
				}
				initialOccur = minOccur;
			}
			Integer parsedMax = XFAUtil.parseInt(attrs.get("max"));
			if (parsedMax != null) {
				maxOccur = parsedMax;
			}
			Integer parsedInitial = XFAUtil.parseInt(attrs.get("initial"));
			if (parsedInitial != null) {
				initialOccur = parsedInitial;
			}
			// Since max is read after min, min="3" max="-1" first sets max to 3, then to -1, and
			// finally to Integer.MAX_VALUE.
			if (maxOccur == -1) {
				maxOccur = Integer.MAX_VALUE;
			}
		}
	}

	public FormNode retrieveChild(String name) {
		return (FormNode) getChild(name, "");
	}

	public FormNode retrieveChild(String... path) {
		// The path is walked one name at a time from this node. It returns null as soon as a step
		// finds no child, and returns this node for an empty path.
		FormNode result = this;
		for (String name : path) {
			result = result.retrieveChild(name);
			if (result == null) {
				break;
			}
		}
		return result;
	}

	public FormNode retrieveLastChild(String name) {
		Tag currentChild;
		// Iterating from the end means the last child with that name is returned, or null if there
		// is none.
		for (ListIterator<Tag> it = getChildren().listIterator(getChildren().size()); it.hasPrevious();) {
			currentChild = it.previous();
			if (currentChild.getName().equals(name)) {
				return (FormNode) currentChild;
			}
		}
		return null;
	}

	public List<FormNode> retrieveChildren() {
		// The unchecked double cast reuses the list that getChildren returns; reading an element
		// that is not a FormNode throws ClassCastException.
		return (List<FormNode>)(List<?>)getChildren();
	}

	public List<FormNode> retrieveChildren(String name) {
		return (List<FormNode>)(List<?>)getChildren(name);
	}

	public String retrieveName() {
		return getName();
	}

	public Map<String, String> retrieveAttributes() {
		return getAttributes();
	}

	@Override
	public String retrieveAttribute(String attributeName) {
		return getAttributes() != null ? getAttributes().get(attributeName) : null;
	}

	public FormNode retrieveParent() {
		return getParent();
	}

	public String retrieveValue() {
		// The value is the first content string, or null when there is no content.
		String value = null;
		List<String> content = getContent();
		if (content != null && content.size() > 0) {
			value = content.get(0);
		}
		return value;
	}

	@Override
	public List<Element> retrieveRichText() {
		return getRichText();
	}

	@Override
	public List<String> retrieveContent() {
		return getContent();
	}

	@Override
	public String getClassName() {
		return getName();
	}

	@Override
	public String retrieveTagName() {
		return getName();
	}
}
