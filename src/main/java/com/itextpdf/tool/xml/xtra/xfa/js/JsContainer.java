/*
 * Lets script objects for form containers run their event, calculate and validate scripts. Each
 * entry point collects the matching script children in child order, then evaluates them one by
 * one. Before each evaluation it pushes the element, activity and script text onto the flattener
 * context's JS event call stack, and it pops that entry in finally, so the stack stays balanced
 * even when evaluation throws. Failures are logged with the element's SOM expression and do not
 * stop the remaining scripts. Instances built from template tags inherit from the shared
 * "container" prototype, which in turn chains to the node prototype.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.positioner.FieldPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.NativeFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JS container for the container and field classes
 */
public class JsContainer extends JsNode {
    final static Logger logger = LoggerFactory.getLogger(JsContainer.class);
    
    /**
     * Container prototype object
     */
    protected static JsContainer containerJsObject = new JsContainer(
            "container");
    
    /**
     * Activity labels pushed on the call stack for calculate and validate runs; event runs push
     * the caller's activity instead.
     */
    private final static String CALCULATE_ACTIVITY = "CALCULATE";
    private final static String VALIDATE_ACTIVITY = "VALIDATE";

    /**
     * Creates new container object
     * @param name the container name
     */
    public JsContainer(String name) {
        super(name);
        // The name-only constructor builds the prototype object, so it chains to the node
        // prototype and defines what every container instance finds through prototype lookup.
        this.setPrototype(nodeJsObject);
        // accessor properties
        this.defineConstantProperty("presence", "visible");
        this.defineConstantProperty("layout", "position");

        this.defineConstantProperty("rawValue", null);
        // Properties defined with JsContainer.class resolve through this class's get/set methods
        // of the same name. READONLY ones are read through getters only, while fillColor uses
        // flags 0 so script assignments reach setFillColor.
        this.defineProperty("formattedValue", JsContainer.class, READONLY);
        this.defineProperty("dataNode", JsContainer.class, READONLY);
        this.defineProperty("fillColor", JsContainer.class, 0);

        // These become script-callable functions; PERMANENT keeps scripts from deleting them.
        this.defineFunctionProperties(new String[] {
            "execEvent"
        }, JsContainer.class, PERMANENT);
        this.defineFunctionProperties(new String[] {
            "execInitialize"
        }, JsContainer.class, PERMANENT);
        this.defineFunctionProperties(new String[] {
            "execCalculate"
        }, JsContainer.class, PERMANENT);
        this.defineProperty("$", JsContainer.class, READONLY);
    }

    public JsContainer(XFATemplateTag tag, JsNode parent) {
        super(tag, parent);
        // Properties missing on the instance are looked up on the shared container prototype.
        this.setPrototype(containerJsObject);   
    }

    public void execEvent(String activity, String ref) {
        // Script-facing entry point; passes activity and ref through unchanged.
        execOwnEvent(activity, ref);
    }
    
    public void execOwnEvent(String activity, String ref) {
        List<ScriptString> scripts = getScriptsByActivity(activity, ref);
        // Null means no matching event scripts, so nothing is pushed or evaluated.
        if (scripts == null) {
        	return;
        }
        for (ScriptString scriptString : scripts) {
        	try {
        		// The push happens before evaluation so the script runs with this element and
        		// activity on top of the stack; the finally block pairs it with a pop.
        		flattenerContext.pushJsEventCallStack(this, activity, scriptString.content);
        		evaluateScript(scriptString);
        	} catch (Exception e) {
        		String message = "Java Script event evaluation failed\n";
        		message += "XFA form element: " + getSomExpression() + "\n";
        		message += "Event '";
        		// A null, empty or literal "undefined" ref is left out of the log. Example:
        		// activity "click" with ref "$form" logs Event '$form: click'.
        		if (ref != null && !ref.isEmpty() && !ref.equals("undefined")) {
        			message += ref + ": ";
        		}
        		message += activity + "'";
        		logger.error(message, e);
        	} finally {
        		flattenerContext.popJsEventCallStack();
        	}
        }

    }
    
    public void execInitialize() {
        // A null ref matches events whatever their ref attribute.
        execEvent("initialize", null);
    }
    
    /**
     * Returns null rather than an empty list when there are no children or nothing matches. An
     * event matches when it has no activity attribute or the same activity, and the requested ref
     * is null, "undefined" or equal to the event's ref. Example: ("click", "undefined") selects
     * every click event.
     */
    public List<ScriptString> getScriptsByActivity(String activity, String ref) {
        RhinoJsNodeList nodes = getNodes();
        if (nodes == null) {
            return null;
        }
        List<ScriptString> scripts = null;
        for (int i = 0; i < nodes.getLength(); i++) {
            JsNode eventNode = (JsNode) nodes.item(i);
            if ("event".equals(eventNode.getProperty("className"))) {
                String refValue = eventNode.retrieveAttribute("ref");
                String activityValue = eventNode.retrieveAttribute("activity");
                if (((activityValue == null) || (activity.equals(activityValue)))
                        && ((ref == null)
                                || ("undefined".equals(ref)) || (ref.equals(refValue)))) {
                    ScriptString scriptString = ScriptString.createScriptString(eventNode.getChild("script"));
                    // Only non-null scripts are kept, and the list is created on the first one.
                    if (scriptString != null) {
                        if (scripts == null) {
                            scripts = new ArrayList<ScriptString>();
                        }
                        scripts.add(scriptString);
                    }
                }
            }
        }
        return scripts;
    }

    public Object get$() {
        // Returning this lets scripts write $ for the current container.
        return this;
    }

    public Object getFormattedValue() {
        return "";
    }

    public Object getDataNode() {
        return fetchDataNode(true);
    }

    /**
     * In this class no data node is ever found, whatever fetchNew is.
     */
    public Object fetchDataNode(boolean fetchNew) {
        return null;
    }

    /**
     * Precondition: border, fill and color must all be reachable through get, since each result is
     * cast to JsNode and then used.
     */
    public void setFillColor(String value) {
        JsNode border = (JsNode)this.get("border", this);
        JsNode fill = (JsNode)border.get("fill", border);
        JsNode color = (JsNode)fill.get("color", fill);
        color.defineProperty("value", value);
    }

    /**
     * Walks the same path through form node children and returns null as soon as a link is
     * missing, so a container without a border reports no fill color.
     */
    public String getFillColor() {
        FormNode border = retrieveChild("border");
        if (border != null) {
            FormNode fill = border.retrieveChild("fill");
            if (fill != null) {
                FormNode color = fill.retrieveChild("color");
                if (color != null) {
                    return color.retrieveAttribute("value");
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the normalized value of the last script. A script that throws leaves the previous
     * result in place.
     */
    public Object execCalculate() {
        List<ScriptString> scripts = getCalculationScripts();
        Object result = null;
        if (scripts == null) {
            return null;
        }
        for (ScriptString scriptString : scripts) {
        	
        	try {
        		flattenerContext.pushJsEventCallStack(this, CALCULATE_ACTIVITY, scriptString.content);
                result = evaluateScript(scriptString);
			} catch (Exception e) {
				String message = "Java Script calculation evaluation failed\n";
				message += "XFA form element: " + getSomExpression();
				logger.error(message, e);
			} finally {
				flattenerContext.popJsEventCallStack();
			}
            
            // Subforms never yield a calculated value. Null, undefined and function results also
            // become null, and the next script is tried.
            if (result == null || this instanceof SubFormPositioner || isUndefined(result) || result instanceof NativeFunction) {
                result = null;
                continue;
            }
            // A node result is replaced by its rawValue. Example: a script returning another field
            // whose rawValue is still null yields that field's own calculated value, while
            // returning this field itself yields its rawValue instead of calling execCalculate on
            // itself again.
            if (result instanceof JsNode) {
                Object rawValue = ((JsNode) result).getProperty("rawValue");
                // we prevent cycling recursion of field node calculate
                // invocations
                if (result instanceof FieldPositioner && result != this &&
                    rawValue == null) {
                    result = ((FieldPositioner)result).execCalculate();
                } else {
                    result = rawValue;
                }
            }
        }
        return result;
    }
    
    /**
     * Validate scripts run only for their side effects; their results are discarded.
     */
    public void execValidate() {
        List<ScriptString> scripts = getValidateScripts();
        if (scripts == null) {
            return;
        }
        for (ScriptString scriptString : scripts) {
			try {
				flattenerContext.pushJsEventCallStack(this, VALIDATE_ACTIVITY, scriptString.content);
				evaluateScript(scriptString);
			} catch (Exception e) {
				String message = "Java Script validation evaluation failed\n";
				message += "XFA form element: " + getSomExpression();
				logger.error(message, e);
			} finally {
				flattenerContext.popJsEventCallStack();
			}
        }
    }

    /**
     * Get a list of calculation scripts for this field
     * @return the list of scripts
     */
    protected List<ScriptString> getCalculationScripts() {
        // Collects in child order the script of each child whose className is calculate. Returns
        // null when there are no children or none has a script.
        RhinoJsNodeList nodes = getNodes();
        if (nodes == null) {
            return null;
        }
        List<ScriptString> scripts = null;
        for (int i = 0; i < nodes.getLength(); i++) {
            JsNode calcNode = (JsNode) nodes.item(i);
            if ("calculate".equals(calcNode.getProperty("className"))) {
                ScriptString scriptString = ScriptString.createScriptString(calcNode.getChild("script"));
                if (scriptString != null) {
                    if (scripts == null) {
                        scripts = new ArrayList<ScriptString>();
                    }
                    scripts.add(scriptString);
                }
            }
        }
        return scripts;
    }
    
    /**
     * Get a list of validate scripts for this field
     * @return the list of scripts
     */
    protected List<ScriptString> getValidateScripts() {
        // Same scan as the calculation lookup, for children whose className is validate.
        RhinoJsNodeList nodes = getNodes();
        if (nodes == null) {
            return null;
        }
        List<ScriptString> scripts = null;
        for (int i = 0; i < nodes.getLength(); i++) {
            JsNode validateNode = (JsNode) nodes.item(i);
            if ("validate".equals(validateNode.getProperty("className"))) {
                ScriptString scriptString = ScriptString.createScriptString(validateNode.getChild("script"));
                if (scriptString != null) {
                    if (scripts == null) {
                        scripts = new ArrayList<ScriptString>();
                    }
                    scripts.add(scriptString);
                }
            }
        }
        return scripts;
    }
}
