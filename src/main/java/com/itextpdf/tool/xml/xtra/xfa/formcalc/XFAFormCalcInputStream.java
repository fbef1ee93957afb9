package com.itextpdf.tool.xml.xtra.xfa.formcalc;

public class XFAFormCalcInputStream extends org.antlr.v4.runtime.ANTLRInputStream {
    public XFAFormCalcInputStream(String p0) {
        throw new UnsupportedOperationException();
    }
}
