/*
 * Stand-in for the outside XML-worker API (not the original library): the set of style sheets a CSS
 * resolver knows besides style attributes. XFA rich text carries no style sheets and nothing in the tree
 * adds one, so the set is empty and only its presence is handed to StyleAttrCSSResolver. Plain Java.
 */
package com.itextpdf.tool.xml.css;

public class CssFilesImpl {
}
