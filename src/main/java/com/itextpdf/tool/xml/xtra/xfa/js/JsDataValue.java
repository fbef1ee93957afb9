package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;

import java.util.Map;

public class JsDataValue extends JsNode {

	/**
	 * Represents the global dataValue prototype object.
	 */
	protected static JsDataValue dataValueJsObject = new JsDataValue(
			"dataValue");

	/**
	 * The dataValue name
	 */
	protected String name;
	
	/**
	 * Constructor of the prototype object
	 * @param name the class name
	 */
	public JsDataValue(String name) {
		super(name);
	}

	/**
	 * Creates a new JavaScript dataValue object
	 * @param tag the DataTag
	 * @param parent the parent node
	 */
	public JsDataValue(DataTag tag, JsNode parent) {
		super(parent);
		this.setPrototype(dataValueJsObject);
		this.name = tag.getName();
		this.defineProperty("name", tag.getName());
		// An empty text value becomes null, so an empty element reads as null rather than "".
		this.defineProperty("value", tag.getValue().length() == 0 ? null : tag.getValue());
		// Every attribute becomes a nested dataValue child; no attribute is filtered out.
		for (Map.Entry<String, String> entry : tag.getAttributes().entrySet()) {
			addChild(new JsDataValue(entry.getKey(), entry.getValue(), this));
		}
	}

	/**
	 * Used for attribute values, which are kept as given, empty strings included.
	 */
	public JsDataValue(String name, String value, JsNode parent) {
		super(parent);
		this.setPrototype(dataValueJsObject);
		this.name = name;
		this.defineProperty("name", name);
		this.defineProperty("value", value);
	}

	/**
	 * @return the name of the dataValue
	 */
	@Override
    public String retrieveName() {
        return name;
    }
}
