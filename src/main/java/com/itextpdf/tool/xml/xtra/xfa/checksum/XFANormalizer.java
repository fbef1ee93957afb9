/*
 * Rebuilds a parsed XFA document as a compact string for checksumming. getNormalizedXml parses a
 * stream through ChecksumXFAWorker, which calls start, content and end in document order. Text is
 * buffered and written when the next tag starts or ends.
 */
package com.itextpdf.tool.xml.xtra.xfa.checksum;

import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.css.apply.XFACssAppliersImpl;
import com.itextpdf.tool.xml.xtra.xfa.pipe.TemplateBuilderPipeline;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

public class XFANormalizer {

    public static final String PROCESSING_INSTRUCTION_CONTENTS = "xfa-full-processing-instruction-contents";

    private StringBuilder sb = new StringBuilder();
    private StringBuilder contentBuilder = new StringBuilder();

    public static String getNormalizedXml(ByteArrayInputStream inputStream) {
        // Rewinds to the stream's mark, by default its start, so a stream that was already read
        // can be parsed again.
        inputStream.reset();
        TemplateBuilderPipeline template = new TemplateBuilderPipeline(new XFACssAppliersImpl());

        XFANormalizer normalizer = new XFANormalizer();
        ChecksumXFAWorker worker = new ChecksumXFAWorker(template, normalizer);
        XFAChecksumXMLParser parser = new XFAChecksumXMLParser(false, worker);

        // Entities are left undecoded so the text keeps its source form.
        parser.setDecodeSpecialChars(false);

        try {
            parser.parse(inputStream, true);
            return normalizer.getResult();
        } catch (IOException e) {
            // A read failure gives null; if that is passed to XFAChecksumCalculator, the null
            // input yields an empty string.
            return null;
        }
    }

    public void start(Tag t) {
        sb.append(contentBuilder);
        contentBuilder.setLength(0);

        // With namespace "xfa" and name "template" this is "xfa:template"; an empty namespace
        // leaves just the name.
        String fullTagName = t.getNameSpace().length() > 0 ? t.getNameSpace() + ":" + t.getName() : t.getName();

        sb.append("<");
        if (!t.getName().startsWith("?")) {
            sb.append(fullTagName);
            // Attributes are written in the map's iteration order, with quoted values exactly as
            // stored.
            for (Map.Entry<String, String> entry : t.getAttributes().entrySet()) {
                sb.append(" ").append(entry.getKey());
                sb.append("=").append("\"").append(entry.getValue()).append("\"");
            }
        }
        else {
            // Processing instructions write the stored "?..." text from XFAChecksumXMLParser
            // instead of a name and attributes, so they appear as "<?...>".
            String fullAttrStr = t.getAttributes().get(PROCESSING_INSTRUCTION_CONTENTS);
            if (fullAttrStr != null && fullAttrStr.length() > 0) {
                sb.append(fullAttrStr);
            }
        }

        sb.append(">");
    }

    public void content(String content) {
        contentBuilder.append(content);
    }

    public void end(Tag t) {
        sb.append(contentBuilder);
        contentBuilder.setLength(0);

        String fullTagName = t.getNameSpace().length() > 0 ? t.getNameSpace() + ":" + t.getName() : t.getName();

        // Processing instructions get no closing tag.
        if (!t.getName().startsWith("?")) {
            sb.append("</").append(fullTagName).append(">");
        }
    }

    public String getResult() {
        return sb.toString();
    }
}
