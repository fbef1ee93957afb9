package com.itextpdf.tool.xml.xtra.xfa.js;

public class RhinoExecutionError extends RuntimeException {
    public RhinoExecutionError(String p0) {
        throw new UnsupportedOperationException();
    }
}
