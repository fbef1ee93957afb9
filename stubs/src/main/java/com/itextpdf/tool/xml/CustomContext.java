/*
 * Stand-in for the outside API (CustomContext): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public interface CustomContext {
}
