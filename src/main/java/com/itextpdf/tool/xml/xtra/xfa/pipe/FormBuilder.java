package com.itextpdf.tool.xml.xtra.xfa.pipe;

public class FormBuilder {
    public  Object buildSubForm(com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag p0, com.itextpdf.tool.xml.xtra.xfa.tags.DataTag p1, com.itextpdf.tool.xml.xtra.xfa.element.PageSet p2) {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.xtra.xfa.js.JsNode addSubformInstance(com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag p0, com.itextpdf.tool.xml.xtra.xfa.js.JsNode p1, com.itextpdf.tool.xml.xtra.xfa.tags.DataTag p2) {
        throw new UnsupportedOperationException();
    }
}
