/*
 * Base for anything that paints itself onto a PdfContentByte and takes part in tagged output
 * through IAccessibleElement. Subclasses supply draw and isEmpty. The role starts as ARTIFACT, the
 * attribute map is created on the first set, and the id is created on the first get.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.AccessibleElementId;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.interfaces.IAccessibleElement;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.HashMap;

public abstract class AbstractDrawer implements IAccessibleElement{
	
	protected PdfName role = PdfName.ARTIFACT;
	protected AccessibleElementId id;
	protected HashMap<PdfName, PdfObject> accessibleAttributes;
	
	/**
	 * Returns null both for an unknown key and before any attribute was ever set.
	 */
	public PdfObject getAccessibleAttribute(PdfName key) {
        if (accessibleAttributes != null)
		return accessibleAttributes.get(key);
        else
            return null;
	}

	public void setAccessibleAttribute(PdfName key, PdfObject value) {
		if (accessibleAttributes == null) {
			accessibleAttributes = new HashMap<PdfName, PdfObject>();
		}
		accessibleAttributes.put(key, value);
		
	}

	/**
	 * Null until setAccessibleAttribute has been called once.
	 */
	public HashMap<PdfName, PdfObject> getAccessibleAttributes() {
		return accessibleAttributes;
	}

	public PdfName getRole() {
		return role;
	}

	public void setRole(PdfName role) {
		this.role = role;
	}
	
	/**
	 * Created lazily and then kept, so the same id comes back on every later call, such as
	 * matching openMCBlock and closeMCBlock.
	 */
	public AccessibleElementId getId() {
		if (id == null){
			id = new AccessibleElementId();
		}
		return id;
	}

	public void setId(AccessibleElementId id) {
		this.id = id;	
	}
	
	public boolean isInline(){
		return true;
	}
	
	public abstract void draw(PdfContentByte canvas, XFARectangle borderArea);
	public abstract boolean isEmpty();
}
