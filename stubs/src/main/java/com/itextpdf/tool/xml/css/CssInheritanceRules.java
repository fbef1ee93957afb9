/*
 * Stand-in for the outside XML-worker API (not the original library): decides which CSS properties a tag
 * takes over from its parent. Plain Java.
 */
package com.itextpdf.tool.xml.css;

import com.itextpdf.tool.xml.Tag;

public interface CssInheritanceRules {
    /** Whether tag takes over any CSS from its parent at all. */
    boolean inheritCssTag(String tag);

    /** Whether the property key of the parent passes on to tag. */
    boolean inheritCssSelector(Tag tag, String key);
}
