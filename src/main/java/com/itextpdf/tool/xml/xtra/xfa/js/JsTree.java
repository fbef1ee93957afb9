/*
 * Builds a tree of scriptable nodes for Rhino JavaScript and resolves SOM-style path expressions
 * against it. Each node keeps its children in a "nodes" list and also as named properties: a
 * single node, or a node list once a name repeats. splitSOM turns a dotted expression into a stack
 * with the first segment on top and expands shortcut tokens such as "$form". searchNodeByName
 * consumes that stack one segment at a time, climbing through parents when up is true and
 * descending otherwise; searchNodes follows every match instead of one. An expression that is a
 * single "#" segment falls back to lookups by "id".
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;
import org.mozilla.javascript.ScriptableObject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A ECMA script tree class.
 */
public class JsTree extends RhinoJsObject {

    /**
     * Read only by searchNodes, and only when this node is a JsXfa, to resolve a leading "this"
     * segment to the context's current node.
     */
    protected FlattenerContext flattenerContext;

    /**
     * Builds a prototype object: resolveNode and resolveNodes become permanent script functions,
     * and all, index and somExpression become read-only properties that Rhino serves through
     * getAll, getIndex and getSomExpression.
     */
    public JsTree(String className) {
        super(className);
        setPrototype(rhinoJsObject);
        defineFunctionProperties(new String[]{"resolveNode"}, JsTree.class, ScriptableObject.PERMANENT);
        defineFunctionProperties(new String[]{"resolveNodes"}, JsTree.class, ScriptableObject.PERMANENT);
        defineProperty("all", JsTree.class, ScriptableObject.READONLY);
        defineProperty("index", JsTree.class, ScriptableObject.READONLY);
        defineProperty("somExpression", JsTree.class, ScriptableObject.READONLY);
    }
    /**
     * Builds a tree instance whose prototype is treeJsObject, so scripts see the functions and
     * properties above; it starts with a "parent" property and an empty "nodes" list.
     */
    public JsTree(IJsObject parent) {
        super(parent);
        setPrototype(treeJsObject);
        defineProperty("parent", parent);
        defineProperty("nodes", new RhinoJsNodeList());
    }

    /**
     * Shared prototype for every instance built with a parent.
     */
    protected static final JsTree treeJsObject = new JsTree("tree");

    /**
     * Maps a whole path segment to its dotted expansion; splitSOM replaces only segments that
     * equal a key exactly.
     */
    protected static final ConcurrentHashMap<String, String> shortcuts = new ConcurrentHashMap<String, String>();

    static {
        shortcuts.put("$xfa", "xfa");
        shortcuts.put("$data", "xfa.datasets.data");
        shortcuts.put("$template", "xfa.template");
        shortcuts.put("$connectionSet", "xfa.connectionSet");
        shortcuts.put("$form", "xfa.form");
        shortcuts.put("$layout", "xfa.layout");
        shortcuts.put("$host", "xfa.host");
        shortcuts.put("$dataWindow", "xfa.dataWindow");
        shortcuts.put("$event", "xfa.event");
        // String.split drops the trailing empty piece, so this expands to the two segments "xfa"
        // and "datasets".
        shortcuts.put("!", "xfa.datasets."); // ! is an alias for xfa.datasets
        shortcuts.put("$record", "xfa.record");
    }

    /**
     * Returns the siblings that share this node's name: the parent scope's own property under that
     * name, returned as is when it is a list or wrapped in a new one-item list when it is a single
     * tree. Returns null when the parent scope is not an IJsObject, the name is null or the
     * property is anything else.
     */
    public RhinoJsNodeList getAll() {
        RhinoJsNodeList siblings = null;
        if (getParentScope() instanceof IJsObject) {
            String name = retrieveName();
            Object all = name != null ? ((IJsObject) getParentScope()).getOwnProperty(name) : null;
            if (all instanceof RhinoJsNodeList) {
                siblings = (RhinoJsNodeList) all;
            } else if(all instanceof JsTree) {
                siblings = new RhinoJsNodeList();
                siblings.append(all);
            }
        }
        return siblings;
    }

    /**
     * Returns this node's position, matched by reference, in the parent's same-named list. It is 0
     * when the name maps to a single node or to nothing, and the list length when this node is
     * absent from the list, for example 3 for a three-item list. Callers cast the boxed result to
     * Integer.
     */
    public Object getIndex() {
        int index = 0;
        RhinoJsNodeList siblings = null;
        if(getParentScope() instanceof IJsObject) {
            String name = retrieveName();
            Object all = name != null ? ((IJsObject)getParentScope()).getOwnProperty(name) : null;
            if(all instanceof RhinoJsNodeList) {
                siblings = (RhinoJsNodeList) all;
                int indexOfThis = siblings.indexOfCompareReferences(this);
                index = indexOfThis != -1 ? indexOfThis : (int)siblings.getLength();
            }
        }
        return index;
    }

    /**
     * Builds the path recursively from the root down, each step written as name[index]. For
     * example, a parent yielding "form1[0]" and a child "field" at index 2 give
     * "form1[0].field[2]"; recursion stops at the first parent scope that is not a JsTree.
     */
    public Object getSomExpression() {
        Object nameProperty = getProperty("name");
        final String name = nameProperty instanceof CharSequence ? nameProperty.toString() : retrieveName();
        String somExpression = name + "[" + getIndex() + "]";
        Object parentScope = getParentScope();
        if(parentScope instanceof JsTree) {
            somExpression = ((JsTree) parentScope).getSomExpression() + "." + somExpression;
        }
        return somExpression;
    }

    /**
     * Appends the child to "nodes", creating the list when it is absent, then publishes it under
     * its name. The first child with a name is stored directly. A second child turns that property
     * into a list holding both, and later children are appended to that list. A String property
     * under that name is replaced by the child.
     */
    public void addChild(JsTree child) {
        RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");
        if (nodes == null) {
            nodes = new RhinoJsNodeList();
            defineProperty("nodes", nodes);
        }
        nodes.append(child);

        // The name comes from retrieveName, falling back to a String "name" property.
        String childName = child.retrieveName();
        if(childName == null) {
            Object nameProperty = child.getProperty("name");
            if(nameProperty instanceof String) {
                childName = nameProperty.toString();
            }
        }
        Object currentProperty = getOwnProperty(childName);
        if(currentProperty != null && currentProperty != this) {
            if (currentProperty instanceof RhinoJsNodeList) {
                final RhinoJsNodeList nl = (RhinoJsNodeList) currentProperty;
                nl.append(child);
            } else if (currentProperty instanceof JsTree) {
                // Removes the single-node entry so the name can be redefined holding the list,
                // with the earlier node kept first.
                delete(childName);
                final RhinoJsNodeList nl = new RhinoJsNodeList(new Object[]{currentProperty});
                nl.append(child);
                defineProperty(childName, nl);
            } else if(currentProperty instanceof String) {
                defineProperty(childName, child);
            }
        } else {
            defineProperty(childName, child);
        }
    }

    /**
     * Script entry point; searches from this node and may climb to ancestors; returns null when
     * nothing matches.
     */
    public JsTree resolveNode(String somExpressions) {
        return resolveNodeInt(somExpressions);
    }

    public JsTree resolveNodeInt(String somExpressions) {
        return searchNode(somExpressions, true);
    }

    /**
     * Same lookup as resolveNodeInt, but it only descends from this node and never climbs.
     */
    public JsTree searchNodeDown(String somExpressions) {
        return searchNode(somExpressions, false);
    }

    /**
     * Script entry point returning every match; the list may be empty but is never null.
     */
    public RhinoJsNodeList resolveNodes(String somExpressions) {
        return resolveNodesInt(somExpressions);
    }

    public RhinoJsNodeList resolveNodesInt(String somExpressions) {
        return searchNodes(somExpressions, true);
    }

    /**
     * Name paths are resolved by searchNodeByName, seeded with this node's own index so that
     * same-index siblings are preferred. A lone "#id" expression has every "#" removed and is
     * looked up by id.
     */
    public JsTree searchNode(String somExpressions, boolean up) {
        Stack<String> somExpression = splitSOM(somExpressions);

        if (somExpression != null) {
            return searchNodeByName(somExpression, up, false, (Integer)getIndex());
        } else {
            somExpressions = somExpressions.replace("#", "");
            return searchNodeById(somExpressions, up);
        }
    }

    /**
     * Exact lookup: every segment must name a direct child at a valid index, with no climbing and
     * no searching of descendants; id-only expressions give null.
     */
    public JsTree strictSearchNode(String somExpressions) {
        Stack<String> somExpression = splitSOM(somExpressions);

        if (somExpression != null) {
            return strictSearchNodeByName(somExpression);
        }

        return null;
    }

    /**
     * Resolves breadth-wise: a working list starts with this node and, for each segment, each
     * working node is replaced by its matches, so the result holds every node reachable along the
     * path.
     */
    protected RhinoJsNodeList searchNodes(String somExpressions, boolean up) {
        RhinoJsNodeList nodes = new RhinoJsNodeList();
        List<JsTree> nodesList = new ArrayList<JsTree>();
        nodesList.add(this);
        Stack<String> nodePath = splitSOM(somExpressions);
        // A leading "this" on the root JsXfa means the context's current node, so the search
        // restarts there.
        if(nodePath != null && "this".equals(nodePath.peek()) && this instanceof JsXfa && flattenerContext != null && flattenerContext.getCurrentNode() != null) {
            nodePath.pop();
            nodesList.clear();
            nodesList.add(flattenerContext.getCurrentNode());
        }
        // A leading "parent" moves each working node to its parent scope before the remaining
        // segments apply.
        if(nodePath != null && "parent".equals(nodePath.peek())) {
            nodePath.pop();
            List<JsTree> newList = new ArrayList<JsTree>();
            for (JsTree node : nodesList) {
                newList.add((JsTree)node.getParentScope());
            }
            nodesList.clear();
            nodesList.addAll(newList);
        }
        if (nodePath != null) {
            boolean matched = false;
            while (!nodePath.isEmpty()) {
                String nodeName = nodePath.pop();
                String nameKey = "name";
                // A "#" prefix switches matching from the "name" property to "className".
                if (nodeName.startsWith("#")) {
                    nodeName = nodeName.replace("#", "");
                    nameKey = "className";
                }

                XFAUtil.NameIndexPair nameIndexPair = XFAUtil.splitNameIndexPair(nodeName);
                nodeName = nameIndexPair.name;
                int nodeIndexValue = nameIndexPair.index;
                final ListIterator<JsTree> nodeItr = nodesList.listIterator();
                while (nodeItr.hasNext()) {
                    final JsTree currentNode = nodeItr.next();
                    // On the first segment the search may match the node itself and climb or
                    // descend. Later segments use matched=true, so only direct children (and
                    // unnamed-subform instances) can match.
                    RhinoJsNodeList matchedChildNodes = currentNode.searchNodesByName(nodeName, nameKey, up, matched);
                    if (matchedChildNodes != null) {
                        if (nodeIndexValue != -1) {
                            if (matchedChildNodes.getLength() > nodeIndexValue) {
                                nodeItr.set((JsTree) matchedChildNodes.item(nodeIndexValue));
                            }
                        } else {
                            nodeItr.remove();
                            for (int i = 0; i < matchedChildNodes.getLength(); i++) {
                                nodeItr.add((JsTree) matchedChildNodes.item(i));
                            }
                        }
                    } else {
                        // With no node match, a plain property of that name is taken as the
                        // result. Its non-null list items, or the value itself, go straight into
                        // the output, and the node leaves the working list.
                        Object resolvedProperty = currentNode.getProperty(nodeName);
                        if (resolvedProperty != null) {
                            if (resolvedProperty instanceof RhinoJsNodeList) {
                                for (Object child : (RhinoJsNodeList) resolvedProperty) {
                                     if (child != null) {
                                         nodes.append(child);
                                     }
                                }
                            } else {
                                nodes.append(currentNode.getProperty(nodeName));
                            }
                        }
                        nodeItr.remove();
                    }
                }
                // Nothing is left to follow, so later segments cannot add results.
                if (nodesList.isEmpty()) {
                    break;
                }
                up = false;
                matched = true;
            }

            // Nodes that survived every segment follow any property values already collected.
            for(JsTree node : nodesList) {
                nodes.append(node);
            }

        } else {
            somExpressions = somExpressions.replace("#", "");
            // A "[*]" suffix asks for every direct child carrying that id, not just the first one
            // found.
            if (somExpressions.endsWith("[*]")) {
                RhinoJsNodeList resolvedNodes = searchNodesById(somExpressions.substring(0, somExpressions.length() - 3));

                if (resolvedNodes != null) {
                    for (Object obj : resolvedNodes) {
                        nodes.append(obj);
                    }
                }
            } else {
                JsTree node = searchNodeById(somExpressions, up);
                if (node != null) {
                    nodes.append(node);
                }
            }
        }
        return nodes;
    }

    /**
     * For "name", a non-String property falls back to retrieveName; other keys such as "className"
     * return the raw property.
     */
    protected Object getNamePropertyByNameKey(String nameKey) {
        Object result = getProperty(nameKey);
        if (nameKey.equals("name") && !(result instanceof String)) {
            result = retrieveName();
        }
        return result;
    }

    /**
     * Recursive single-node resolver. It pops the top segment from a clone, so the caller's stack
     * stays intact for the retries at the end that pass the full expression. currentNodeIsMatched
     * stops a segment from matching this node again, and parentNodeIndex steers which of several
     * same-named matches wins. An empty stack means the path is fully consumed and returns this
     * node.
     */
    protected JsTree searchNodeByName(Stack<String> somExpression, boolean up, boolean currentNodeIsMatched, int parentNodeIndex) {

        if (somExpression.size() == 0) {
            return this;
        }

        final Stack<String> subSomExpression = (Stack<String>) somExpression.clone();
        String nodeName = subSomExpression.pop().trim();
        String nameKey = "name";
        if (nodeName.startsWith("#")) {
            nodeName = nodeName.replace("#", "");
            nameKey = "className";
        } else {
            // These segments resolve to this node itself: its own name (unless already matched),
            // an empty segment, "$" or "this". The segment is consumed without moving.
            if(
                (!currentNodeIsMatched && nodeName.equals(getNamePropertyByNameKey(nameKey))) ||
                nodeName.isEmpty() ||
                nodeName.equals("$") ||
                nodeName.equals("this")
            ) {
                return searchNodeByName(subSomExpression, false, true, (Integer)getIndex());
            }
            // "parent" moves to the parent scope and continues with the rest of the path there.
            if(
                nodeName.equals("parent") &&
                getParentScope() instanceof JsTree
            ) {
                return ((JsTree) getParentScope()).searchNodeByName(subSomExpression, false, true, (Integer)getIndex());
            }
            // "dataNode" continues in the container's bound data node when fetchDataNode(false)
            // yields a tree.
            if(
                nodeName.equals("dataNode") &&
                (this instanceof JsContainer) &&
                (((JsContainer) this).fetchDataNode(false) instanceof JsTree)
            ) {
                return ((JsTree)((JsContainer) this).fetchDataNode(false)).searchNodeByName(subSomExpression, false, true, (Integer)getIndex());
            }
            // "record" on the root continues in the current data record.
            if(
                nodeName.equals("record") &&
                (this instanceof JsXfa)
            ) {
                return ((JsTree)((JsXfa) this).getRecord()).searchNodeByName(subSomExpression, false, true, (Integer)getIndex());
            }
        }

        XFAUtil.NameIndexPair nameIndexPair = XFAUtil.splitNameIndexPair(nodeName);
        nodeName = nameIndexPair.name;
        int nodeIndexValue = nameIndexPair.index;

        RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");

        ArrayList<JsTree> matchedNodes = new ArrayList<JsTree>();

        // Instances reached through unnamed subforms are collected first, each only once.
        if(this instanceof SubFormPositioner) {
            SubFormPositioner subFormPositioner = (SubFormPositioner) this;
            for(Object resolvedObj : subFormPositioner.resolveAllFromUnnamedSubformRecursively(nodeName)) {
                if(resolvedObj instanceof JsTree && !matchedNodes.contains(resolvedObj)) {
                    matchedNodes.add((JsTree)resolvedObj);
                }
            }
        }

        if (nodes != null) {
            get(nodeName, this);
            for (int i = 0; i < nodes.getLength(); i++) {
                Object child = nodes.get(i, nodes);
                // Data groups and values match on retrieveName (only when matching by "name");
                // other trees match on the chosen key's property.
                if(
                        (((child instanceof JsDataGroup || child instanceof JsDataValue) && nameKey.equals("name") && (nodeName.equals(((JsNode)child).retrieveName()))) ||
                        (child instanceof JsTree && nodeName.equals(((JsTree) child).getProperty(nameKey)))) // highly similar to code in searchNodesByName...
                    ) {
                    matchedNodes.add((JsTree) child);
                }
            }
        }

        // This node's index becomes the parentNodeIndex for the next level.
        int currentNodeIndex = (Integer)getIndex();
        if (!matchedNodes.isEmpty()) {
            // Without an index, the first match's result is kept unless a match with the same
            // index as the caller is found later. For example, with parentNodeIndex 1 and matches
            // at indexes 0 and 1, the index-1 match wins if it resolves the rest.
            if (nodeIndexValue == -1) {
                JsTree node = null;
                for (JsTree matchedNode : matchedNodes) {
                    int matchedNodeIndex = (Integer) matchedNode.getIndex();
                    if(node == null || parentNodeIndex == matchedNodeIndex) {
                        node = matchedNode.searchNodeByName(subSomExpression, false, true, currentNodeIndex);
                    }
                    if(parentNodeIndex == matchedNodeIndex && node != null) {
                        break;
                    }
                }
                if (node != null) {
                    return node;
                } else {
                    return null;
                }
            } else if(nodeIndexValue < matchedNodes.size()) {
                return matchedNodes.get(nodeIndexValue).searchNodeByName(subSomExpression, false, true, currentNodeIndex);
            } else {
                // An index past the end of the matches continues from the last match, and that
                // match may still match itself on the next segment.
                return matchedNodes.get(matchedNodes.size() - 1).searchNodeByName(subSomExpression, false, false, currentNodeIndex);
            }
        } else {
            // With no match and climbing allowed, the search moves to the "parent" property. The
            // segment is consumed there only if the parent has the same name and its index equals
            // the requested one, so an unindexed segment (-1) never matches; otherwise the full
            // expression is retried from the parent.
            if (up) {
                Object parent = getOwnProperty("parent");
                if (parent instanceof JsTree) {
                    if(nodeName.equals(((JsTree) parent).getProperty(nameKey)) && ((JsTree) parent).getIndex().equals(nodeIndexValue)) {
                        return ((JsTree) parent).searchNodeByName(subSomExpression, false, false, currentNodeIndex);
                    } else {
                        return ((JsTree) parent).searchNodeByName(somExpression, up, false, currentNodeIndex);
                    }
                }
            } else {
                // Downward search is depth-first over the children with the full expression, and
                // the first non-null result wins.
                if (nodes != null) {
                    for (int i = 0; i < nodes.getLength(); i++) {
                        JsTree node;
                        Object child = nodes.get(i, nodes);
                        if(child instanceof JsTree) {
                            node = ((JsTree) child).searchNodeByName(somExpression, up, false, currentNodeIndex);
                            if(node != null) {
                                return node;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Exact variant of searchNodeByName: no self-match, no climbing and no search of descendants.
     * Each segment's index must lie between 0 and the number of matching direct children.
     */
    protected JsTree strictSearchNodeByName(Stack<String> somExpression) {

        if (somExpression.size() == 0) {
            return this;
        }

        final Stack<String> subSomExpression = (Stack<String>) somExpression.clone();
        String nodeName = subSomExpression.pop().trim();
        String nameKey = "name";
        if (nodeName.startsWith("#")) {
            nodeName = nodeName.replace("#", "");
            nameKey = "className";
        } else {
            // Uses fetchDataNode(true), where searchNodeByName passes false.
            if(
                    nodeName.equals("dataNode") &&
                            (this instanceof JsContainer) &&
                            (((JsContainer) this).fetchDataNode(true) instanceof JsTree)
                    ) {
                return ((JsTree)((JsContainer) this).fetchDataNode(true)).strictSearchNodeByName(subSomExpression);
            }
        }
        XFAUtil.NameIndexPair nameIndexPair = XFAUtil.splitNameIndexPair(nodeName);
        nodeName = nameIndexPair.name;
        int nodeIndexValue = nameIndexPair.index;

        // A leading "xfa[0]" names the root itself and is consumed there.
        if(
                nodeName.equals("xfa") &&
                (this instanceof JsXfa) &&
                nodeIndexValue == 0
                ) {
            return strictSearchNodeByName(subSomExpression);
        }

        RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");

        ArrayList<JsTree> matchedNodes = new ArrayList<JsTree>();

        if (nodes != null) {
            get(nodeName, this);
            for (int i = 0; i < nodes.getLength(); i++) {
                Object child = nodes.get(i, nodes);
                if(child instanceof JsTree && nodeName.equals(((JsTree) child).getProperty(nameKey))) {
                    matchedNodes.add((JsTree) child);
                }
            }
        }

        if ((!matchedNodes.isEmpty() && nodeIndexValue >= 0 && nodeIndexValue < matchedNodes.size()
                && matchedNodes.get(nodeIndexValue) != null)) {
            return matchedNodes.get(nodeIndexValue).strictSearchNodeByName(subSomExpression);
        }

        return null;
    }

    /**
     * splits som representation expressions into a stack suitable for method searchNodeByName()
     * @param somExpression eg: person[0].employmentStatus.primary or: som(person[0].employmentStatus.primary)
     * @return String stack of name identifiers
     */
    public static Stack<String> splitSOM(String somExpression) {
        // Turns a dotted path into a stack with the first segment on top. For example, "a[0].b.c"
        // pops as "a[0]", "b", "c". "som(...)" wrappers are stripped first. Shortcut segments are
        // expanded by recursion: for "$form.f" the stack pops as "xfa", "form", "f". A single
        // unwrapped "#" segment returns null to signal an id lookup.
        String[] nodes;
        if(somExpression.matches("^som\\(.*\\)")) {
            somExpression = somExpression.replaceAll("^som\\(", "").replaceAll("\\)$", "");
            nodes = somExpression.split("\\.");
        } else {
            nodes = somExpression.split("\\.");
            if (nodes.length == 1 && nodes[0].startsWith("#")) {
                return null;
            }
        }
        Stack<String> nodeStack = new Stack<String>();
        for (int i = nodes.length - 1; i >= 0; i--) {
            String nodeName = nodes[i];
            if(shortcuts.containsKey(nodeName)) {
                // addAll appends the expansion's stack in order, so its first segment ends up
                // above the segments that follow it in the path.
                nodeStack.addAll(splitSOM(shortcuts.get(nodeName)));
            } else {
                nodeStack.push(nodeName);
            }
        }
        return nodeStack;
    }

    /**
     * Searches downward by "className" and returns the first match, which may be this node itself.
     */
    public JsTree searchNodeByClassName(String nodeName) {
        RhinoJsNodeList matchedNodes = searchNodesByName(nodeName, "className", false, false);
        if(null != matchedNodes) {
            return (JsTree) matchedNodes.item(0);
        }
        return null;
    }

    /**
     * Collects matches for one segment and returns null rather than an empty list. Checks run in
     * order: this node (empty name, own name unless already matched, or "$"), "record" on the
     * root, direct children, then unnamed subform instances. If nothing is found, the search
     * climbs to the parent or gathers matches from all descendants.
     */
    protected RhinoJsNodeList searchNodesByName(String nodeName, String nameKey, boolean up, boolean currentNodeIsMatched) {

        RhinoJsNodeList matchedNodes = new RhinoJsNodeList();

        if (nodeName.isEmpty() || (!currentNodeIsMatched && nodeName.equals(getProperty(nameKey))) || nodeName.equals("$")) {
            matchedNodes.append(this);
        } else if (this instanceof JsXfa && "record".equals(nodeName) && "name".equals(nameKey)) {
            matchedNodes.append(((JsXfa) this).getRecord());
        } else {

            RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");

            if (nodes != null) {
                get(nodeName, this);
                for (int i = 0; i < nodes.getLength(); i++) {
                    Object child = nodes.get(i, nodes);

                    if(child instanceof JsTree && nodeName.equals(((JsTree) child).getNamePropertyByNameKey(nameKey))) { // highly similar to code in searchNodeByName
                        matchedNodes.append(child);
                    }
                }
            }

            if (matchedNodes.getLength() == 0 && this instanceof SubFormPositioner && nameKey.equals("name")) {
                SubFormPositioner subFormPositioner = (SubFormPositioner) this;
                List<Object> resolvedInstances = subFormPositioner.resolveAllFromUnnamedSubformRecursively(nodeName);
                for (Object resolvedInstance : resolvedInstances) {
                    if(resolvedInstance instanceof JsTree) {
                        matchedNodes.append(resolvedInstance);
                    }
                }
            }

            if(matchedNodes.getLength() == 0) {
                if (up) {
                    Object parent = getOwnProperty("parent");
                    if (parent instanceof JsTree) {
                        return ((JsTree) parent).searchNodesByName(nodeName, nameKey, up, false);
                    }
                } else {

                    // Descent is skipped for nodes already matched by an earlier segment, which
                    // limits later segments to direct children.
                    if (
                            nodes != null &&
                                    !currentNodeIsMatched // descend into child nodes only when the current node wasn't already matched
                            ) {
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Object child = nodes.get(i, nodes);
                            if (child instanceof JsTree && !(this instanceof JsXfa && isDataDomNode((JsTree) child))) { //Special case: don't go into the data dom when searching from top-level (Xfa) node
                                RhinoJsNodeList childMatches = ((JsTree) child).searchNodesByName(nodeName, nameKey, up, false);
                                if (childMatches != null) {
                                    for (int j = 0; j < childMatches.getLength(); j++) {
                                        matchedNodes.append(childMatches.item(j));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return matchedNodes.getLength() > 0 ? matchedNodes : null;
    }

    /**
     * Depth-first lookup by "id" that checks this node and then each child. When up is true,
     * children are checked only directly, and the search then moves one level to the parent and
     * scans that parent's whole subtree downward.
     */
    protected JsTree searchNodeById(String nodeId, boolean up) {
        if (nodeId.equals(get("id", this))) {
            return this;
        } else {
            RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Object node = nodes.get(i, nodes);
                    if (node instanceof JsTree && nodeId.equals(((JsTree) node).get("id", (JsTree) node))) {
                        return (JsTree) node;
                    } else if (!up && node instanceof JsTree) {
                        node = ((JsTree) node).searchNodeById(nodeId, up);
                        if(node != null) {
                            return (JsTree) node;
                        }
                    }
                }
            }
            if (up) {
                Object parent = get("parent", this);
                if (parent instanceof JsTree) {
                    return ((JsTree) parent).searchNodeById(nodeId, false);
                }
            }
        }
        return null;
    }

    /**
     * Checks only direct children; returns an empty list, not null, when none carry the id.
     */
    protected RhinoJsNodeList searchNodesById(String nodeId) {
        RhinoJsNodeList matchedNodes = new RhinoJsNodeList();

        RhinoJsNodeList nodes = (RhinoJsNodeList) getOwnProperty("nodes");
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Object node = nodes.get(i, nodes);
                if (node instanceof JsTree && nodeId.equals(((JsTree) node).get("id", (JsTree) node))) {
                    matchedNodes.append(node);
                }
            }
        }

        return matchedNodes;
    }

    /**
     * Returns the "name" property cast to String.
     */
    public String retrieveName() {
        return (String)getProperty("name");
    }


    /**
     * Lets a search started from the root JsXfa skip the data model, groups and values.
     */
    private static boolean isDataDomNode(JsTree node) {
        return 	node instanceof JsDataModel ||
                node instanceof JsDataGroup ||
                node instanceof JsDataValue;
    }


}
