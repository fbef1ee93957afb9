/*
 * Holds the provider's options behind setters that return this for chaining: an external fonts
 * directory, a font-name substitution map, whether external fonts are embedded, and a flag for
 * using document fonts over XFA fonts.
 */
package com.itextpdf.tool.xml.xtra.xfa.font;

import java.util.Map;

public class XFAFontSettings {

	private String fontsPath;
	private Map<String, String> fontSubstitutionMap = null;
	/**
	 * Both flags default to false, and the map starts as null.
	 */
	private boolean embedExternalFonts = false;
	private boolean useDocumentNotXFAFonts = false;
	
	/**
	 * Returns null when there is no map or no entry, which callers treat as no substitute.
	 */
	public String getSubstitutedFontName(String fontName) {
		return fontSubstitutionMap != null ? fontSubstitutionMap.get(fontName):null;
	}
	
	public String getFontsPath() {
		return fontsPath;
	}

	public XFAFontSettings setFontsPath(String fontsPath) {
		this.fontsPath = fontsPath;
		return this;
	}

	public Map<String, String> getFontSubstitutionMap() {
		return fontSubstitutionMap;
	}

	public XFAFontSettings setFontSubstitutionMap(Map<String, String> fontSubstitutionMap) {
		this.fontSubstitutionMap = fontSubstitutionMap;
		return this;
	}

	public boolean isEmbedExternalFonts() {
		return embedExternalFonts;
	}

	public XFAFontSettings setEmbedExternalFonts(boolean embedExternalFonts) {
		this.embedExternalFonts = embedExternalFonts;
		return this;
	}
	
	public boolean isUseDocumentNotXFAFonts() {
		return useDocumentNotXFAFonts;
	}

	public XFAFontSettings setUseDocumentNotXFAFonts(boolean useDocumentNotXFAFonts) {
		this.useDocumentNotXFAFonts = useDocumentNotXFAFonts;
		return this;
	}
}
