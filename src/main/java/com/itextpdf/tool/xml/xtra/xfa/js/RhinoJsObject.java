/*
 * A Rhino scriptable base for XFA objects: it defines properties, reads them back as plain Java
 * objects, and evaluates scripts with itself as the scope. One static root object holding Rhino's
 * standard objects is the prototype of every instance built with the parent constructor, so
 * scripts reach built-ins through the prototype chain. Scripts typed as JavaScript run directly,
 * and others pass through the FormCalc converter first. The default value used in conversions is
 * the rawValue property.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalc2JavaScriptConverter;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class RhinoJsObject extends ScriptableObject implements IJsObject<ScriptableObject> {
    
	/**
	 * Built inside an entered Context because initStandardObjects needs one; the Context is exited
	 * right after.
	 */
	protected static final RhinoJsObject rhinoJsObject;
    static {
        final Context cx = Context.enter();
        rhinoJsObject=new RhinoJsObject("object");
        cx.initStandardObjects(rhinoJsObject);
        Context.exit();
    }

    /**
     * Sets no prototype or parent scope, so objects made this way do not inherit the standard
     * objects; the static root is made this way.
     */
    public RhinoJsObject(String className) {
        // define classname of this object
        this.defineConstantProperty("className", className);
        this.defineConstantProperty("name", className);
    }
    
    public RhinoJsObject(IJsObject parent) {
        // define prototype, so that it also inherits from the standard objects
    	this.setPrototype(rhinoJsObject); // requires initStandardObjects called on rootscope, see static block
        this.setParentScope((ScriptableObject)parent);
    }

    public String getClassName() {
        return "object"; 
    }
    	
    public void defineProperty(String propertyName, Object value) {
        // DONTENUM hides the property from for-in loops but leaves it writable and deletable.
        this.defineProperty(this, propertyName, value, ScriptableObject.DONTENUM);
    }

    public void defineConstantProperty(String propertyName, Object value) {
        // PERMANENT stops deletion but does not stop reassignment.
        this.defineProperty(this, propertyName, value, ScriptableObject.PERMANENT);
    }
    
    public Object getOwnProperty(String propertyName) { // own property, with a wrapped Java object unwrapped
        // has checks own properties only; when the property is absent, the result is null rather
        // than NOT_FOUND.
        Object value=this.has(propertyName,this)?this.get(propertyName,this):null;
    	if(value instanceof NativeJavaObject) {
    		value= ((NativeJavaObject)value).unwrap();
    	}
        return value;
    }
    
    public static Object unwrap(Object value) {
    	if(value instanceof NativeJavaObject) {
    		value= ((NativeJavaObject)value).unwrap();
    	}
        return value;
    }
    
    public Object getProperty(String propertyName) { // property from this object or its prototype chain, with a wrapped Java object unwrapped
    	// The static getProperty walks the prototype chain; NOT_FOUND is mapped to null.
    	Object value=this.getProperty(this,propertyName);
    	if(value==Scriptable.NOT_FOUND) {
    		return null;
    	}
    	if(value instanceof NativeJavaObject) {
    		value= ((NativeJavaObject)value).unwrap();
    	}
        return value;
    }
    
    public String getStringProperty(String propertyName) { // own property as string, or null if it is not a character sequence
    	Object value=this.getOwnProperty(propertyName);
    	return value instanceof CharSequence?value.toString():null;
    }

    public Object evaluateScript(ScriptString script) throws Exception {
    	// Any type other than exactly "application/x-javascript", null included, is treated as
    	// FormCalc; when conversion yields null, the method returns null.
    	if("application/x-javascript".equals(script.type)) {
    		return this.evaluateScript(script.content);
		} else {
	        String jScript=FormCalc2JavaScriptConverter.convert(script.content);
			if(jScript!=null) {
	        	return this.evaluateScript(jScript);
			}
		}
		return null;
    }
    
    public Object evaluateScript(String script) throws Exception {
    	Object result=null;
    	Context cx = Context.enter();
    	try {
    		// Level -1 makes Rhino interpret the script instead of compiling it to bytecode.
    		cx.setOptimizationLevel(-1);
	        result=cx.evaluateString(this, script, "js", 1, null);
    	} catch (RhinoExecutionError ex) {
    		// Only RhinoExecutionError is rewrapped as a checked Exception with the same message;
    		// other exceptions pass through unchanged.
    		throw new Exception(ex.getLocalizedMessage(), ex); //TODO: specific exception for bad javascript errors?
    	} finally {
	        // Pairs with Context.enter on every path, whether the script returns or throws.
	        Context.exit();
    	}
        return result;
    }
    
    public boolean isUndefined(Object obj) {
    	return (obj instanceof Undefined);
    }
      
    
    public Object getDefaultValue(Class c) {
        // Null when no rawValue exists anywhere in the prototype chain.
        return this.getProperty("rawValue");
    }
}
