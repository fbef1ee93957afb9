package com.itextpdf.tool.xml.xtra.xfa.util;

public class XFARectangle {
    public  com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle clone() {
        throw new UnsupportedOperationException();
    }
    public  Float getLlx() {
        throw new UnsupportedOperationException();
    }
    public  Float getUry() {
        throw new UnsupportedOperationException();
    }
    public  Float getHeight() {
        throw new UnsupportedOperationException();
    }
    public  Float getWidth() {
        throw new UnsupportedOperationException();
    }
    public XFARectangle(com.itextpdf.text.Rectangle p0) {
        throw new UnsupportedOperationException();
    }
    public  Float getMinH() {
        throw new UnsupportedOperationException();
    }
    public  Float getMaxH() {
        throw new UnsupportedOperationException();
    }
    public  Float getMinW() {
        throw new UnsupportedOperationException();
    }
    public  Float getMaxW() {
        throw new UnsupportedOperationException();
    }
    public  void setHeight(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setWidth(float p0) {
        throw new UnsupportedOperationException();
    }
    public XFARectangle(float p0, float p1, float p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  void setUry(float p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.text.Rectangle toRectangle() {
        throw new UnsupportedOperationException();
    }
    public  void setLlx(float p0) {
        throw new UnsupportedOperationException();
    }
    public static  void applyMargins(com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle p0, float p1, float p2, float p3, float p4, boolean p5) {
        throw new UnsupportedOperationException();
    }
    public  void setMinH(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMaxH(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMinW(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  void setMaxW(Float p0) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle applyTransformation(com.itextpdf.awt.geom.AffineTransform p0) {
        throw new UnsupportedOperationException();
    }
    public static  void setUndefinedSizes(com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle p0) {
        throw new UnsupportedOperationException();
    }
    public static  com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle getCommonRectangle(java.util.ArrayList<com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle> p0) {
        throw new UnsupportedOperationException();
    }
}
