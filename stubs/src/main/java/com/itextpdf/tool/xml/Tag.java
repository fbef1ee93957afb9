/*
 * Stand-in for the outside API (Tag): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class Tag implements Iterable<com.itextpdf.tool.xml.Tag> {
    public Tag(String p0) {
        throw new UnsupportedOperationException();
    }
    public Tag(String p0, java.util.Map<String,String> p1) {
        throw new UnsupportedOperationException();
    }
    public Tag(String p0, java.util.Map<String,String> p1, String p2) {
        throw new UnsupportedOperationException();
    }
    public  void addChild(com.itextpdf.tool.xml.Tag p0) {
        throw new UnsupportedOperationException();
    }
    public  java.util.Map<String,String> getAttributes() {
        throw new UnsupportedOperationException();
    }
    public  java.util.Map<String,String> getCSS() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Tag getChild(String p0, String p1) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Tag getChild(String p0, String p1, boolean p2) {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<com.itextpdf.tool.xml.Tag> getChildren() {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<com.itextpdf.tool.xml.Tag> getChildren(String p0) {
        throw new UnsupportedOperationException();
    }
    public  String getName() {
        throw new UnsupportedOperationException();
    }
    public  String getNameSpace() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.Tag getParent() {
        throw new UnsupportedOperationException();
    }
    public  boolean hasChildren() {
        throw new UnsupportedOperationException();
    }
    public  void setParent(com.itextpdf.tool.xml.Tag p0) {
        throw new UnsupportedOperationException();
    }
    public  java.util.Iterator<com.itextpdf.tool.xml.Tag> iterator() {
        throw new UnsupportedOperationException();
    }
}
