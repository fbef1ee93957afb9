package com.itextpdf.tool.xml.xtra.xfa.positioner;

public class LayoutManager {
    public LayoutManager() {
        throw new UnsupportedOperationException();
    }
}
