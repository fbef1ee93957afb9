/*
 * Draws a standalone line through a LineDrawer built from the element tag, using the element's own
 * rectangle as the line's box. Emptiness and tagging come from that drawer, not from the inherited
 * border drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class LineElement extends ContentElement {

	protected final LineDrawer lineDrawer;
	
	public LineElement(FormNode elementTag, XFARectangle elementRec, Document document) {
		super(elementTag, elementRec, document);
		lineDrawer = new LineDrawer(elementTag);
	}
	
	@Override
	public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) {
		lineDrawer.draw(canvas, elementRec);
		return PositionResult.State.FULL_CONTENT;
	}
	
	@Override
	public boolean isEmpty() {
		return lineDrawer.isEmpty();
	}

	@Override
	public boolean isTagged() {
		// super.isTagged calls the overridden isEmpty, so a line is tagged only when it has a
		// visible edge and its drawer's role is not ARTIFACT.
		return super.isTagged() && lineDrawer.getRole() != PdfName.ARTIFACT;
	}
	
}
