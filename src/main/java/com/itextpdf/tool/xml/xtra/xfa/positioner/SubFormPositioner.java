package com.itextpdf.tool.xml.xtra.xfa.positioner;

public class SubFormPositioner extends com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner {
    public SubFormPositioner(com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag p0, com.itextpdf.tool.xml.xtra.xfa.tags.DataTag p1, com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext p2, com.itextpdf.tool.xml.xtra.xfa.js.JsNode p3) {
        super(p0, p1, p2, p3);
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner checkOverflowing(com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle p0, com.itextpdf.tool.xml.xtra.xfa.element.PageArea p1, boolean p2, float p3) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner position(com.itextpdf.text.pdf.PdfContentByte p0, com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle p1, com.itextpdf.tool.xml.xtra.xfa.element.PageArea p2, boolean p3, float p4) throws com.itextpdf.text.DocumentException,java.io.IOException {
        throw new UnsupportedOperationException();
    }
    public  boolean isBreakable() {
        throw new UnsupportedOperationException();
    }
    protected  void adjustContentArea() {
        throw new UnsupportedOperationException();
    }
    public  void relayout(boolean p0) {
        throw new UnsupportedOperationException();
    }
    protected  void populateCanvases(com.itextpdf.text.pdf.PdfContentByte p0) {
        throw new UnsupportedOperationException();
    }
    protected java.util.List<com.itextpdf.text.pdf.PdfContentByte> canvases;
    public  void applyAlignment() {
        throw new UnsupportedOperationException();
    }
    public  Object getInstanceManager() {
        throw new UnsupportedOperationException();
    }
    public  java.util.List<Object> resolveAllFromUnnamedSubformRecursively(String p0) {
        throw new UnsupportedOperationException();
    }
}
