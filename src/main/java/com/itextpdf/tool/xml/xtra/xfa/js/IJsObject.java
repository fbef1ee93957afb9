package com.itextpdf.tool.xml.xtra.xfa.js;

/**
 * Engine-neutral contract for objects exposed to form scripts; the type parameter is the engine's
 * native object type. isUndefined lets callers test a script result without referring to the
 * engine's own undefined value.
 */
public interface IJsObject<JsEngineNativeType> {
	/**
	 * Defines a property for the JavaScript object.
	 * 
	 * @param key the property name
	 * @param value the property value
	 * @see JsNode
	 */
	void defineProperty(String key, Object value);

	/**
	 * Defines a constant property for the JavaScript object.
	 * 
	 * @param key the property name
	 * @param value the property value
	 * @see JsNode
	 */
	void defineConstantProperty(String key, Object value);

	/**
	 * Returns the object's own property with the given name.
	 * 
	 * @param key
	 *            the requested property name
	 * @return the own property value
	 */
	Object getOwnProperty(String key);

	/**
	 * Returns an object for the given key.
	 * 
	 * @param key the requested property name
	 * @return either null, a XFA DOM object. Or a property value object.
	 */
	Object getProperty(String key);

	/**
	 * Evaluates the given script string
	 * 
	 * @param script the script source
	 * @return the evaluation result
	 * @throws Exception
	 */
	Object evaluateScript(String script) throws Exception;

	/**
	 * Checks if the given object is undefined.
	 * 
	 * @param object the object to check
	 * @return <code>true</code> if the object is undefined, otherwise <code>false</code>
	 */
	boolean isUndefined(Object object);
}
