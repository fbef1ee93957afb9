/*
 * Stand-in for the outside XML-worker API (not the original library): tag processor of br; the subclass
 * makes its line break. Plain Java over the com.itextpdf.text stand-ins.
 */
package com.itextpdf.tool.xml.html;

public class Break extends TagProcessor {
}
