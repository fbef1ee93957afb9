/*
 * A script-variable node: with a flattener context it queues itself for later evaluation,
 * otherwise it evaluates during construction.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.Tag;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsScript extends JsContent {
    final static Logger logger = LoggerFactory.getLogger(JsScript.class);
	/**
	 * Shared prototype, also registered in JsNode's map under "script".
	 */
	protected static final JsContent scriptJsObject = new JsContent("script");
	
	public JsScript(Tag tag, IJsObject parent) {
		super(tag, parent, scriptJsObject);
		if (flattenerContext != null) {
			flattenerContext.addScriptVariableToBeEvaluated(this);
		} else {
			evaluate();
		}
	}
	
	/**
	 * Evaluates the script. 
	 */
	public void evaluate() {
		ScriptString script = ScriptString.createScriptString(this); 
		// A null script string means there is nothing to run.
		if (script != null) {
			try {
				evaluateScript(script);
			}
			catch (Exception exc) {
				// Failures are logged with the parent's SOM expression and the variable name when
				// known; they are not rethrown.
				String location = "Java Script variable evaluation";
				String varName = getStringProperty("name");
				if (getParent() != null)
					location += "\nXFA form element: " + getParent().getSomExpression();
				if (varName != null && !varName.isEmpty())
					location += "\nVariable name: " + varName;
				logger.error(location, exc);
				
			}
			
		}
	}
	
	
}
