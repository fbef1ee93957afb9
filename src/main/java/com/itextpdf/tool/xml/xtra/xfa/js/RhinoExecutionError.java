package com.itextpdf.tool.xml.xtra.xfa.js;

/**
 * Thrown when a script asks for something the script model cannot do.
 */
@SuppressWarnings("serial")
public class RhinoExecutionError extends RuntimeException {
	public RhinoExecutionError(String message) {
		super(message);
	}
}
