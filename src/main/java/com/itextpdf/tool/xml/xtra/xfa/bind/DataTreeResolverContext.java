/*
 * Carries state across one resolution: the list of fictive data tags that DataTreeResolver
 * creates, in creation order.
 */
package com.itextpdf.tool.xml.xtra.xfa.bind;

import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;

import java.util.ArrayList;
import java.util.List;

public class DataTreeResolverContext {
    private List<DataTag> fictiveDataTags = new ArrayList<DataTag>();

    public List<DataTag> getFictiveDataTags() {
        return fictiveDataTags;
    }
}
