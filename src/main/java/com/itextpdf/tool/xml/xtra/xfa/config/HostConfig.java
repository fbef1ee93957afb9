/*
 * Fills the inherited config map with host settings: a fixed name, a version stored as a double,
 * and a language taken from the JVM default locale.
 */
package com.itextpdf.tool.xml.xtra.xfa.config;

import java.util.Locale;

public class HostConfig extends XFAConfig{
	
	public static final String XFA_HOST_NAME = "name";
	public static final String XFA_HOST_VERSION = "version";
	public static final String XFA_HOST_LANGUAGE = "language";

	public HostConfig(){		
		this.config.put(XFA_HOST_NAME, "Acrobat");
		this.config.put(XFA_HOST_VERSION, 11.006);
		// Joins language and country with an underscore, e.g. en_US, read once when the config is
		// built.
		this.config.put(XFA_HOST_LANGUAGE, 
				String.format("%s_%s", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
	}
}
