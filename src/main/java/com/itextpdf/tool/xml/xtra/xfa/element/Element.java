package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for positioned XFA elements: holds the form node, its rectangle, an optional border, the
 * para attributes of the grandparent container and the node's own attributes.
 */
public abstract class Element {

	/** the minimal height of an element part on either side of a break */
	private static final float MINIMAL_ELEMENT_PART_HEIGHT_PT = 5;
		 
    protected FormNode elementTag;
	protected XFARectangle elementRec;
	
	protected final Document document;

	protected Map<String, String> para = new HashMap<String, String>();
	protected Map<String, String> attributes = new HashMap<String, String>();

    protected BorderDrawer borderDrawer = null;
    
    protected boolean isDrawElement = false;

	/**
	 * Class constructor
	 *
	 * @param elementTag
	 * @param elementRec
	 * @param document
	 */
    public Element(FormNode elementTag, XFARectangle elementRec, Document document) {
		this.elementTag = elementTag;
		this.elementRec = elementRec;

		this.document = document;

		FormNode border = elementTag.retrieveChild("border");
        if (border != null) {
			// An empty border drawer is dropped, so a null borderDrawer alone means there is no
			// border to draw.
			borderDrawer = new BorderDrawer(border);
			if (borderDrawer.isEmpty()) {
				borderDrawer = null;
			}
		}

		// The para settings come from the parent's parent, not the direct parent; the map stays
		// empty if any link is missing.
		FormNode parent = elementTag.retrieveParent();
		if (parent != null) {
			FormNode parentContainer = parent.retrieveParent();
			if (parentContainer != null) {
				FormNode para = parentContainer.retrieveChild("para");
				if (para != null) {
					this.para = para.retrieveAttributes();
				}
			}
		}
		
		// Attributes stay an empty map when the node has none, so subclasses can call
		// attributes.get without a null check.
		if (elementTag.retrieveAttributes() != null) {
			attributes = elementTag.retrieveAttributes();
		}
    }
    
    /**
     * Draws the element's border.
     *
     * @param canvas
     * @param parentBoundingBox
	 */
    public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox)
            throws DocumentException, IOException {
    	drawBorder(canvas, parentBoundingBox);
    	
		return PositionResult.State.FULL_CONTENT;
    }

    /**
     * Draws the border around a copy of the element's rectangle.
     *
     * @param canvas
     * @param parentBoundingBox
     */
    public void drawBorder(PdfContentByte canvas, XFARectangle parentBoundingBox) {
    	if (borderDrawer != null && ! isDrawElement) {
			// The three-argument overload changes the rectangle it gets, so it works on a clone to
			// keep elementRec unchanged.
			XFARectangle rec = elementRec.clone();
    		drawBorder(canvas, rec, parentBoundingBox);
    	}
    }
    
    /**
	 * @param canvas
	 * @param rec a border rectangle calculated by a parent container
	 * @param parentBoundingBox
	 */
	public void drawBorder(PdfContentByte canvas, XFARectangle rec,
			XFARectangle parentBoundingBox) {
    	if (borderDrawer != null && ! isDrawElement) {
                
                // Clips vertically to the parent box: the top is the lower of the two tops and the
                // bottom the higher of the two bottoms. A rectangle spanning 700 to 600 inside a
                // box spanning 650 to 450 becomes 650 to 600, with height 50.
                if (parentBoundingBox != null) {
                    float ury = rec.getUry();
                    ury = Math.min(ury,parentBoundingBox.getUry());
                    
                    float lly = rec.getUry() - rec.getHeight();
                    lly = Math.max(lly, parentBoundingBox.getUry() - parentBoundingBox.getHeight());
                    
                    float height = ury - lly;
                    
                    rec.setUry(ury);
                    rec.setHeight(height);
                }
                
    		borderDrawer.draw(canvas, rec);
    	}
	}
    
    public String getTagName() {
		return elementTag.retrieveTagName();
	}

	/**
	 * @return true if this element has no drawing operation set.
	 * For image and pdf elements, false if no bitmap or pdf code is set.
	 * For text, false if no text is present.
	 */
	public boolean isEmpty() {
		return borderDrawer == null || borderDrawer.isEmpty();
	}
	
	/**
	 * Determines tagging, additionally to #isEmpty().
	 * 
	 * @return true if the element is (also) tagged for accessibility.
	 */
	public boolean isTagged() {
		return ! isEmpty();
	}
	
	// Getters and setters
	
	public XFARectangle getElementRec() {
		return elementRec;
	}
	
	/** 
	 * @param parentBoundingBox
	 * @param allowBreakInside
	 * @return FULL_CONTENT if - at the elements natural position -, the current element can be printed wholly inside the bounding box.
	 * If not, CONTENT_PART if breaking inside is allowed and both parts are high enough, otherwise NO_CONTENT.
	 * @throws IOException 
	 * @throws DocumentException 
	 */
	public PositionResult simulatePosition(XFARectangle parentBoundingBox, boolean allowBreakInside)
			throws DocumentException, IOException {
		// Only an element whose bottom lies below the parent box's bottom counts as not fitting.
		// The top is not checked, and a missing top or height always gives FULL_CONTENT.
		if (parentBoundingBox != null && elementRec.getUry() != null && elementRec.getHeight() != null
				&& XFAUtil.lt(elementRec.getUry() - elementRec.getHeight(), parentBoundingBox.getUry() - parentBoundingBox.getHeight())) {
			float remainingElementPartHeight = parentBoundingBox.getUry() - parentBoundingBox.getHeight() -
					(elementRec.getUry() - elementRec.getHeight());
			float heightFittingOnCurrentArea = elementRec.getHeight() - remainingElementPartHeight;
			// A parent bottom of 100 and an element spanning 120 to 80 give 20 pt on each side of
			// the break. Both parts must be strictly over 5 pt.
			if (allowBreakInside && heightFittingOnCurrentArea > MINIMAL_ELEMENT_PART_HEIGHT_PT &&
					remainingElementPartHeight > MINIMAL_ELEMENT_PART_HEIGHT_PT) {
				return new PositionResult(PositionResult.State.CONTENT_PART, elementRec);
			}
			return new PositionResult(PositionResult.State.NO_CONTENT, elementRec);
		}
		return new PositionResult(PositionResult.State.FULL_CONTENT, elementRec);
	}
	
	/**
	 * When set, the border of this element is not drawn.
	 */
	public void setIsDrawElement(boolean isDrawElement) {
		this.isDrawElement = isDrawElement;
	}
	
	/**
	 * Only the top-left corner moves; width and height stay the same.
	 */
	public void move(float dx, float dy) {
		if (elementRec != null) {
			elementRec.setLlx(elementRec.getLlx() + dx);
			elementRec.setUry(elementRec.getUry() + dy);
		}
	}

}
