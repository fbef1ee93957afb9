/*
 * Host object for scripts: binds setFocus, messageBox and resetData as read-only functions,
 * exposes numPages as a read-only property, and copies every entry of the host configuration's
 * property map in as a read-only property.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.config.HostConfig;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;

import java.util.Map;

import org.mozilla.javascript.NativeObject;

public class JsHost extends NativeObject{
	
	private HostConfig hostConfig;

	private JsXfa xfa;

	public JsHost(HostConfig hostConfig, JsXfa xfa) {
		this.hostConfig = hostConfig;
		this.xfa = xfa;
		defineFunctionProperties(new String[]{ "setFocus" }, JsHost.class, READONLY);
	 defineFunctionProperties(
		        new String[]{ "messageBox" }, JsHost.class,
		        READONLY);
		defineFunctionProperties(new String[]{ "resetData" }, JsHost.class, READONLY);
	 defineProperty("numPages", JsHost.class, READONLY);
	 for (Map.Entry<String, Object> entry : hostConfig.getPropertyMap().entrySet()) {
			defineProperty(entry.getKey(), entry.getValue(), READONLY);
		}
	}

	public Integer getNumPages() {
		// Delegates to the flattener context, so scripts see the page count at the moment they
		// read it.
		return xfa.flattenerContext.getPageCount();
	}

	public void setFocus(Object scope) {
	}

	public void messageBox(Object scope) {
		
	}
	
	public void resetData(Object scope) {
		// Only a non-empty string is handled: it is resolved as a SOM expression, and a resolved
		// Positioner has its raw value cleared. Any other resolved node, or none, is left alone.
		// Any other argument raises IllegalArgumentException.
		if (scope instanceof CharSequence && ((CharSequence) scope).length() > 0) {
			String somExpression = scope.toString();
			JsTree resolvedNode = xfa.resolveNode(somExpression);
			if (resolvedNode instanceof Positioner) {
				((Positioner) resolvedNode).setRawValue(null);
			}
		} else {
			throw new IllegalArgumentException("Resetting all fields in the form is not supported yet");
		}
	}
	
}
