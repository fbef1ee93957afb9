/*
 * Stand-in for the outside API (XMLParserMemory): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.parser;

public class XMLParserMemory {
    public  void currentAttr(String p0) {
        throw new UnsupportedOperationException();
    }
    public  String getCurrentTag() {
        throw new UnsupportedOperationException();
    }
    public  Object processingInstruction() {
        throw new UnsupportedOperationException();
    }
    public  void putCurrentAttrValue(String p0) {
        throw new UnsupportedOperationException();
    }
}
