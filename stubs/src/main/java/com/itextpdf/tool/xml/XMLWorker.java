/*
 * Stand-in for the outside XML-worker API (not the original library): a parser listener that hands each
 * text run through the pipeline chain; the subclass makes the Tags and hands on each start and end. The
 * WorkerContext belongs to the thread: it lives until closeLocalWC(), so every worker on a thread (also one
 * started while another parses) shares it. Plain Java.
 */
package com.itextpdf.tool.xml;

import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.parser.XMLParserListener;

import java.util.Map;

public abstract class XMLWorker implements XMLParserListener {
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

    protected abstract Tag createTag(String tag, Map<String, String> attrs, String nameSpace);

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

    /** Whether CDATA sections are skipped. */
    protected abstract boolean ignoreCdata();

    public final boolean isIgnoringCdata() {
        return ignoreCdata();
    }
}
