/*
 * Stand-in for the outside API (MessageLocalization): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.error_messages;

public class MessageLocalization {
    public static  String getComposedMessage(String p0) {
        throw new UnsupportedOperationException();
    }
}
