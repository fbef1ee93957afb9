/*
 * Stand-in for the outside API (NoCustomContextException): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml;

public class NoCustomContextException extends Exception {
}
