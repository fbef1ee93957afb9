/*
 * Stand-in for the outside XML-worker API (not the original library): the state of one parse thread, i.e.
 * the tag being parsed and the per-pipeline contexts stored under each pipeline's key. Plain Java.
 */
package com.itextpdf.tool.xml;

import java.util.HashMap;
import java.util.Map;

public class WorkerContext {
    private final Map<Object, CustomContext> contexts = new HashMap<Object, CustomContext>();
    private Tag currentTag;

    public void put(Object key, CustomContext context) {
        contexts.put(key, context);
    }

    /** The context stored under key; throws when there is none. */
    public CustomContext get(Object key) throws NoCustomContextException {
        CustomContext c = contexts.get(key);
        if (c == null) {
            throw new NoCustomContextException(String.valueOf(key));
        }
        return c;
    }

    public Tag getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(Tag currentTag) {
        this.currentTag = currentTag;
    }
}
