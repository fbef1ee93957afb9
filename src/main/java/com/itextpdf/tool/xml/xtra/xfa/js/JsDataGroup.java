package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;

import java.util.Map;

public class JsDataGroup extends JsNode {

	/**
	 * Represents the global dataGroup prototype object.
	 */
	protected static JsDataGroup dataGroupJsObject = new JsDataGroup(
			"dataGroup");

	/**
	 * The dataGroup name
	 */
	protected String name;
	
	/**
	 * Constructor of the prototype object
	 * @param name the class name
	 */
	public JsDataGroup(String name) {
		super(name);
	}

	/**
	 * Creates a new JavaScript dataGroup object
	 * @param tag the DataTag
	 * @param parent the parent node
	 */
	public JsDataGroup(DataTag tag, JsNode parent) {
		super(tag.getName(), parent);
		this.setPrototype(dataGroupJsObject);
		this.name = tag.getName();
		this.tag = tag;
		this.defineProperty("name", tag.getName());
		for (Map.Entry<String, String> entry : tag.getAttributes().entrySet()) {
			// The xfa:dataNode attribute is not exposed. Every other attribute becomes a dataValue
			// child.
			if (!"xfa:dataNode".equals(entry.getKey())) {
				addChild(new JsDataValue(entry.getKey(), entry.getValue(), this));
			}
		}
	}

	private JsDataGroup(String name, JsNode parent) {
		this(new DataTag(name), parent);
	}

	/**
	 * @return the name of the datagroup
	 */
	@Override
    public String retrieveName() {
        return name;
    }
	
	@Override
	protected Object getPrototypeObject(String name) {
		return null;
	}
}
