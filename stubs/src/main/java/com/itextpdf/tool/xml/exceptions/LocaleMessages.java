/*
 * Stand-in for the outside API (LocaleMessages): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.exceptions;

public class LocaleMessages {
    public static  com.itextpdf.tool.xml.exceptions.LocaleMessages getInstance() {
        throw new UnsupportedOperationException();
    }
    public  String getMessage(String p0) {
        throw new UnsupportedOperationException();
    }
}
