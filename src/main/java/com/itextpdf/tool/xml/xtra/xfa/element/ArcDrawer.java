/*
 * Reads an XFA arc node's angles, circular flag, fill colour and edge settings, and paints the arc
 * onto a PDF canvas. The constructor parses these once into fields and a FormattingElement. draw
 * first calls initArcRectangle, which stores the inset box in that FormattingElement. It then
 * fills the arc if the node had a fill child, and strokes it unless the edge stroke is embossed,
 * etched or raised. On a tagged canvas, each painting step is wrapped in saveState/restoreState
 * and in a marked-content block for this drawer.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.format.FormattingElement;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.HashMap;
import java.util.Map;

public class ArcDrawer extends AbstractDrawer {

	protected Boolean fill = false;
	protected BaseColor fillColor = BaseColor.BLACK;
	protected Map<String, String> attributes = new HashMap<String, String>();
	protected FormattingElement fe;
	/**
	 * Degrees as passed to PdfContentByte.arc; the defaults 0 and 360 give a full ellipse.
	 */
	protected float startAngle = 0;
	protected float sweepAngle = 360;
	/**
	 * When true, initArcRectangle shrinks the box to a centred square.
	 */
	protected boolean circular = false;
	
	/**
	 * The constructor sets exactly one of these flags from the edge stroke.
	 */
	boolean hasLoweredStyle = false;
	boolean hasEmbossedStyle = false;
	boolean hasEtchedStyle = false;
	boolean hasRaisedStyle = false;
	boolean hasOtherStyle = false;
	
	public ArcDrawer(FormNode arc){
		if (arc.retrieveAttributes() != null) {
			// initArcRectangle later reads "hand" from this map; with no node attributes the
			// default empty map leaves hand null.
			attributes = arc.retrieveAttributes();
			String startAngle = attributes.get("startAngle");
			if (startAngle != null) {
				this.startAngle = XFAUtil.parseFloat(startAngle);
			}
			String sweepAngle = attributes.get("sweepAngle");
			if (sweepAngle != null) {
				this.sweepAngle = XFAUtil.parseFloat(sweepAngle);
			}
			String circular = attributes.get("circular");
			// Only the exact value "1" makes the arc circular.
			if ("1".equals(circular)) {
				this.circular = true;
			}
		}
		FormNode fill = arc.retrieveChild("fill");
		if (fill != null){
			// A fill child alone turns filling on; without a non-empty color value the fill stays
			// black.
			this.fill = true;
			
			FormNode color = fill.retrieveChild("color");
			if (color != null){
				String colorValue = color.retrieveAttribute("value");
				if (colorValue != null && colorValue.length() > 0){
					this.fillColor = XFAUtil.parseXfaColor(colorValue);
				}
			}
		}
		
		String thickness = null;
		String stroke = null;
		BaseColor color = null;
		
		FormNode edge = arc.retrieveChild("edge");
		if (edge != null ) {
			Map<String,String> attributes = edge.retrieveAttributes();
			if (attributes != null) {
				thickness = attributes.get("thickness");
				stroke = attributes.get("stroke");
			}
			
			FormNode colorTag = edge.retrieveChild("color");
			if (colorTag != null){
				String colorValue = colorTag.retrieveAttribute("value");
				if (colorValue != null && colorValue.length() > 0){
					color = XFAUtil.parseXfaColor(colorValue);
				}
			}
		}
		
		this.fe = new FormattingElement();
		
		if (thickness != null) {
			// Converts units such as mm or in to points; with no thickness attribute, the
			// FormattingElement keeps whatever thickness it starts with.
			fe.setThickness(CssUtils.getInstance().parsePxInCmMmPcToPt(thickness, "pt"));
		}
		
		if (stroke != null) {
			fe.setStroke(stroke);
		}
		
		if (color != null) {
			fe.setColor(color);
		}
		
		// A missing or unrecognised stroke falls through to hasOtherStyle.
		if ("lowered".equals(fe.getStroke())) {
			hasLoweredStyle = true;
		} else if ("embossed".equals(fe.getStroke())) {
			hasEmbossedStyle = true;
		}  else if ("etched".equals(fe.getStroke())) {
			hasEtchedStyle = true;
		}  else if ("raised".equals(fe.getStroke())) {
			hasRaisedStyle = true;
		} else {
			hasOtherStyle = true;
		}
	}
	
	
	public void draw(PdfContentByte canvas, XFARectangle borderArea){

		// Must run first, since both the fill and the stroke read the box it stores in fe.
		initArcRectangle(borderArea);
		
		if (fill){
			if (canvas.isTagged())
				canvas.openMCBlock(this);
			canvas.saveState();
			canvas.setColorFill(this.fillColor);
			canvas.arc(fe.getX1(), fe.getY1(), fe.getX2(), fe.getY2(), startAngle, sweepAngle);
			canvas.fill();
			canvas.restoreState();
			if (canvas.isTagged())
				canvas.closeMCBlock(this);
		}
		// embossed, etched and raised edges are not stroked
		if (!hasEmbossedStyle && !hasEtchedStyle && !hasRaisedStyle) {
			// Thicknesses of 0.001 pt or less draw no outline.
			if (fe.getThickness() > 0.001){
			canvas.saveState();
			
			if (canvas.isTagged())
				canvas.openMCBlock(this);
			
			canvas.setLineWidth(fe.getThickness());
			canvas.setColorStroke(fe.getColor());
			
			setLineDash(canvas, fe);
			
			// Widens each axis that is not degenerate by half the line width. For example, with
			// llx 10, width 100 and thickness 2, the default hand insets fe to 11 and 109, and
			// this step gives back 10 and 110.
			float x1 = fe.getX1();
			float x2 = fe.getX2();
			if (x1 != x2) {
				x1 = x1 - fe.getThickness()/2;
				x2 = x2 + fe.getThickness()/2;
			}
			float y1 = fe.getY1();
			float y2 = fe.getY2();
			// y1 is the top and y2 the bottom, so the signs are the reverse of x.
			if (y1 != y2) {
				y1 = y1 + fe.getThickness()/2;
				y2 = y2 - fe.getThickness()/2;
			}
			
			canvas.arc(x1, y1, x2, y2, startAngle, sweepAngle);
			canvas.stroke();			
		
		canvas.restoreState();
		if (canvas.isTagged())
			canvas.closeMCBlock(this);
			}
		}
	}
	
	/**
	 * Dash lengths scale with thickness; for example, "dashed" at thickness 2 gives 10 on and 2
	 * off. Unlisted stroke names leave the current dash untouched, and the caller's saveState
	 * limits any change to this stroke.
	 */
	protected void setLineDash(PdfContentByte canvas, FormattingElement fe) {	
		if (fe.getStroke() == null || "solid".equals(fe.getStroke())) {
			canvas.setLineDash(0);
		} else if ("dotted".equals(fe.getStroke())) {
			canvas.setLineDash(fe.getThickness(), 2 * fe.getThickness(), 0);
		} else if ("dashed".equals(fe.getStroke())) {
			canvas.setLineDash(5 * fe.getThickness(), 1 * fe.getThickness(), 0);
		} else if ("dashDot".equals(fe.getStroke())) {
			float[] arr = {3 * fe.getThickness(), 2 * fe.getThickness(), 1 * fe.getThickness(), 2 * fe.getThickness()};
			canvas.setLineDash(arr, 0);
		} else if ("dashDotDot".equals(fe.getStroke())) {
			float[] arr = {3 * fe.getThickness(), 2 * fe.getThickness(), 1 * fe.getThickness(), 2 * fe.getThickness(), 1 * fe.getThickness(), 2 * fe.getThickness()};
			canvas.setLineDash(arr, 0);
		}
	}
	
	
	/**
	 * Turns the border area into box corners (x1,y1 top-left, x2,y2 bottom-right) and stores them
	 * in fe after insetting for the edge.
	 */
	public void initArcRectangle(XFARectangle arcArea) {
		Float x1 = arcArea.getLlx();
		Float y1 = arcArea.getUry();
		Float x2 = arcArea.getLlx() + arcArea.getWidth();
		Float y2 = arcArea.getUry() - arcArea.getHeight();
		
		
		if (circular){
	        // Keeps the largest centred square; for example, width 100 and height 60 move x1 and
	        // x2 inward by 20 each.
	        if (arcArea.getWidth() > arcArea.getHeight()){
	        	Float xDelta = (arcArea.getWidth() - arcArea.getHeight())/2;
	        	x1 += xDelta;
	        	x2 -= xDelta;
	        }
	        else {
	        	Float yDelta = (arcArea.getHeight() - arcArea.getWidth())/2;
	        	y1 -= yDelta;
	        	y2 += yDelta;
	        }
		}
		
		String hand = attributes.get("hand");
		
		float delta = 0;
		
		// "right" insets by the full thickness, null or "even" by half, and any other value not at
		// all. After draw widens the box by half the width again, the stroke lies inside, centred
		// on, or outside the box.
		if ("right".equals(hand)) {
			delta = fe.getThickness();
		} else if (hand == null || "even".equals(hand)) {
			delta = fe.getThickness()/2;
		}
		
		fe.setRectanglePoints(x1 + delta, y1 - delta, x2 - delta, y2 + delta);
	}


	@Override
	public boolean isEmpty() {
		return false;
	}
}
