/*
 * Stand-in for the outside XML-worker API (not the original library): turns one kind of HTML tag into text
 * elements (com.itextpdf.text.Element) for the HtmlPipeline: start when the tag opens, content for each
 * text run directly in it, end when it closes with what its children produced. Plain Java.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.LocaleMessages;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import java.util.ArrayList;
import java.util.List;

public abstract class TagProcessor {
    private HtmlPipelineContext htmlPipelineContext;

    /** Binds this processor to the pipeline context whose tag factory holds it. */
    public void setHtmlPipelineContext(HtmlPipelineContext htmlPipelineContext) {
        this.htmlPipelineContext = htmlPipelineContext;
    }

    /** The context of the pipeline running this processor; throws when it is not bound to one. */
    public HtmlPipelineContext getHtmlPipelineContext(WorkerContext ctx) throws NoCustomContextException {
        if (htmlPipelineContext == null) {
            throw new NoCustomContextException(LocaleMessages.getInstance().getMessage("customcontext.404"));
        }
        return htmlPipelineContext;
    }

    /** The CSS appliers of the bound pipeline context, null when unbound. */
    public CssAppliers getCssAppliers() {
        return htmlPipelineContext != null ? htmlPipelineContext.getCssAppliers() : null;
    }

    public List<Element> start(WorkerContext ctx, Tag tag) {
        return new ArrayList<Element>(0);
    }

    public List<Element> content(WorkerContext ctx, Tag tag, String content) {
        return new ArrayList<Element>(0);
    }

    /** By default the tag passes on what its children produced. */
    public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
        return currentContent;
    }
}
