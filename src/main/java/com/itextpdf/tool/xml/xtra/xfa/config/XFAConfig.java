package com.itextpdf.tool.xml.xtra.xfa.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of named configuration values. Subclasses fill config in their constructors.
 */
public class XFAConfig {
	protected Map<String, Object> config = new LinkedHashMap<String, Object>();

	/**
	 * @return the configuration values by name
	 */
	public Map<String, Object> getPropertyMap() {
		return config;
	}
}
