/*
 * Stand-in for the outside XML-worker API (not the original library): marker for the per-run objects a
 * pipeline keeps in the WorkerContext. Plain Java, nothing to hand on to.
 */
package com.itextpdf.tool.xml;

public interface CustomContext {
}
