package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;

import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;

/**
 * Script-visible event object. The "target" and "change" properties are served by getTarget and
 * getChange, and "newText" holds the text set through setNewText.
 */
public class JsEvent extends NativeObject {

	private JsDoc jsDoc;
	
	private FlattenerContext flattenerContext;
	
	public JsEvent(FlattenerContext flattenerContext) {
	   this.flattenerContext=flattenerContext;
		// newText starts as an empty string. DONTENUM keeps it out of script enumeration of the
		// event's properties.
		defineProperty(this, "newText", "", DONTENUM);
		defineProperty("target", JsEvent.class, READONLY);
		defineProperty("change", JsEvent.class, READONLY);
	}
	
	public void setNewText(String newText){
		// Redefining the property instead of assigning it keeps the DONTENUM attribute.
		defineProperty(this, "newText", newText, DONTENUM);
	}
	
	/**
	 * Retrieves the target of this event, created lazily.
	 * @return the document object for this event
	 */
	public ScriptableObject getTarget(){
	 // Created on first read and reused after that, so every read returns the same document
	 // object.
	 if(jsDoc==null){
		 jsDoc=new JsDoc(this.flattenerContext);
	 }
	 return jsDoc;
	}
	
	/**
	 * @return the change that the user tries to enter.
	 */
	public Object getChange() {
		return "";
	}
	
}
