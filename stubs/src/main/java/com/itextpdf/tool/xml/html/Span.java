/*
 * Stand-in for the outside XML-worker API (not the original library): tag processor of an inline tag; the
 * subclass styles its text, and on close its content is gathered into one Phrase. Plain Java over the
 * com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;

import java.util.ArrayList;
import java.util.List;

public class Span extends TagProcessor {
    /**
     * Gathers currentContent into one inline Phrase; the parts of inline phrases are taken over one by
     * one. Every caller passes addNewLines false, so applyCSS (the alignment of a Paragraph) has nothing to do.
     *
     * @return a list holding that element, empty when there is no content
     */
    public List<Element> currentContentToParagraph(List<Element> currentContent, boolean addNewLines, boolean applyCSS, Tag tag, WorkerContext ctx) {
        List<Element> l = new ArrayList<Element>(1);
        if (currentContent.isEmpty()) {
            return l;
        }
        Phrase container = new Phrase();
        for (Element e : currentContent) {
            if (e instanceof Phrase && !(e instanceof Paragraph)) {
                for (Element part : (Phrase) e) {
                    container.add(part);
                }
            } else {
                container.add(e);
            }
        }
        l.add(container);
        return l;
    }
}
