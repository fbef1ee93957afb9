/*
 * Holds a script's text and content type, built from a script form node.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

import java.util.List;

public class ScriptString {

	String content;
	String type;

	static public ScriptString createScriptString(FormNode scriptNode) {
		if (scriptNode != null) {
			String contentType = scriptNode.retrieveAttribute("contentType");
			List<String> scriptValue = scriptNode.retrieveContent();
			// Null when the node is null or has no content; only the first content entry is kept.
			if(scriptValue!=null && scriptValue.size()>0)
				return new ScriptString(scriptValue.get(0), contentType);
		}
		return null;
	}

	public ScriptString(String content, String type) {
		this.content = content;
		this.type = type;
	}

}
