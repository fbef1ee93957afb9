package com.itextpdf.tool.xml.css;

public class XfaCssInheritanceRules implements com.itextpdf.tool.xml.css.CssInheritanceRules {
    public XfaCssInheritanceRules() {
        throw new UnsupportedOperationException();
    }
}
