package com.itextpdf.tool.xml.xtra.xfa.positioner;

public class SubformSetPositioner extends com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner {
    public SubformSetPositioner(com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag p0, com.itextpdf.tool.xml.xtra.xfa.tags.DataTag p1, com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext p2, com.itextpdf.tool.xml.xtra.xfa.js.JsNode p3) {
        super(p0, p1, p2, p3);
        throw new UnsupportedOperationException();
    }
}
