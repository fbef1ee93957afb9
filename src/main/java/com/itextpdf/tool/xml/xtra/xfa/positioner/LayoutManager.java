package com.itextpdf.tool.xml.xtra.xfa.positioner;

/**
 * Base of the classes that compute the layout of a container's children, such as a table's
 * columns.
 */
public class LayoutManager {
}
