/*
 * Resolves a binding reference against a tree of data tags and collects the matched nodes into a
 * caller's list. fillDataList walks the reference one part at a time. It uses splitDataRefItem to
 * read each part's name and index, and getChildDataTag to find the matching child, optionally
 * searching up through ancestors. When a part cannot be found, the remaining parts are tried from
 * the same node. If that also adds nothing, a fictive node may be created, subject to
 * isValidToCreateDataNode, and recorded in the shared context.
 */
package com.itextpdf.tool.xml.xtra.xfa.bind;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.js.JsDataGroup;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DataTreeResolver {
    private DataTreeResolver() {
    }

    /**
     * Recurses on dataStructureIndex, and nodes are added only when the last reference part is
     * matched, so dataList grows only at the leaves. Returns silently once the index reaches the
     * reference size.
     */
    public static void fillDataList(List<Tag> dataList, DataBindReference reference, int dataStructureIndex,
                                    DataTag dataTag, boolean createIfNotExist, DataTreeResolverContext context) {
        if (dataStructureIndex < reference.size()) {
            String dataRefItem = reference.getItem(dataStructureIndex);
            String[] splittedDataRefItem = splitDataRefItem(dataRefItem);
            // An index that is not a number, or "*", leaves index at 0, so "*" first locates the
            // initial sibling and then takes all of them below.
            int index = 0;
            if (!"*".equals(splittedDataRefItem[1])) {
                try {
                    index = Integer.parseInt(splittedDataRefItem[1]);
                }
                catch (Exception e) {
                    //ignore
                }
            }
            dataRefItem = splittedDataRefItem[0];
            Tag match = getChildDataTag(dataTag, dataRefItem, index, false);
            // Only the first two parts may be found among the parent's ancestors; deeper parts
            // must be direct children.
            if (match == null && dataStructureIndex < 2 && !dataRefItem.equals(dataTag.getName())) {
                match = getChildDataTag((DataTag) dataTag.getParent(), dataRefItem, index, true);
            }
            if (match == null) {
                // The size is remembered to tell whether resolving the remaining parts from this
                // node added anything; only if nothing was added is a node created.
                int dataListSize = dataList.size();
                fillDataList(dataList, reference, dataStructureIndex + 1, dataTag, createIfNotExist, context);
                if (dataList.size() == dataListSize && createIfNotExist && isValidToCreateDataNode(dataTag, dataRefItem)) {
                    DataTag newDataTag = new DataTag(dataRefItem);
                    // Fictive nodes are collected in the context so the caller can reach the
                    // created nodes later; the upward search in getChildDataTag also stops at
                    // them.
                    newDataTag.setFictive();
                    context.getFictiveDataTags().add(newDataTag);
                    dataTag.addChild(newDataTag);

                    if (dataTag.getNode() != null) {
                        JsDataGroup newDataGroup = new JsDataGroup(newDataTag, dataTag.getNode());
                        newDataTag.setNode(newDataGroup);

                        // Gives the new script object an empty value property.
                        newDataGroup.defineProperty("value", null);

                        dataTag.getNode().addChild(newDataGroup);
                    }
                    // The node is looked up again by name and index. If the index exceeds the
                    // count of same-named children, match stays null and nothing is added.
                    match = getChildDataTag(dataTag, dataRefItem, index, false);
                    if (match != null) {
                        if (dataStructureIndex == reference.size() - 1) {
                            dataList.add(match);
                        }
                        else {
                            fillDataList(dataList, reference, dataStructureIndex + 1, (DataTag) match, createIfNotExist, context);
                        }
                    }
                }
            }
            else {
                // Siblings come from match's actual parent, which may be an ancestor found by the
                // upward search.
                List<Tag> siblings = match.getParent().getChildren(splittedDataRefItem[0]);
                int siblingCount = siblings.size();
                if (siblingCount > 0) {
                    if ("*".equals(splittedDataRefItem[1])) {
                        if (dataStructureIndex == reference.size() - 1) {
                            for (Tag d : siblings) {
                                dataList.add(d);
                            }
                        }
                        else {
                            for (Tag d : siblings) {
                                // Wildcard descent passes false for createIfNotExist, so no nodes
                                // are created beneath a multiple match.
                                fillDataList(dataList, reference, dataStructureIndex + 1, (DataTag) d, false, context);
                            }
                        }
                    }
                    else {
                        DataTag d;
                        // An index past the end falls back to the last sibling; for example, index
                        // 5 with three siblings picks the third.
                        if (siblingCount > index) {
                            d = (DataTag) siblings.get(index);
                        }
                        else {
                            d = (DataTag) siblings.get(siblingCount - 1);
                        }
                        if (dataStructureIndex == reference.size() - 1) {
                            dataList.add(d);
                        }
                        else {
                            fillDataList(dataList, reference, dataStructureIndex + 1, d, createIfNotExist, context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides whether a missing name may be created under dataTag. Without a node or a prototype
     * template any name is allowed; otherwise the name must occur in the template, searched
     * breadth first and through dd:group containers, or false is returned.
     */
    private static boolean isValidToCreateDataNode(DataTag dataTag, String dataRefItem) {
        if (dataTag.getNode() == null || dataTag.getNode().getProtoTemplate() == null) {
            return true;
        }

        Queue<Tag> search = new LinkedList<Tag>();
        search.addAll(dataTag.getNode().getProtoTemplate().getChildren());

        while (!search.isEmpty()) {
            Tag currentTag = search.poll();

            if (currentTag.getName().equals(dataRefItem)) {
                // In a dd:group with dd:model="choice", only one alternative may exist: with
                // choices a and b, if dataTag already has b, creating a is refused.
                if (currentTag.getParent().getName().equals("group") && currentTag.getParent().getNameSpace().equals("dd")
                        && "choice".equals(currentTag.getParent().getAttributes().get("dd:model"))) {
                    // tag is in dd:choice
                    boolean anythingOccurred = false;
                    for (Tag sibling : currentTag.getParent().getChildren()) {
                        if (dataTag.getChild(sibling.getName(), "") != null) {
                            anythingOccurred = true;
                        }
                    }
                    return !anythingOccurred;
                }
                else {
                    return true;
                }
            }

            // also search inside dd:group nodes
            if (currentTag.getName().equals("group") && currentTag.getNameSpace().equals("dd")) {
                search.addAll(currentTag.getChildren());
            }
        }
        // could not find child
        return false;
    }

    /**
     * Splits "name[idx]" into a name and index text: "item[2]" gives "item" and "2", "item[*]"
     * gives "item" and "*", and "item" gives "item" and "0". Brackets are dropped, and every other
     * character goes to whichever part is currently being read.
     */
    public static String[] splitDataRefItem(String dataRefItem) {
        String[] result = new String[2];
        result[0] = "";
        result[1] = "";
        boolean parseIndex = false;
        for (int i = 0; i < dataRefItem.length(); i++) {
            char c = dataRefItem.charAt(i);
            if (c == '[') {
                parseIndex = true;
            }
            else if (c == ']') {
                parseIndex = false;
            }
            else {
                if (parseIndex) {
                    result[1] += c;
                }
                else {
                    result[0] += c;
                }
            }
        }
        if (result[1].length() == 0) {
            result[1] = "0";
        }
        return result;
    }

    /**
     * Returns the child called name at position index, or null. With recursively set, a miss moves
     * to the parent and tries again, stopping at a null parent, at a tag whose own name equals
     * name, or at a fictive tag.
     */
    private static DataTag getChildDataTag(DataTag dataTag, String name, int index, boolean recursively) {
        if (dataTag == null) {
            return null;
        }
        Tag child = null;
        List<Tag> children = dataTag.getChildren(name);
        if (children != null && children.size() > index) {
            child = children.get(index);
        }

        if (child == null && recursively) {
            if (!name.equals(dataTag.getName()) && !dataTag.isFictive()) {
                return getChildDataTag((DataTag) dataTag.getParent(), name, index, true);
            }
            else {
                return null;
            }
        }
        return (DataTag) child;
    }
}
