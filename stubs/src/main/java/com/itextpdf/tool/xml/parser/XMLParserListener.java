/*
 * Stand-in for the outside XML-worker API (not the original library): receiver of the events XMLParser
 * reports. Plain Java.
 */
package com.itextpdf.tool.xml.parser;

import java.util.Map;

public interface XMLParserListener {
    /** Called once before the first event of a parse. */
    void init();

    /**
     * An element (or a processing instruction, named "?target") starts.
     *
     * @param tag       local name
     * @param attrs     attributes in document order, xmlns declarations included
     * @param nameSpace namespace prefix, "" when none
     */
    void startElement(String tag, Map<String, String> attrs, String nameSpace);

    void endElement(String tag, String nameSpace);

    /** One contiguous run of character data between two markup events. */
    void text(String text);

    /** Whether CDATA sections are dropped instead of reported as text. */
    boolean isIgnoringCdata();

    /** Called once after the last event of a parse. */
    void close();
}
