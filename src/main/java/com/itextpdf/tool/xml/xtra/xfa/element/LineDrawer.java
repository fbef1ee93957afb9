/*
 * Replaces the border's edge list with a single edge, maps the box corners to one of its two
 * diagonals by the slope attribute, and strokes that diagonal only when the edge's presence is
 * visible. Tagging wraps the stroke in a marked-content block owned by this drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.format.FormattingElement;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.ArrayList;
import java.util.Map;

/**
 * Draws a line, instead of a rectangle.
 * Taking the slope attribute into account, a single edge will be drawn, using its thickness, color, dash pattern and cap.
 */
public class LineDrawer extends BorderDrawer {

	protected static enum Slope {
		TOP_TO_BOTTOM,
		BOTTOM_TO_TOP;
	}
	
	protected Slope slope = Slope.TOP_TO_BOTTOM;
	
	public LineDrawer(FormNode border) {
		super(border);
		
		Map<String, String> attrs = border.retrieveAttributes();
		if (attrs != null && attrs.containsKey("slope")) {
			String slopeAttr = attrs.get("slope");
			// The Java literal is one backslash, giving top-left to bottom-right. A slash gives
			// bottom-left to top-right; any other value keeps the TOP_TO_BOTTOM default.
			if ("\\".equals(slopeAttr)) {
				slope = Slope.TOP_TO_BOTTOM;
			} else if ("/".equals(slopeAttr)) {
				slope = Slope.BOTTOM_TO_TOP;
			}
		}
	}

	@Override
	protected void initBorderEdges(boolean empty) {
		// Exactly one default edge is created, whatever the empty flag says.
		borderEdges = new ArrayList<FormattingElement>();
		borderEdges.add(new FormattingElement());
	}
	
	@Override
	protected void setBorderEdgePoints(float llx, float lly, float urx, float ury) {
		// The size check keeps this to the single line edge that initBorderEdges creates.
		if (borderEdges.size() == 1) {
			FormattingElement line = borderEdges.get(0);
			if (slope == Slope.TOP_TO_BOTTOM) {
				// For a box from (0,0) to (100,50), TOP_TO_BOTTOM gives the line (0,50) to (100,0)
				// and BOTTOM_TO_TOP gives (0,0) to (100,50).
				line.setRectanglePoints(llx, ury, urx, lly);
			} else if (slope == Slope.BOTTOM_TO_TOP) {
				line.setRectanglePoints(llx, lly, urx, ury);
			}
		}
	}
	
	@Override
	public void draw(PdfContentByte canvas, XFARectangle borderArea) {
		if (borderEdges != null) {
			updateBorderLinesPoints(borderArea);
			
			boolean saveState = false;
			
			FormattingElement fe = borderEdges.get(0);
			// For a hidden edge no state is saved and no marked content is opened, so nothing at
			// all is written.
			if ("visible".equals(fe.getPresence())) {
				if (! saveState) {
					canvas.saveState();
					if (canvas.isTagged()) {
						canvas.openMCBlock(this);
					}
					saveState = true;
				}
				canvas.setLineWidth(fe.getThickness());
				canvas.setColorStroke(fe.getColor());
				
				setLineCap(canvas, fe);
				setLineDash(canvas, fe);
				
				canvas.moveTo(fe.getX1(), fe.getY1());
				canvas.lineTo(fe.getX2(), fe.getY2());		
				canvas.stroke();
			}
						
			if (saveState) {
				canvas.restoreState();
				if (canvas.isTagged()) {
					canvas.closeMCBlock(this);
				}
			}
		}
	}
	
	@Override
	public boolean isEmpty() { // normally with a single edge
		if (borderEdges != null) {
			for (FormattingElement fe : borderEdges) {
				if ("visible".equals(fe.getPresence())) {
					return false;
				}
			}
		}
		
		return true;
	}

	/** 
	 * Sets the canvas line cap from the cap attribute of the edge.
	 */
	private void setLineCap(PdfContentByte canvas, FormattingElement fe) {
		// Any other cap value leaves the canvas cap unchanged; the saved state is restored after
		// the stroke.
		if ("butt".equals(fe.getCap())) {
			canvas.setLineCap(PdfContentByte.LINE_CAP_BUTT);
		} else if ("round".equals(fe.getCap())) {
			canvas.setLineCap(PdfContentByte.LINE_CAP_ROUND);
		} else if ("square".equals(fe.getCap())) {
			canvas.setLineCap(PdfContentByte.LINE_CAP_PROJECTIVE_SQUARE);
		}
	}	
}
