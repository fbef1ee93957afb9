/*
 * Stand-in for the outside XML-worker API (not the original library): the worker's error message texts,
 * looked up by key (the stand-in's own English wording). Plain Java.
 */
package com.itextpdf.tool.xml.exceptions;

import java.util.HashMap;
import java.util.Map;

public class LocaleMessages {
    private static final LocaleMessages INSTANCE = new LocaleMessages();

    private final Map<String, String> messages = new HashMap<String, String>();

    private LocaleMessages() {
        messages.put("tag.invalidnesting", "Invalid nesting of tags: end tag %s found while %s is open.");
        messages.put("customcontext.404", "No custom context found for this pipeline.");
    }

    public static LocaleMessages getInstance() {
        return INSTANCE;
    }

    /** The text for key; the key itself when it is unknown. */
    public String getMessage(String key) {
        String message = messages.get(key);
        return message != null ? message : key;
    }
}
