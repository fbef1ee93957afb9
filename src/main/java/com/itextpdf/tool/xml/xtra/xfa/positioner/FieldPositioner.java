package com.itextpdf.tool.xml.xtra.xfa.positioner;

public class FieldPositioner extends com.itextpdf.tool.xml.xtra.xfa.positioner.ContentPositioner {
    public FieldPositioner(com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag p0, com.itextpdf.tool.xml.xtra.xfa.tags.DataTag p1, com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext p2, com.itextpdf.tool.xml.xtra.xfa.js.JsNode p3) {
        super(p0, p1, p2, p3);
        throw new UnsupportedOperationException();
    }
    protected  com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle getTextArea() {
        throw new UnsupportedOperationException();
    }
    public  boolean isBreakable() {
        throw new UnsupportedOperationException();
    }
    public  boolean correspondsToOnValue(Object p0) {
        throw new UnsupportedOperationException();
    }
    public  boolean isCheckButtonInsideRadioButtonList() {
        throw new UnsupportedOperationException();
    }
}
