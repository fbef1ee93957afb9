/*
 * Stand-in for the outside API (XMLWorker): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class XMLWorker implements com.itextpdf.tool.xml.parser.XMLParserListener {
    public XMLWorker(com.itextpdf.tool.xml.Pipeline<?> p0, boolean p1) {
        throw new UnsupportedOperationException();
    }
    protected boolean parseHtml;
    protected com.itextpdf.tool.xml.Pipeline<?> rootpPipe;
    public  void close() {
        throw new UnsupportedOperationException();
    }
    public static  void closeLocalWC() {
        throw new UnsupportedOperationException();
    }
    protected  com.itextpdf.tool.xml.Tag createTag(String p0, java.util.Map<String,String> p1, String p2) {
        throw new UnsupportedOperationException();
    }
    public  void endElement(String p0, String p1) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.tool.xml.WorkerContext getLocalWC() {
        throw new UnsupportedOperationException();
    }
    protected  boolean ignoreCdata() {
        throw new UnsupportedOperationException();
    }
    public  void init() {
        throw new UnsupportedOperationException();
    }
    public  void startElement(String p0, java.util.Map<String,String> p1, String p2) {
        throw new UnsupportedOperationException();
    }
    public  void text(String p0) {
        throw new UnsupportedOperationException();
    }
}
