/*
 * Draws an arc through an ArcDrawer built from the same form node, clipping the element's
 * rectangle vertically to an optional parent box. It always reports full content, and it passes
 * emptiness and tagging to the drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

public class ArcElement extends ContentElement{
	
	private ArcDrawer arcDrawer;
	
	public ArcElement(FormNode elementTag, XFARectangle elementRec, Document document){
		super(elementTag, elementRec, document);
		
		this.arcDrawer = new ArcDrawer(elementTag);
	}

	public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox){
		
		// The clone keeps elementRec unchanged. For example, ury 500 and height 100 inside a
		// parent with ury 480 and height 200 give ury 480 and height 80.
		XFARectangle rec = elementRec.clone();
		if (parentBoundingBox != null){
			float ury = rec.getUry();
			ury = Math.min(ury, parentBoundingBox.getUry());
			float lly = rec.getUry() - rec.getHeight();
			lly = Math.max(lly, parentBoundingBox.getUry() - parentBoundingBox.getHeight());
			float height = ury - lly;
			rec.setUry(ury);
			rec.setHeight(height);
		}

		
		arcDrawer.draw(canvas, rec);
		
		return PositionResult.State.FULL_CONTENT;
	}
	
	public boolean isEmpty() {
		return arcDrawer.isEmpty();
	}

    public boolean isTagged() {
        // Reference comparison: the arc is tagged only once the drawer's role is set to something
        // other than ARTIFACT.
        return super.isTagged() && arcDrawer.getRole() != PdfName.ARTIFACT;
    }
}
