package com.itextpdf.tool.xml.xtra.xfa.js;

public class JsXfa extends com.itextpdf.tool.xml.xtra.xfa.js.JsNode {
    public JsXfa() {
        super((JsNode) null);
        throw new UnsupportedOperationException();
    }
    public static java.util.Map<String,String> formCalcFunc;
    public  Object getRecord() {
        throw new UnsupportedOperationException();
    }
}
