/*
 * Stand-in for the outside API (CssInheritanceRules): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.tool.xml.css;

public interface CssInheritanceRules {
}
