/*
 * Wraps an XFA template tag as a Rhino scriptable node: each tag attribute becomes a JavaScript
 * string property, and child nodes are built lazily the first time a script reads a name that is
 * not defined yet. A missing name is resolved first against the node's own tag, then against the
 * protoTemplate narrowed down from the parent. addChild(Tag, boolean) picks the JS class and
 * prototype for each tag name and recurses over the tag's children. The FormNode retrieve methods
 * read the resulting tree through its "nodes" list and properties. When the shared flattener
 * context validates layout, a write through put marks the nearest enclosing positioner's layout
 * out of date.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.XFAWorker;
import com.itextpdf.tool.xml.xtra.xfa.element.CaptionElement;
import com.itextpdf.tool.xml.xtra.xfa.element.ContentArea;
import com.itextpdf.tool.xml.xtra.xfa.positioner.ContentPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JsNode extends JsTree implements FormNode {
	/**
	 * Parsed once from the prototype.xml resource when the class loads; if parsing throws, the
	 * field stays null.
	 */
	public static Tag UNIVERSAL_PROTOTYPE_ROOT;
	protected static Charset utf8Charset;
	static {
		utf8Charset = Charset.forName("UTF-8");
		try {
			UNIVERSAL_PROTOTYPE_ROOT = XFAWorker.parseTemplatePart(ResourceUtil.getResourceAsStream("prototype.xml"), utf8Charset);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Default prototype for generic nodes. Its constructor registers isNull, isContainer,
	 * oneOfChild, loadXML and isPropertySpecified, so every node chained to it sees these members.
	 */
	static protected final JsNode nodeJsObject = new JsNode("node");
	/**
	 * Maps tag names to shared prototype objects; addChild and getNotNullXFAPrototype pick
	 * prototypes from it.
	 */
	protected static final Map<String, JsNode> nodes = new HashMap<String, JsNode>();
	protected static final JsContent textJsObject = new JsContent("text");
	static {
		nodes.put("image", new JsNode("image"));
		nodes.put("items", new JsNode("items"));
		nodes.put("proto", new JsNode("proto"));
		// Reuses JsScript's static prototype, which JsScript also passes to the instances it
		// creates.
		nodes.put("script", JsScript.scriptJsObject);
		nodes.put("text", textJsObject);
		nodes.put("variables", new JsNode("variables"));
	}
	
	/**
	 * Prototype constructor: binds the bean-style properties and functions by reflection on
	 * JsNode, makes isNull and isContainer read-only, and chains to the tree prototype.
	 */
	public JsNode(String className) {
		super(className);
		defineProperty("isNull", JsNode.class, ScriptableObject.READONLY);
		defineProperty("isContainer", JsNode.class, ScriptableObject.READONLY);
		defineProperty("oneOfChild", JsNode.class, 0);
		defineFunctionProperties(new String[] { "loadXML" }, JsNode.class, ScriptableObject.PERMANENT);
		defineFunctionProperties(new String[] { "isPropertySpecified" }, JsNode.class, ScriptableObject.PERMANENT);
		setPrototype(treeJsObject);
	}  
	
	protected Tag tag;
	protected Tag protoTemplate;//when adding children for this node, we search first in the parent's protoTemplate for template
	
	/**
	 * Keyed by template Tag, so each template holds at most one manager here; a second put for the
	 * same tag replaces the first.
	 */
	protected Map<Tag, JsInstanceManager> instanceManagerByTemplate = new HashMap<Tag, JsInstanceManager>();
	/**
	 * Instance constructor: inherits the parent's flattener context, narrows the parent's
	 * protoTemplate to the child with this tag's name, and exposes every tag attribute as a string
	 * property.
	 */
	public JsNode(Tag tag, IJsObject parent) {
		super(parent);
		
		this.tag = tag;

		if (parent instanceof JsNode) {
			// The context is copied only from a JsNode parent; otherwise it stays unset, and
			// putCallback then does nothing.
			flattenerContext = ((JsNode)parent).flattenerContext;
			//use the prototype for the parent
			if (((JsNode)parent).protoTemplate != null) {
				this.protoTemplate = ((JsNode)parent).protoTemplate.getChild(tag.getName(), "");
			}
		}

		this.setPrototype(nodeJsObject);
				
		String name = tag.getAttributes().get("name");
		if (name != null) {
			defineProperty("name", name);
		}
		//Define every attribute of the tag as a property
		for (Map.Entry<String, String> attribute : tag.getAttributes().entrySet()) {
			defineProperty(attribute.getKey(), attribute.getValue());
		}
	}
	
	@Override
	public void put(String name, Scriptable start, Object value) {
		// The callback runs only when start is this node, so a write to another object that merely
		// inherits from this node does not invalidate this node's layout.
		super.put(name, start, value);
		if (this == start) {
			// Only call back when the property is set on this node
			putCallback(name, value);
		}
	}
	
	/**
	 * Walks parent scopes upward from this node itself until the first Positioner. A "presence"
	 * change marks the whole DOM positioner out of date; any other property marks only the
	 * positioner that was found. Nothing happens when no positioner encloses the node.
	 */
	protected void putCallback(String name, Object value) {
		if (flattenerContext != null && flattenerContext.isValidateLayout()) {
			Scriptable positioner;
			for (positioner = this; positioner != null && !(positioner instanceof Positioner)
					; positioner = positioner.getParentScope()) {
			}
			if (positioner != null) {
				if (name.equals("presence")) {
					flattenerContext.getDomPositioner().setLayoutOutOfDate(true);
				} else {
					((Positioner)positioner).setLayoutOutOfDate(true);
				}
			}
		}
	}
	

	/**Used for the creation of the prototypes */
	public JsNode(String name, IJsObject parent) {
		super(parent);
		tag = null;
		// Unlike the tag constructor, the flattener context is copied only when the parent has a
		// protoTemplate, so a node built under a parent without one gets no context.
		if (parent instanceof JsNode) {
			if (((JsNode)parent).protoTemplate != null) {
				this.protoTemplate = ((JsNode)parent).protoTemplate.getChild(name, "");
				this.flattenerContext = ((JsNode)parent).flattenerContext;
			}
		}
		
		this.setPrototype(nodeJsObject);
		
		if (name != null) {
			defineProperty("name", name);
		}
	}
	
	/**Leaves the tag unset */
	protected JsNode(JsNode parent) {
		super(parent);
	}
	
	/**
	 * The tag constructor sets nodeJsObject as the prototype first; the given prototype then
	 * replaces it.
	 */
	public JsNode(Tag tag, IJsObject parent, JsNode prototypeNode) {
		this(tag, parent);
		this.setPrototype(prototypeNode);
		//className is the tag name unless the prototype already provides it
		if (!tag.getName().equals(prototypeNode.retrieveAttribute("className"))) {
			defineProperty("className", tag.getName());
		}
	}
	
	@Override
	public Object get(String name, Scriptable start) {
		//If the property is not found, create the node from the template tag or from the prototype template
		Object baseResult = super.get(name, start);
		// Every miss except "event" triggers lazy creation. Example: reading "border" on a node
		// whose tag has a <border> child builds a JsNode for it and its whole subtree
		// (addAllChildren is true) and returns it.
		if (baseResult == Scriptable.NOT_FOUND && !"event".equals(name)) {
			Tag child;
			if (this.tag != null && (child = this.tag.getChild(name, "")) != null) {
				JsNode result = addChild(child, true);
				if (result != null) {
					return result;
				}
			}
			// Only reached when this node's own tag has no usable child of that name.
			Object result = getPrototypeObject(name);
			if (result != null) {
				return result;
			}
		}
		
		return baseResult;
	}
	
	/**
	 * Consults only protoTemplate and returns null when there is none or it has no such child.
	 * "occur" on a Positioner gets a JsOccur, whose min and max act on that positioner's template
	 * tag. Any other name gets a tagless JsNode that narrows this node's protoTemplate again by
	 * that name.
	 */
	protected Object getPrototypeObject(String name) {
		Tag child;
		if (protoTemplate != null && (child = this.protoTemplate.getChild(name, "")) != null) {
			JsNode result;
			if ("occur".equals(name) && this instanceof Positioner) {
				result = new JsOccur((Positioner)this);
			} else {
				result = new JsNode(child.getName(), this);
			}
			addChild(result);
			return result;
		}
		return null;
	}

	public boolean getIsNull() {
		// Reads rawValue through the prototype chain and falls back to "value"; Java wrappers are
		// unwrapped. Example: rawValue "" gives true, and a wrapped Integer 0 gives "0" and
		// therefore false.
		Object value = getProperty(this, "rawValue");
		if (value == Scriptable.NOT_FOUND) {
			value = getProperty("value");
		}
		if (value instanceof NativeJavaObject) {
			value = ((NativeJavaObject)value).unwrap();
		}
		return value == null || value.toString().isEmpty();
	}

	public boolean getIsContainer() {
		// Only subform positioners count as containers.
		return this instanceof SubFormPositioner;
	}

	public void loadXML(String xml, boolean ignoreRootNode, boolean overrideCurrentInformation) {
		// An exData node takes the rich-text branch: parsed elements are stored on the template
		// tag and set as the raw value of the grandparent, which must be a Positioner.
		if ("exData".equals(retrieveName())) {//rich text
			try {
				XFAWorker.RichTextParseResult parseResult = XFAWorker.parseRichTextPart(new ByteArrayInputStream(xml.getBytes(utf8Charset)), 
						flattenerContext.getFontProvider(), utf8Charset);
				Tag rootContentTag = parseResult.getRichTextRootTag();
				List<Element> elements = parseResult.getRichTextElements(); 
				((XFATemplateTag)tag).addRichTextList(elements);
				((Positioner)getParent().getParent()).setRawValue(elements);
				
				tag.getChildren().clear();
				tag.getChildren().add(rootContentTag);
				// Removing the stale child property and the "nodes" list leaves only the parsed
				// root reachable once it is re-added.
				delete(rootContentTag.getName());
				delete("nodes");
				addChild(rootContentTag);
			} catch (Exception e) {
			}
		} else {
			try {				
				Tag rootTag = XFAWorker.parseTemplatePart(new ByteArrayInputStream(xml.getBytes(utf8Charset)), utf8Charset);
				// This branch acts only when a node named "value" receives an <image> root; any
				// other parsed content is discarded.
				if ("image".equals(rootTag.getName()) && "value".equals(retrieveName())) {
					rootTag.setParent(tag);
					tag.getChildren().clear();
					tag.getChildren().add(rootTag);
					delete(rootTag.getName());
					delete("nodes");
					addChild(rootTag);
					// After the image swap, a ContentPositioner parent re-reads its values.
					if (getParent() instanceof ContentPositioner) {
						((ContentPositioner)getParent()).initValues();
					}
				}
				
			} catch (Exception e) {
			}
		}
	}
	
	public boolean isPropertySpecified(String propertyName) {
		// Goes through get, so asking about a child-tag name can build that child as a side effect
		// and still return false, because a node is not a string.
		return retrieveAttribute(propertyName) != null;
	}

	public JsNode getOneOfChild() {
		List<FormNode> children = retrieveChildren();
		// Returns a node only when there is exactly one child; zero or several children give null.
		return children.size() == 1 && children.get(0) instanceof JsNode ? (JsNode)children.get(0) : null;
	}

	public void setOneOfChild(JsNode node) {
        throw new RhinoExecutionError("Not implemented");
	}
	
	/**
	 * With addAllChildren false, only names in the nodes map, the special classes, "proto" and
	 * tags carrying an id are built. Example: <foo id="x"> gets nodeJsObject and its full subtree,
	 * while a plain <foo> returns null and nothing is added. "proto" always switches to full mode.
	 */
	public JsNode addChild(Tag rootTag, boolean addAllChildren) {
		String tagName = rootTag.getName();
		JsNode node;
		
		if ("text".equals(tagName) || "script".equals(tagName) || "image".equals(tagName)) {
			node = new JsContent(rootTag, this, nodes.get(tagName));
			// Inside a JsValueNode, a text child starts with the positioner's current raw value.
			if ("text".equals(tagName) && this instanceof JsValueNode) {
				if (getParent() instanceof ContentPositioner) {
					node.defineProperty("value", ((ContentPositioner)getParent()).getRawValue());
				}
			}
			
		} else if (addAllChildren && "value".equals(tagName) && this instanceof ContentPositioner) {
            //the <value> child of a content positioner is handled by a JsValueNode
            node = new JsValueNode(rootTag, this);
        } else if ("contentArea".equals(tagName)) {
			node = new ContentArea(rootTag, this);
		} else if ("caption".equals(tagName)){
            node = new CaptionElement(rootTag,this);
        } else {
			JsNode prototypeNode = nodes.get(tagName);
			if (tagName.equals("proto")) {
				addAllChildren = true;
			} else if (prototypeNode == null && addAllChildren) {
				prototypeNode = nodeJsObject;
			} else if (prototypeNode == null && rootTag.getAttributes().containsKey("id")) {
				addAllChildren = true;
				prototypeNode = nodeJsObject;
			}
			if (prototypeNode == null) {
				return null;
			}
			node = new JsNode(rootTag, this, prototypeNode);
		}
		//add children
		for (Tag child : rootTag) {
			// Variable children are added both to this node and to the new variables node, giving
			// separate objects under each.
			if ("variables".equals(tagName)) {
				addVariable(child);
				node.addVariable(child);
			} else {
				node.addChild(child, addAllChildren);
			}
		}
		
		//The name attribute may be missing
		if (addAllChildren && !node.getTag().getAttributes().containsKey("name")) {
			node.defineProperty("name", tagName);
		}
		
		// Registered only after its subtree is built; any addAfterMe queue on the node is flushed
		// at this point.
		addChild(node);
		return node;
	}
	
	public void addChild(Tag rootTag) {
		addChild(rootTag, false);
	}

	public void addVariable(Tag variableChild) {
		// Only text, script and manifest are handled; other names are ignored. A new JsScript may
		// evaluate at once when there is no flattener context.
		if ("text".equals(variableChild.getName())) {
			addChild(new JsContent(variableChild, this, textJsObject));
		} else if ("script".equals(variableChild.getName())) {
			addChild(new JsScript(variableChild, this));
		} else if ("manifest".equals(variableChild.getName())) {
			addChild(new JsManifest(variableChild, this));
		}
	}
	
	public RhinoJsNodeList getNodes() {
		// Own property only, so a list inherited from a prototype is not returned.
		Object obj = this.getOwnProperty("nodes");
		if (obj instanceof RhinoJsNodeList) {
			return (RhinoJsNodeList)obj;
		}
		return null;
	}
	
	/**
	 * @param name
	 * @return The child found in 'this', or the first item of the node list with that name
	 */
	public JsNode getChild(String name) {
		// Own property only; a node list yields its first item, and an empty list yields null.
		Object obj = getOwnProperty(name);
		if (obj instanceof JsNode) {
			return (JsNode)obj;
		} else {
			if (obj instanceof RhinoJsNodeList) {
				if (((RhinoJsNodeList)obj).getLength() > 0) {
					Object subObj = ((RhinoJsNodeList)obj).item(0);
					if (subObj instanceof JsNode) {
						return (JsNode)subObj;
					}
				}
			}
		}
		return null;
	}
	
	public Tag getTag() {
		return tag;
	}

	
	public JsNode getParent() {
		Object obj = getOwnProperty("parent");
		if (obj instanceof JsNode) {
			return (JsNode)obj;
		} else {
			return null;
		}
	}
	
	/**
	 * Created lazily and flushed when this node is added through addChild(JsTree); the queued
	 * nodes become siblings placed right after it.
	 */
	private List<JsNode> addAfterMeList;

	public void addAfterMe(JsNode node) {
		if (addAfterMeList == null) {
			addAfterMeList = new ArrayList<>();
		}
		addAfterMeList.add(node);
		
	}
	
	//Nodes queued with addAfterMe on the added child are added right after it
	@Override
	public void addChild(JsTree node) {
		super.addChild(node);
		if (node instanceof JsNode && ((JsNode)node).addAfterMeList != null) {
			// Each queued node goes through this same method, so its own queue is flushed
			// recursively.
			for (JsNode jsNode : ((JsNode)node).addAfterMeList) {
				addChild(jsNode);
			}
			((JsNode)node).addAfterMeList.clear();
			((JsNode)node).addAfterMeList = null;
		}
	}
	
	/**
	 * @param name
	 * @return an element among the nodes corresponding to the name or null
	 */
	@Override
	public FormNode retrieveChild(String name) {
		FormNode result;
		
		//Search the element in the Tag if it is not in the JsTree container, otherwise in the container
		
		if (!has(name, this) && tag instanceof XFATemplateTag && (result = ((XFATemplateTag)tag).retrieveLastChild(name)) != null) {
			return result;
		}
		
		result = getChild(name);
		return result;
	}
	
	@Override
	public FormNode retrieveChild(String... names) {
		// Walks the path one name at a time and stops with null at the first miss; with no names,
		// this node is returned.
		FormNode result = this;
		for (String name : names) {
			result = result.retrieveChild(name);
			if (result == null) {
				break;
			}
		}
		return result;
	}
	
	@Override
	public List<FormNode> retrieveChildren() {
		RhinoJsNodeList childrenList = getNodes();
		// A node without a "nodes" list yields an empty list.
		int childCount = childrenList != null ? (int)childrenList.getLength() : 0;
		List<FormNode> result = new ArrayList<FormNode>(childCount);
		for (int i = 0; i < childCount; i++) {
			result.add((FormNode)childrenList.get(i, childrenList));
		}
		return result;
	}
	
	@Override
	public List<FormNode> retrieveChildren(String name) {
		RhinoJsNodeList childrenList = getNodes();
		int childCount = childrenList != null ? (int)childrenList.getLength() : 0;
		List<FormNode> result = new ArrayList<FormNode>();
		for (int i = 0; i < childCount; i++) {
			Object obj = childrenList.get(i, childrenList);
			// Matches by retrieveName, so a node with no name property or attribute matches its
			// tag name; every item must be a JsNode.
			if (((JsNode)obj).retrieveName().equals(name)) {
				result.add((JsNode)obj);
			}
		}
		return result;
	}
	
	@Override
	public String retrieveName() {
		// Precedence: the "name" property, then the tag's name attribute, then the tag name; a
		// tagless node without a name property gives null.
		String name = getStringProperty("name");
		if (name == null && tag != null) {
			name = tag.getAttributes().get("name");
		}
		if (name == null && tag != null) {
			name = tag.getName();
		}
		return name;
	}
	
	@Override
	public Map<String, String> retrieveAttributes() {
		Map<String, String> result = new HashMap<>();
		for (Object id : getAllIds()) {
			if (id instanceof CharSequence) {
				Object value = get(id.toString(), this);
				// Only string values are kept, so child nodes, functions and numbers are left out.
				if (value instanceof CharSequence) {
					result.put(id.toString(), value.toString());
				}
			}
		}
		return result;
	}
	
	@Override
	public String retrieveAttribute(String name) {
		// A missing name can make get build a child node lazily; the result is still null because
		// a node is not a string.
		Object value = get(name, this);
		if (value instanceof CharSequence) {
			return value.toString();
		} else {
			return null;
		}
	}
	
	@Override
	public FormNode retrieveParent() {
		return getParent();
	}
	
	@Override
	public String retrieveValue() {
		return getStringProperty("value");
	}

	@Override
	public List<Element> retrieveRichText() {
		if (tag instanceof XFATemplateTag) {
			return ((XFATemplateTag)tag).getRichText();
		}
		return null;
	}

	@Override
	public List<String> retrieveContent() {
		// Always one element, which is null when the node has no string "value".
		return Collections.singletonList(retrieveValue());
	}

	@Override
	public boolean isHidden() {
		Object presence = retrieveAttribute("presence");
		// Exact match only; a missing presence attribute or any other value gives false.
		return presence != null && presence.toString().equals("hidden");
	}

	public boolean isInactive() {
		Object presence = retrieveAttribute("presence");
		return presence != null && presence.toString().equals("inactive");
	}
	
	/**
	 * @param className
	 * @return the Prototype node associated to className if available otherwise the nodeJsObject
	 */
	public static JsNode getNotNullXFAPrototype(String className) {
		JsNode result = nodes.get(className);
		if (result == null) {
			result = nodeJsObject;
		}
		return result;
	}
	
	public JsInstanceManager getInstanceManagerByTemplate(Tag template) {
		return instanceManagerByTemplate.get(template);
	}

	public void addInstanceManagerForTemplate(Tag template, JsInstanceManager value) {
		instanceManagerByTemplate.put(template, value);
	}

	public void setProtoTemplate(XFATemplateTag protoTemplate) {
		this.protoTemplate = protoTemplate;
	}

	public Tag getProtoTemplate() {
		return protoTemplate;
	}

	@Override
	public String retrieveTagName() {
		// Prototype and name-only nodes have no tag and give null.
		return tag != null ? tag.getName() : null;
	}
	
}
