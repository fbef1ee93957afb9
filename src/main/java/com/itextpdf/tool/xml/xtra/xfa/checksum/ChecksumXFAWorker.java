/*
 * Feeds parse events to an XFANormalizer while still passing them to the normal XFA worker. Start
 * events are normalized before delegating and text events after. The end event uses the current
 * tag, read before the superclass handles the close.
 */
package com.itextpdf.tool.xml.xtra.xfa.checksum;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.XFAWorker;

import java.util.Map;

public class ChecksumXFAWorker extends XFAWorker {
    private XFANormalizer xfaNormalizer;

    public ChecksumXFAWorker(Pipeline<?> pipeline, XFANormalizer normalizer) {
        super(pipeline);
        xfaNormalizer = normalizer;
    }

    @Override
    public void startElement(String tag,Map<String,String> attr, String ns) {
        Tag t = createTag(tag,attr, ns);
        xfaNormalizer.start(t);
        super.startElement(tag,attr,ns);
    }

    @Override
    public void endElement(String tag,String ns) {
        xfaNormalizer.end(getLocalWC().getCurrentTag());
        super.endElement(tag,ns);
    }

    @Override
    public void text(String text) {
        super.text(text);
        xfaNormalizer.content(text);
    }
}
