/*
 * Stand-in for the outside XML-worker API (not the original library): tag processor of br, a chunk
 * holding a line break styled with the tag's CSS. Plain Java over the com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.html;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;

import java.util.ArrayList;
import java.util.List;

public class Break extends TagProcessor {
    @Override
    public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
        List<Element> l = new ArrayList<Element>(1);
        try {
            l.add(getCssAppliers().apply(new Chunk("\n"), tag, getHtmlPipelineContext(ctx)));
        } catch (NoCustomContextException e) {
            throw new RuntimeWorkerException(e);
        }
        return l;
    }
}
