/*
 * Extends the XML parser so processing instructions reach listeners with their full text, stored
 * under a reserved attribute name that XFANormalizer reads when writing its output.
 */
package com.itextpdf.tool.xml.xtra.xfa.checksum;

import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.parser.XMLParserListener;

public class XFAChecksumXMLParser extends XMLParser {

    public XFAChecksumXMLParser(boolean strict, XMLParserListener listener) {
        super(strict, listener);
    }

    @Override
    public void startElement() {
        String tagName = memory().getCurrentTag();
        if (tagName.startsWith("?")) {
            memory().currentAttr(XFANormalizer.PROCESSING_INSTRUCTION_CONTENTS);
            memory().putCurrentAttrValue("?" + memory().processingInstruction().toString());
        }
        super.startElement();
    }

}
