/*
 * Stand-in for the outside XML-worker API (not the original library): resolves the CSS of a tag into
 * Tag.getCSS() from the HTML defaults of its element (b, i, u, sup, sub ...), its style attribute and the
 * properties its parent passes on under the given inheritance rules. Plain Java.
 */
package com.itextpdf.tool.xml.css;

import com.itextpdf.tool.xml.Tag;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StyleAttrCSSResolver {
    private static final Map<String, String> TAG_DEFAULTS = new HashMap<String, String>();
    static {
        TAG_DEFAULTS.put("b", "font-weight:bold");
        TAG_DEFAULTS.put("strong", "font-weight:bold");
        TAG_DEFAULTS.put("i", "font-style:italic");
        TAG_DEFAULTS.put("em", "font-style:italic");
        TAG_DEFAULTS.put("u", "text-decoration:underline");
        TAG_DEFAULTS.put("sup", "vertical-align:super");
        TAG_DEFAULTS.put("sub", "vertical-align:sub");
    }

    private final CssInheritanceRules inheritanceRules;

    /**
     * @param inheritanceRules which properties pass from parent to child
     * @param cssFiles         the known style sheets (none for XFA rich text)
     * @param utils            measurement helper
     */
    public StyleAttrCSSResolver(CssInheritanceRules inheritanceRules, CssFilesImpl cssFiles, CssUtils utils) {
        this.inheritanceRules = inheritanceRules;
    }

    /** Fills t.getCSS(): element defaults, overridden by the style attribute, then inherited properties. */
    public void resolveStyles(Tag t) {
        Map<String, String> css = new LinkedHashMap<String, String>();
        String defaults = TAG_DEFAULTS.get(t.getName().toLowerCase(Locale.ROOT));
        if (defaults != null) {
            parseDeclarations(defaults, css);
        }
        String style = t.getAttributes().get("style");
        if (style != null) {
            parseDeclarations(style, css);
        }
        Tag parent = t.getParent();
        if (parent != null && inheritanceRules != null && inheritanceRules.inheritCssTag(t.getName())) {
            for (Map.Entry<String, String> e : parent.getCSS().entrySet()) {
                if (!css.containsKey(e.getKey()) && inheritanceRules.inheritCssSelector(t, e.getKey())) {
                    css.put(e.getKey(), e.getValue());
                }
            }
        }
        t.getCSS().putAll(css);
    }

    /** "a:b; c:d" into the map, keys in lower case; later declarations win. */
    private static void parseDeclarations(String declarations, Map<String, String> css) {
        for (String declaration : declarations.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0) {
                String key = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = declaration.substring(colon + 1).trim();
                if (key.length() > 0 && value.length() > 0) {
                    css.put(key, value);
                }
            }
        }
    }
}
