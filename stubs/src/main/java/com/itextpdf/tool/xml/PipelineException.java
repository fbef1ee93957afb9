/*
 * Stand-in for the outside XML-worker API (not the original library): checked failure of a pipeline stage.
 * Plain Java.
 */
package com.itextpdf.tool.xml;

import java.io.IOException;

public class PipelineException extends Exception {
    public PipelineException(IOException cause) {
        super(cause);
    }
}
