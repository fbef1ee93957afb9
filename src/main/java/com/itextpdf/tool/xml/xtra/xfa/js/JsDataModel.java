package com.itextpdf.tool.xml.xtra.xfa.js;

public class JsDataModel extends JsModel {

	/**
	 * Represents the global dataModel prototype object.
	 */
	protected static JsDataModel dataModelJsObject = new JsDataModel(
			"dataModel");

	/**
	 * Constructor of the prototype object
	 * @param name the class name
	 */
	public JsDataModel(String name) {
		super(name);
	}

	/**
	 * Creates a new JavaScript dataModel object
	 * @param name the model name
	 * @param parent the parent node
	 */
	public JsDataModel(String name, JsNode parent) { 
		// The name becomes a property here rather than going to the superclass constructor. Every
		// instance shares dataModelJsObject as its prototype.
		super(parent); 
		this.defineProperty("name", name);
		this.setPrototype(dataModelJsObject);
	}
}
