/*
 * Stand-in for the outside XML-worker API (not the original library): marker for results a pipeline queues
 * in a ProcessObject. Plain Java.
 */
package com.itextpdf.tool.xml;

public interface Writable {
}
