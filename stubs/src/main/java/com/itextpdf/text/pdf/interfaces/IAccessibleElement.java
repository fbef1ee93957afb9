/*
 * Stand-in for the outside API (IAccessibleElement), not the original library: an element the stand-in
 * canvas tags (PdfContentByte.openMCBlock/closeMCBlock build the structure tree from the role, attributes
 * and id). Every element keeps a role and an id and takes attributes; the defaults of the getters describe
 * an element with no such data: no role (so it is not tagged), no attributes, no id.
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

    void setAccessibleAttribute(PdfName key, PdfObject value);

    default HashMap<PdfName, PdfObject> getAccessibleAttributes() {
        return null;
    }

    default PdfName getRole() {
        return null;
    }

    void setRole(PdfName role);

    default AccessibleElementId getId() {
        return null;
    }

    void setId(AccessibleElementId id);

    default boolean isInline() {
        return false;
    }
}
