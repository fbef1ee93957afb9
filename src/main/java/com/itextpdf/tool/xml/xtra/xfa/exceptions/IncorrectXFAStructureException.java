package com.itextpdf.tool.xml.xtra.xfa.exceptions;

import com.itextpdf.commons.exceptions.ITextException;

/**
 * This exception is thrown when structure of xfa dom builder doesn't fit
 * allowed structures. It means that some map, list or other structure is empty
 * or incorrectly filled with data. It is unexpected behaviour.
 */
public class IncorrectXFAStructureException extends ITextException {
    /**
     * Only a message is kept, since this type has no constructor taking a cause.
     */
    public IncorrectXFAStructureException(String message) {
        super(message);
    }
}
