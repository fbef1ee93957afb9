package com.itextpdf.tool.xml.xtra.xfa.tags;

public class RichTextTags {
    public static  Object getRichTextTagProcessorFactory() {
        throw new UnsupportedOperationException();
    }
}
