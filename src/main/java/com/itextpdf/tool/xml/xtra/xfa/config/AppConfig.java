/*
 * Fills the inherited config map with fixed viewer settings (type, version as the integer 11, and
 * variation) under the three key constants below.
 */
package com.itextpdf.tool.xml.xtra.xfa.config;

public class AppConfig extends XFAConfig{
	
	public static final String APP_VIEWER_TYPE = "viewerType";
	public static final String APP_VIEWER_VERSION = "viewerVersion";
	public static final String APP_VIEWER_VARIATION = "viewerVariation";
	
	public AppConfig(){
		this.config.put(APP_VIEWER_TYPE, "Exchange-Pro");
		this.config.put(APP_VIEWER_VERSION, 11);
		this.config.put(APP_VIEWER_VARIATION, "Full");
	}
}
