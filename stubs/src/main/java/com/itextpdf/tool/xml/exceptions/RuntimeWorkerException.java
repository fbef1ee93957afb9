/*
 * Stand-in for the outside XML-worker API (not the original library): unchecked failure while parsing or
 * running the pipelines. Plain Java.
 */
package com.itextpdf.tool.xml.exceptions;

public class RuntimeWorkerException extends RuntimeException {
    public RuntimeWorkerException() {
        super();
    }

    public RuntimeWorkerException(String message) {
        super(message);
    }

    public RuntimeWorkerException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuntimeWorkerException(Throwable cause) {
        super(cause);
    }
}
