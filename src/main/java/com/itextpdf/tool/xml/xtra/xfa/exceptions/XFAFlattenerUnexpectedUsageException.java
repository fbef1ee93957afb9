package com.itextpdf.tool.xml.xtra.xfa.exceptions;

import com.itextpdf.commons.exceptions.ITextException;

/**
 * This exception is thrown when user tries to reuse xfa flattener.
 */
public class XFAFlattenerUnexpectedUsageException extends ITextException {
    /**
     * The message is handed unchanged to ITextException.
     */
    public XFAFlattenerUnexpectedUsageException(String message) {
        super(message);
    }
}
