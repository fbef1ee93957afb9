/*
 * Holds one break rule for subform layout: its type, target, subtype, start-new flag and an
 * optional condition script. evaluate runs the script through the owning positioner and treats a
 * missing script as always true. The copy constructor keeps the owning positioner but records a
 * different attached one. targetsEqual compares two rules by type and target only.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.xtra.xfa.js.ScriptString;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;

public class BreakConditions {
	protected String type;
	protected String target;
	protected boolean startNew;
	protected final String subType;	
	protected final SubFormPositioner positioner;
	protected ScriptString script;	
	protected SubFormPositioner currentAttachedPositioner;
	
	public BreakConditions(String subType, String type, String target, boolean startNew, SubFormPositioner positioner, ScriptString script) {
		this.subType = subType;
		this.startNew = startNew;
		this.target = target;
		this.type = type;
		this.positioner = positioner;
		this.script = script;
		this.currentAttachedPositioner = positioner;
	}
	
	/**
	 * Copies every field, including the original owning positioner and script, and changes only
	 * currentAttachedPositioner.
	 */
	public BreakConditions(BreakConditions other, SubFormPositioner newPositioner) {
		this(other.subType, other.type, other.target, other.startNew, other.positioner, other.script);
		this.currentAttachedPositioner = newPositioner;
	}
	
	public String getType() {
		return type;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public boolean getStartNew() {
		return startNew;
	}
	public String getSubType() {
		return subType;
	}
	public SubFormPositioner getPositioner() {
		return positioner;
	}
	
	/**
	 * The break applies only when the script returns Boolean true. Any other result or any
	 * exception gives false.
	 */
	public boolean evaluate() {
		if (script != null) {
			try {
				Object result = positioner.evaluateScript(script);
				return result instanceof Boolean && (Boolean)result;
			} catch(Exception exc) {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Two nulls count as equal and one null does not. Strings are compared null-safely, and
	 * subType and startNew are ignored.
	 */
	public static boolean targetsEqual(BreakConditions first, BreakConditions second) {				
		if (first == null && second == null) {
			return true;
		} else if (first != null && second != null) {
			String firstType = first.getType();
			String secondType = second.getType();
			String firstTarget = first.getTarget();
			String secondTarget = second.getTarget();
			return stringsEqual(firstType, secondType) && stringsEqual(firstTarget, secondTarget);
		} else {
			return false;
		}
	}
	
	private static boolean stringsEqual(String first, String second) {
		return first == null ? second == null : first.equals(second);
	}
}
