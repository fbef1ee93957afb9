/*
 * Stand-in for the outside XML-worker API (not the original library): a WorkerContext entry that simply
 * holds one object. Plain Java.
 */
package com.itextpdf.tool.xml.pipeline.ctx;

import com.itextpdf.tool.xml.CustomContext;

public class ObjectContext<T> implements CustomContext {
    private final T object;

    public ObjectContext(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }
}
