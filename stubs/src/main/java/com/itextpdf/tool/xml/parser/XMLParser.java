/*
 * Stand-in for the outside XML-worker API (not the original library): reads XML and reports elements,
 * processing instructions (as elements named "?target" whose data tokens become attributes) and text
 * runs to an XMLParserListener. Hands the tokenizing on to the JDK's SAX parser (namespace-unaware, so
 * names keep their prefix and xmlns declarations stay attributes).
 */
package com.itextpdf.tool.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser {
    private static final Pattern PSEUDO_ATTRIBUTE = Pattern.compile("([^\\s=]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')|(\\S+)");

    private final boolean strict;
    private final XMLParserListener listener;
    private final XMLParserMemory memory = new XMLParserMemory();
    private boolean decodeSpecialChars = true;

    /**
     * @param strict   when false, a syntax error after the root element has closed (trailing bytes) is
     *                 ignored; when true every syntax error fails the parse
     * @param listener receives the events
     */
    public XMLParser(boolean strict, XMLParserListener listener) {
        this.strict = strict;
        this.listener = listener;
    }

    public XMLParserMemory memory() {
        return memory;
    }

    /**
     * When false, text and attribute values are reported in escaped form (&amp;amp; &amp;lt; &amp;gt;, &amp;quot;
     * in attributes) and CDATA sections with their markers, close to how they were written.
     */
    public void setDecodeSpecialChars(boolean decodeSpecialChars) {
        this.decodeSpecialChars = decodeSpecialChars;
    }

    /**
     * @param detectEncoding true: the encoding is taken from the byte order mark or XML declaration;
     *                       false: the bytes are read as UTF-8
     */
    public void parse(InputStream in, boolean detectEncoding) throws IOException {
        parse(detectEncoding ? new InputSource(in) : new InputSource(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }

    public void parse(InputStream in, Charset charset) throws IOException {
        parse(new InputSource(new InputStreamReader(in, charset)));
    }

    /** Reports the element held in memory() to the listener. */
    public void startElement() {
        listener.startElement(memory.getCurrentTag(), memory.getAttributes(), memory.getNameSpace());
    }

    private void parse(InputSource source) throws IOException {
        Handler handler = new Handler();
        SAXParser parser;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser = factory.newSAXParser();
            parser.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } catch (SAXException e) {
            throw new IOException(e);
        }
        listener.init();
        try {
            parser.parse(source, handler);
        } catch (SAXException e) {
            if (strict || !handler.rootClosed) {
                throw new IOException(e.getMessage(), e);
            }
        }
        listener.close();
    }

    private static String escape(String s, boolean attribute) {
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append(attribute ? "&quot;" : "\""); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private class Handler extends DefaultHandler implements LexicalHandler {
        private final StringBuilder text = new StringBuilder();
        private int depth;
        private boolean inCdata;
        private boolean rootClosed;

        private void flush() {
            if (text.length() > 0) {
                String s = text.toString();
                text.setLength(0);
                listener.text(s);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attrs) {
            flush();
            depth++;
            int colon = qName.indexOf(':');
            memory.reset(colon < 0 ? qName : qName.substring(colon + 1), colon < 0 ? "" : qName.substring(0, colon));
            for (int i = 0; i < attrs.getLength(); i++) {
                String value = attrs.getValue(i);
                memory.getAttributes().put(attrs.getQName(i), decodeSpecialChars ? value : escape(value, true));
            }
            XMLParser.this.startElement();
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            flush();
            if (--depth == 0) {
                rootClosed = true;
            }
            int colon = qName.indexOf(':');
            listener.endElement(colon < 0 ? qName : qName.substring(colon + 1), colon < 0 ? "" : qName.substring(0, colon));
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (depth == 0 || (inCdata && listener.isIgnoringCdata())) {
                return;
            }
            String s = new String(ch, start, length);
            text.append(decodeSpecialChars || inCdata ? s : escape(s, false));
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) {
            characters(ch, start, length);
        }

        @Override
        public void processingInstruction(String target, String data) {
            // only instructions inside the root element are reported
            if (depth == 0) {
                return;
            }
            flush();
            String tag = "?" + target;
            memory.reset(tag, "");
            Matcher m = PSEUDO_ATTRIBUTE.matcher(data == null ? "" : data);
            while (m.find()) {
                if (m.group(1) != null) {
                    memory.getAttributes().put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
                } else {
                    memory.getAttributes().put(m.group(4), "");
                }
            }
            memory.processingInstruction().append(target);
            if (data != null && data.length() > 0) {
                memory.processingInstruction().append(' ').append(data);
            }
            memory.processingInstruction().append('?');
            XMLParser.this.startElement();
            listener.endElement(tag, "");
        }

        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }

        public void startCDATA() {
            inCdata = true;
            if (!decodeSpecialChars && depth > 0 && !listener.isIgnoringCdata()) {
                text.append("<![CDATA[");
            }
        }

        public void endCDATA() {
            inCdata = false;
            if (!decodeSpecialChars && depth > 0 && !listener.isIgnoringCdata()) {
                text.append("]]>");
            }
        }

        public void startDTD(String name, String publicId, String systemId) {
        }

        public void endDTD() {
        }

        public void startEntity(String name) {
        }

        public void endEntity(String name) {
        }

        public void comment(char[] ch, int start, int length) {
        }
    }
}
