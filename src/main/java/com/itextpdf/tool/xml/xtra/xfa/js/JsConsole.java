package com.itextpdf.tool.xml.xtra.xfa.js;

/**
 * Represents the console object inside the JavaScript runtime context.
 */
public class JsConsole extends RhinoJsObject {

    /**
     * Default constructor
     */
    public JsConsole() {
        super("console");
        this.setPrototype(rhinoJsObject);
        // println is the only console function, and it drops its argument, so script logging has
        // no effect.
        this.defineFunctionProperties(new String[] { "println" }, JsConsole.class, PERMANENT);
    }

    /**
     * Discards the given output.
     */
    public void println(Object object) {
    }
}
