/*
 * Script-side app object whose read-only properties are a plugIns accessor plus one entry for each
 * key in the application configuration's property map.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.config.AppConfig;

import java.util.Map;

import org.mozilla.javascript.ScriptableObject;

@SuppressWarnings("serial")
public class JsApp extends ScriptableObject {
	private AppConfig appConfig;
	
	public JsApp(AppConfig appConfig) {
		this.appConfig = appConfig;
		// plugIns is bound to the getPlugIns getter, which always returns an empty array.
		defineProperty("plugIns", JsApp.class, READONLY);
		for (Map.Entry<String, Object> entry : appConfig.getPropertyMap().entrySet()) {
			defineProperty(entry.getKey(), entry.getValue(), READONLY);
		}
	}
	
	public Object[] getPlugIns() {
		return new Object[0];
	}

	@Override
	public String getClassName() {
		return null;
	}
}
