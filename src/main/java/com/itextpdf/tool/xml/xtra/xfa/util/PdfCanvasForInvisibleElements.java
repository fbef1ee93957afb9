package com.itextpdf.tool.xml.xtra.xfa.util;

public class PdfCanvasForInvisibleElements extends com.itextpdf.text.pdf.PdfContentByte {
    public PdfCanvasForInvisibleElements(com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext p0) {
        throw new UnsupportedOperationException();
    }
}
