/*
 * Holds message texts for two exceptions: a repeated flatten call on one flattener instance, and
 * an input document that has no template element.
 */
package com.itextpdf.tool.xml.xtra.xfa.exceptions;

public class ExceptionMessageConstant {
    public static final String FLATTENING_COULD_NOT_BE_REPEATED = "The flatten method can only be called once in a single instance of the XFAFlattener class.";
    public static final String TEMPLATE_DOM_COULD_NOT_BE_FOUND = "Template dom could not be found. " +
            "Please check if your input document contains a template element.";
}
