/*
 * A content element whose border is drawn by a BorderDrawer built from its tag; it counts as
 * tagged only when the superclass says so and the drawer's role is not artifact.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class RectangleElement extends ContentElement {

    public RectangleElement(FormNode elementTag, XFARectangle elementRec,
            Document document) {
        super(elementTag, elementRec, document);
        this.borderDrawer = new BorderDrawer(elementTag);
    }

    @Override
    public boolean isTagged() {
        return super.isTagged() && this.borderDrawer.getRole() != PdfName.ARTIFACT; 
    }
}
