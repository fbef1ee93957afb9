/*
 * Stand-in for the outside XML-worker API (not the original library): pipeline stage that resolves the CSS
 * of every opened tag (StyleAttrCSSResolver) before the next stage sees it. Plain Java.
 */
package com.itextpdf.tool.xml.pipeline.css;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;

public class CssResolverPipeline extends AbstractPipeline<Object> {
    private final StyleAttrCSSResolver resolver;

    public CssResolverPipeline(StyleAttrCSSResolver resolver, Pipeline<?> next) {
        super(next);
        this.resolver = resolver;
    }

    @Override
    public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
        resolver.resolveStyles(t);
        return getNext();
    }
}
