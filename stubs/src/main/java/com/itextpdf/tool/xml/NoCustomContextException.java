/*
 * Stand-in for the outside XML-worker API (not the original library): thrown when a WorkerContext holds no
 * context under the asked key. Plain Java.
 */
package com.itextpdf.tool.xml;

public class NoCustomContextException extends Exception {
    public NoCustomContextException(String message) {
        super(message);
    }
}
