/*
 * Stand-in for the outside XML-worker API (not the original library): one parsed XML element with its
 * local name, namespace prefix, attributes (in document order), resolved CSS, parent and children.
 * Plain Java.
 */
package com.itextpdf.tool.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tag implements Iterable<Tag> {
    private final String name;
    private final String nameSpace;
    private final Map<String, String> attributes;
    private final Map<String, String> css = new LinkedHashMap<String, String>();
    private final List<Tag> children = new ArrayList<Tag>();
    private Tag parent;

    public Tag(String name) {
        this(name, null, "");
    }

    public Tag(String name, Map<String, String> attributes) {
        this(name, attributes, "");
    }

    /**
     * @param name      local name (without prefix)
     * @param attributes the attribute map, kept as given (a new empty one when null)
     * @param nameSpace the namespace prefix, "" when the element has none
     */
    public Tag(String name, Map<String, String> attributes, String nameSpace) {
        this.name = name;
        this.attributes = attributes != null ? attributes : new LinkedHashMap<String, String>();
        this.nameSpace = nameSpace != null ? nameSpace : "";
    }

    public String getName() {
        return name;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    /** The live attribute map. */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** The live map of resolved CSS properties (filled by the CSS resolver). */
    public Map<String, String> getCSS() {
        return css;
    }

    public Tag getParent() {
        return parent;
    }

    public void setParent(Tag parent) {
        this.parent = parent;
    }

    /** Appends t and makes this tag its parent. */
    public void addChild(Tag t) {
        t.setParent(this);
        children.add(t);
    }

    /** The live list of children. */
    public List<Tag> getChildren() {
        return children;
    }

    /** The direct children with the given local name. */
    public List<Tag> getChildren(String name) {
        List<Tag> result = new ArrayList<Tag>();
        for (Tag t : children) {
            if (t.getName().equals(name)) {
                result.add(t);
            }
        }
        return result;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** The first direct child with this local name and namespace prefix, or null. */
    public Tag getChild(String name, String nameSpace) {
        return getChild(name, nameSpace, false);
    }

    /**
     * The first child with this local name and namespace prefix; when recursive, the direct children are
     * looked at first, then the subtrees of the children in order. Null when none matches.
     */
    public Tag getChild(String name, String nameSpace, boolean recursive) {
        String ns = nameSpace != null ? nameSpace : "";
        for (Tag t : children) {
            if (t.getName().equals(name) && t.getNameSpace().equals(ns)) {
                return t;
            }
        }
        if (recursive) {
            for (Tag t : children) {
                Tag found = t.getChild(name, ns, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Iterator<Tag> iterator() {
        return children.iterator();
    }

    @Override
    public String toString() {
        return nameSpace.length() > 0 ? nameSpace + ":" + name : name;
    }
}
