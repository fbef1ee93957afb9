/*
 * Stand-in for the outside API (AccessibleElementId): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text;

public class AccessibleElementId {
    public AccessibleElementId() {
        throw new UnsupportedOperationException();
    }
}
