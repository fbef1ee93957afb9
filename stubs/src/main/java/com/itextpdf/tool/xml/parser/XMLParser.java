/*
 * Stand-in for the outside API (XMLParser): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.parser;

public class XMLParser {
    public XMLParser(boolean p0, com.itextpdf.tool.xml.parser.XMLParserListener p1) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.parser.XMLParserMemory memory() {
        throw new UnsupportedOperationException();
    }
    public  void parse(java.io.InputStream p0, boolean p1) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }
    public  void parse(java.io.InputStream p0, java.nio.charset.Charset p1) {
        throw new UnsupportedOperationException();
    }
    public  void setDecodeSpecialChars(boolean p0) {
        throw new UnsupportedOperationException();
    }
    public  void startElement() {
        throw new UnsupportedOperationException();
    }
}
