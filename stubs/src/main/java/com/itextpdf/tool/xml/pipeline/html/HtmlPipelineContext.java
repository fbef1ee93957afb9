/*
 * Stand-in for the outside XML-worker API (not the original library): settings of one HtmlPipeline, i.e.
 * the CSS appliers, the tag processors by tag name and whether unknown tags are let through. Plain Java.
 */
package com.itextpdf.tool.xml.pipeline.html;

import com.itextpdf.tool.xml.CustomContext;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.html.TagProcessor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HtmlPipelineContext implements CustomContext {
    private final CssAppliers cssAppliers;
    private Map<String, TagProcessor> tagProcessors = new HashMap<String, TagProcessor>();
    private boolean acceptUnknown;

    public HtmlPipelineContext(CssAppliers cssAppliers) {
        this.cssAppliers = cssAppliers;
    }

    public CssAppliers getCssAppliers() {
        return cssAppliers;
    }

    /** When true, tags without a processor are passed over instead of failing the parse. */
    public HtmlPipelineContext setAcceptUnknown(boolean acceptUnknown) {
        this.acceptUnknown = acceptUnknown;
        return this;
    }

    public boolean isAcceptUnknown() {
        return acceptUnknown;
    }

    /** Takes the tag processors by lower-case tag name and binds each of them to this context. */
    public void setTagFactory(Map<String, TagProcessor> tagProcessors) {
        this.tagProcessors = tagProcessors;
        for (TagProcessor tp : tagProcessors.values()) {
            tp.setHtmlPipelineContext(this);
        }
    }

    /** The processor for a tag name (case-insensitive), null when there is none. */
    public TagProcessor resolveProcessor(String tag) {
        return tagProcessors.get(tag.toLowerCase(Locale.ROOT));
    }
}
