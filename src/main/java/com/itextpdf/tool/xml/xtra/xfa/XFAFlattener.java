package com.itextpdf.tool.xml.xtra.xfa;

public class XFAFlattener {

    public static enum ViewMode {
        ALL, PRINT, SCREEN;
    }
}
