package com.itextpdf.tool.xml.xtra.xfa.resolver;

public class IdReferenceNode extends com.itextpdf.tool.xml.xtra.xfa.resolver.SomExpressionNode {
    public IdReferenceNode(String p0) {
        super(p0);
        throw new UnsupportedOperationException();
    }
    public  boolean match(com.itextpdf.tool.xml.xtra.xfa.tags.FormNode p0) {
        throw new UnsupportedOperationException();
    }
}
