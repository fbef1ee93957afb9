package com.itextpdf.tool.xml.xtra.xfa.js;

public class ResourceUtil {
    public static  java.io.InputStream getResourceAsStream(String p0) {
        throw new UnsupportedOperationException();
    }
}
