/*
 * Stand-in for the outside XML-worker API (not the original library): turns the parser's events into Tags
 * and hands each start, text and end through the pipeline chain. The WorkerContext belongs to the thread:
 * it lives until closeLocalWC(), so every worker on a thread (also one started while another parses)
 * shares it. Plain Java.
 */
package com.itextpdf.tool.xml;

import com.itextpdf.tool.xml.exceptions.LocaleMessages;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.parser.XMLParserListener;

import java.util.Map;

public class XMLWorker implements XMLParserListener {
    private static final ThreadLocal<WorkerContext> LOCAL_WC = new ThreadLocal<WorkerContext>();

    protected final Pipeline<?> rootpPipe;
    protected final boolean parseHtml;

    /**
     * @param pipeline  the first stage of the chain
     * @param parseHtml when true, tag names are compared in lower case
     */
    public XMLWorker(Pipeline<?> pipeline, boolean parseHtml) {
        this.rootpPipe = pipeline;
        this.parseHtml = parseHtml;
    }

    /** The context of the calling thread, created on first use. */
    public static WorkerContext getLocalWC() {
        WorkerContext wc = LOCAL_WC.get();
        if (wc == null) {
            wc = new WorkerContext();
            LOCAL_WC.set(wc);
        }
        return wc;
    }

    /** Drops the context of the calling thread. */
    public static void closeLocalWC() {
        LOCAL_WC.remove();
    }

    /** Initialises every stage of the chain. */
    public void init() {
        try {
            Pipeline<?> p = rootpPipe;
            while ((p = p.init(getLocalWC())) != null) {
            }
        } catch (PipelineException e) {
            throw new RuntimeWorkerException(e);
        }
    }

    protected Tag createTag(String tag, Map<String, String> attrs, String nameSpace) {
        return new Tag(parseHtml ? tag.toLowerCase() : tag, attrs, nameSpace);
    }

    public void startElement(String tag, Map<String, String> attrs, String nameSpace) {
        Tag t = createTag(tag, attrs, nameSpace);
        WorkerContext ctx = getLocalWC();
        if (ctx.getCurrentTag() != null) {
            ctx.getCurrentTag().addChild(t);
        }
        ctx.setCurrentTag(t);
        ProcessObject po = new ProcessObject();
        try {
            Pipeline<?> p = rootpPipe;
            while ((p = p.open(ctx, t, po)) != null) {
            }
        } catch (PipelineException e) {
            throw new RuntimeWorkerException(e);
        }
    }

    public void endElement(String tag, String nameSpace) {
        String name = parseHtml ? tag.toLowerCase() : tag;
        WorkerContext ctx = getLocalWC();
        Tag t = ctx.getCurrentTag();
        if (t != null && !name.equals(t.getName())) {
            throw new RuntimeWorkerException(String.format(LocaleMessages.getInstance().getMessage("tag.invalidnesting"), name, t.getName()));
        }
        ProcessObject po = new ProcessObject();
        try {
            Pipeline<?> p = rootpPipe;
            while ((p = p.close(ctx, t, po)) != null) {
            }
        } catch (PipelineException e) {
            throw new RuntimeWorkerException(e);
        } finally {
            if (t != null) {
                ctx.setCurrentTag(t.getParent());
            }
        }
    }

    /** Hands a text run to the chain as content of the current tag; text outside any tag is dropped. */
    public void text(String text) {
        WorkerContext ctx = getLocalWC();
        Tag t = ctx.getCurrentTag();
        if (t == null) {
            return;
        }
        ProcessObject po = new ProcessObject();
        try {
            Pipeline<?> p = rootpPipe;
            while ((p = p.content(ctx, t, text, po)) != null) {
            }
        } catch (PipelineException e) {
            throw new RuntimeWorkerException(e);
        }
    }

    /** Whether CDATA sections are skipped (true here); subclasses decide otherwise. */
    protected boolean ignoreCdata() {
        return true;
    }

    public final boolean isIgnoringCdata() {
        return ignoreCdata();
    }

    public void close() {
    }
}
