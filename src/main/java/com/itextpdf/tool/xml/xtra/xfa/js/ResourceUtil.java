package com.itextpdf.tool.xml.xtra.xfa.js;

import java.io.InputStream;

/**
 * Opens resources bundled beside the script classes.
 */
public class ResourceUtil {
	/**
	 * @param name the resource name, relative to this package
	 * @return the resource stream, or null if there is no such resource
	 */
	public static InputStream getResourceAsStream(String name) {
		return ResourceUtil.class.getResourceAsStream(name);
	}
}
