package com.itextpdf.tool.xml.xtra.xfa.config;

public class XFAConfig {
    public XFAConfig() {
        throw new UnsupportedOperationException();
    }
    protected java.util.Map<String,Object> config;
    public  java.util.Map<String,Object> getPropertyMap() {
        throw new UnsupportedOperationException();
    }
}
