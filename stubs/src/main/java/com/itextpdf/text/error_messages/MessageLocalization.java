/*
 * Stand-in for the outside API (MessageLocalization), not the original library: turns a message key into
 * its text, handed on to OpenPDF's com.lowagie.text.error_messages.MessageLocalization.
 */
package com.itextpdf.text.error_messages;

public class MessageLocalization {
    public static String getComposedMessage(String key) {
        return com.lowagie.text.error_messages.MessageLocalization.getComposedMessage(key);
    }
}
