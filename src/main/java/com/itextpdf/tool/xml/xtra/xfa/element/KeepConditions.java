/*
 * Reads the keep attributes intact, next and previous from a tag. Each defaults to none, except
 * that a draw tag starts intact at contentArea; any attribute that is present overrides these
 * defaults.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.tool.xml.Tag;

import java.util.Map;

public class KeepConditions {

	protected String intact = "none";
	protected String next = "none";
	protected String previous = "none";
	
	public KeepConditions(Tag keepTag) {
		// The tag name is compared without regard to case.
		if (keepTag.getName().equalsIgnoreCase("draw")) {
			intact = "contentArea";
		}
		
		Map<String, String> attributes = keepTag.getAttributes();
		if (attributes != null) {
			String value;
			if ((value = attributes.get("intact")) != null) {
				intact = value;
			}
			if ((value = attributes.get("next")) != null) {
				next = value;
			}
			if ((value = attributes.get("previous")) != null) {
				previous = value;
			}						
		}
	}

	public String getIntact() {
		return intact;
	}

	public String getNext() {
		return next;
	}

	public String getPrevious() {
		return previous;
	}
	
	
	
}
