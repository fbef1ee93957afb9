package com.itextpdf.tool.xml.css;

import com.itextpdf.tool.xml.Tag;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * CSS inheritance of XFA rich text. Every tag takes over from its parent the text properties (font,
 * colour, decoration, letter spacing, scaling, vertical shift) and the paragraph properties XFA usually
 * sets on an outer tag (alignment, line height, indent, tab settings, vertical alignment of the text).
 * Box properties such as margins and the tab count of a span stay with the tag that declares them.
 */
public class XfaCssInheritanceRules implements CssInheritanceRules {

	private static final Set<String> INHERITED_PROPERTIES = new HashSet<String>(Arrays.asList(
			"font-family", "font-size", "font-weight", "font-style", "color", "text-decoration",
			"letter-spacing", "xfa-font-horizontal-scale", "vertical-align",
			"text-align", "line-height", "text-indent", "tab-stops", "xfa-tab-stops", "tab-interval",
			"text-valign"));

	@Override
	public boolean inheritCssTag(String tag) {
		return true;
	}

	@Override
	public boolean inheritCssSelector(Tag tag, String key) {
		return INHERITED_PROPERTIES.contains(key);
	}
}
