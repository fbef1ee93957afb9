/*
 * Stand-in for the outside XML-worker API (not the original library): tag processor of an inline tag.
 * Its text becomes chunks styled with the tag's CSS; on close, its content is gathered into one Phrase
 * (inline) or Paragraph (block). Plain Java over the com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;

import java.util.ArrayList;
import java.util.List;

public class Span extends TagProcessor {
    @Override
    public List<Element> content(WorkerContext ctx, Tag tag, String content) {
        List<Element> l = new ArrayList<Element>();
        try {
            for (Chunk c : HTMLUtils.sanitizeInline(content, false)) {
                l.add(getCssAppliers().apply(c, tag, getHtmlPipelineContext(ctx)));
            }
        } catch (NoCustomContextException e) {
            throw new RuntimeWorkerException(e);
        }
        return l;
    }

    @Override
    public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
        return currentContentToParagraph(currentContent, false, true, tag, ctx);
    }

    /**
     * Gathers currentContent into one element; the parts of inline phrases are taken over one by one.
     *
     * @param addNewLines true: a Paragraph (a block on lines of its own); false: a Phrase (inline)
     * @param applyCSS    for a Paragraph, take its alignment from the tag's text-align
     * @return a list holding that element, empty when there is no content
     */
    public List<Element> currentContentToParagraph(List<Element> currentContent, boolean addNewLines, boolean applyCSS, Tag tag, WorkerContext ctx) {
        List<Element> l = new ArrayList<Element>(1);
        if (currentContent.isEmpty()) {
            return l;
        }
        Phrase container = addNewLines ? new Paragraph(Float.NaN) : new Phrase();
        for (Element e : currentContent) {
            if (e instanceof Phrase && !(e instanceof Paragraph)) {
                for (Element part : (Phrase) e) {
                    container.add(part);
                }
            } else {
                container.add(e);
            }
        }
        if (applyCSS && container instanceof Paragraph) {
            String align = tag.getCSS().get("text-align");
            if ("center".equalsIgnoreCase(align)) {
                ((Paragraph) container).setAlignment(Element.ALIGN_CENTER);
            } else if ("right".equalsIgnoreCase(align)) {
                ((Paragraph) container).setAlignment(Element.ALIGN_RIGHT);
            } else if ("justify".equalsIgnoreCase(align)) {
                ((Paragraph) container).setAlignment(Element.ALIGN_JUSTIFIED);
            } else if ("left".equalsIgnoreCase(align)) {
                ((Paragraph) container).setAlignment(Element.ALIGN_LEFT);
            }
        }
        l.add(container);
        return l;
    }
}
