/*
 * Stand-in for the outside API (IAccessibleElement), not the original library: an element the stand-in
 * canvas tags (PdfContentByte.openMCBlock/closeMCBlock build the structure tree from the role, attributes
 * and id). The defaults describe an element with no accessibility data: no role (so it is not tagged),
 * no attributes, no id; an element that keeps such data overrides the members for it.
 */
package com.itextpdf.text.pdf.interfaces;

import com.itextpdf.text.AccessibleElementId;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;

import java.util.HashMap;

public interface IAccessibleElement {
    default PdfObject getAccessibleAttribute(PdfName key) {
        HashMap<PdfName, PdfObject> attributes = getAccessibleAttributes();
        return attributes == null ? null : attributes.get(key);
    }

    default void setAccessibleAttribute(PdfName key, PdfObject value) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no accessible attributes");
    }

    default HashMap<PdfName, PdfObject> getAccessibleAttributes() {
        return null;
    }

    default PdfName getRole() {
        return null;
    }

    default void setRole(PdfName role) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no role");
    }

    default AccessibleElementId getId() {
        return null;
    }

    default void setId(AccessibleElementId id) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no id");
    }

    default boolean isInline() {
        return false;
    }
}
