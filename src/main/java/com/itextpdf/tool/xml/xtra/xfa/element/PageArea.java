/*
 * Models one page area of an XFA template as a positioner. The constructor works out the page
 * rectangle from the first medium child: it tries a named stock size first, then the short and
 * long measures, and ends with an empty rectangle. Content areas added as children are converted
 * to page coordinates and kept in the order they were added. An index marks the current content
 * area, and getNextContentArea looks one step ahead without moving that index. An occurrence
 * counter and a maximum, which the owning page set reads and changes, limit how often this area's
 * template can be picked for a new page.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfRectangle;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.js.JsContainer;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.js.JsTree;
import com.itextpdf.tool.xml.xtra.xfa.positioner.DrawPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.DataTag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageArea extends SubFormPositioner {
	/**
	 * Shared script prototype, assigned to every instance in the constructor.
	 */
	protected static final JsContainer pageareaJsObject = new JsContainer("pageArea");
	/**
	 * Position in contentAreas; -1 or any value at or past its size makes getCurrentContentArea
	 * return null.
	 */
	protected int currentContentAreaInd = 0;
    protected List<ContentArea> contentAreas = new ArrayList<ContentArea>();
    protected Rectangle pageSize = null;
    /**
     * Replaced in the constructor by the template's maxOccur value.
     */
    private int maxOccur = Integer.MAX_VALUE;
    /**
     * Times this area has been selected; PageSet raises it for every sibling built from the same
     * template.
     */
    private int occured = 0;
    /**
     * Stays null unless the parent node is a PageSet; arePartsOfDifferentPageSets compares it by
     * reference.
     */
    private PageSet parentPageSet;
    
	public PageArea(XFATemplateTag templateTag, JsNode parentNode, DataTag dataTag, FlattenerContext flattenerContext) {
		super(templateTag, dataTag, flattenerContext, parentNode);
		setPrototype(pageareaJsObject);
        maxOccur = template.getMaxOccur();
        if (parentNode instanceof PageSet)
            parentPageSet = (PageSet)parentNode;
        // Only the first medium child is read; without one the page size becomes an empty
        // rectangle.
        List<Tag> mediumTags = template.getChildren("medium");
        if (mediumTags != null && mediumTags.size() > 0) {
            Tag mediumTag = mediumTags.get(0);
            Map<String, String> attributes = mediumTag.getAttributes();
            String stockValue = XFAUtil.getAttributeValue("stock", attributes);
            String orientationValue = XFAUtil.getAttributeValue("orientation", attributes);
            // A non-portrait orientation is added to the stock name, so stock "A4" with
            // orientation "landscape" is looked up as "A4_landscape".
            if (orientationValue == null || "portrait".equals(orientationValue)) 
                ;
            else
                stockValue += "_" + orientationValue;
            if (stockValue != null) {
                // If the lookup throws a RuntimeException, it is ignored and pageSize stays null,
                // so the explicit short/long measures below are used instead.
                try {
                    this.pageSize = PageSize.getRectangle(stockValue);
                } catch (RuntimeException e) {}
            }
            if (this.pageSize == null) {
                String shortValue = XFAUtil.getAttributeValue("short", attributes);
                String longValue = XFAUtil.getAttributeValue("long", attributes);
                // Both measures are converted to points; portrait uses short as width and long as
                // height, and landscape swaps them, e.g. short 612 and long 792 give "612.0 792.0"
                // or "792.0 612.0".
                float sh = CssUtils.getInstance().parsePxInCmMmPcToPt(shortValue);
                float ln = CssUtils.getInstance().parsePxInCmMmPcToPt(longValue);
                if (orientationValue == null || "portrait".equals(orientationValue)) {
                    this.pageSize = PageSize.getRectangle(Float.toString(sh) + " " + Float.toString(ln));
                } else if ("landscape".equals(orientationValue)) {
                    this.pageSize = PageSize.getRectangle(Float.toString(ln) + " " + Float.toString(sh));
                }
            }
        }
        // This branch is reached when there is no medium, or when the fallback sees an orientation
        // other than portrait or landscape.
        if (this.pageSize == null) {
            this.pageSize = new Rectangle(0, 0, 0, 0);
        } else {
            // The rectangle is passed through PdfRectangle together with its own rotation, and the
            // result replaces pageSize.
            PdfRectangle pdfRect = new PdfRectangle(this.pageSize, this.pageSize.getRotation());
            this.pageSize = pdfRect.getRectangle();
        }
        // Everything drawn for the page area is marked as an artifact for tagging.
        this.setRole(PdfName.ARTIFACT);
	}

	public int getOccured() {
		return occured;
	}

	public int getMaxOccur() {
		return maxOccur;
	}

	public void setMaxOccur(int maxOccur) {
		this.maxOccur = maxOccur;
	}

	public void setOccured(int occured) {
		this.occured = occured;
	}

	public void incOccured() {
		this.occured++;
	}

	public int getCurrentContentAreaInd() {
		return currentContentAreaInd;
	}
	
	public PageArea setCurrentContentAreaInd(int currentContentAreaInd) {
		this.currentContentAreaInd = currentContentAreaInd;
		return this;
	}

    public PageSet getParentPageSet() {
        return parentPageSet;
    }

	@Override
	public String getClassName() {
		return "pageArea";
	}

    /**
     * A null left edge defaults to 0 and a null top to the page height; the box always takes the
     * full page width and height from that corner.
     */
    @Override
    public void initContentArea(Float parentLlx, Float parentUry) {
        if (parentLlx == null)
            parentLlx = 0.0f;
        if (parentUry == null)
            parentUry = this.pageSize.getHeight();
        this.contentArea = new XFARectangle(parentLlx, parentUry, this.pageSize.getWidth(), this.pageSize.getHeight());
    }

    public Rectangle getPageSize() {
        return this.pageSize;
    }

    public ContentArea getCurrentContentArea() {
        if (currentContentAreaInd == -1 || currentContentAreaInd >= contentAreas.size())
            return null;
        return contentAreas.get(currentContentAreaInd);
    }

    public PageArea setCurrentContentArea(ContentArea contentArea) {
        // A content area not held by this page leaves the current index unchanged.
        int ind = contentAreas.indexOf(contentArea);
        if (ind != -1)
            currentContentAreaInd = ind;
        return this;
    }

    public ContentArea getNextContentArea() {
        // Only looks ahead: the index is not advanced, and null is returned after the last content
        // area.
        int nextContentAreaInd = this.currentContentAreaInd + 1;
        if (nextContentAreaInd >= this.contentAreas.size()) {
            return null;
        }
        else {
            return this.contentAreas.get(nextContentAreaInd);
        }
    }

    @Override
    public void addChild(JsTree child) {
        super.addChild(child);
        // Each content area child gets a back link to this page, and its llx and ury are converted
        // against the page's left edge and height; the order of addition sets the navigation
        // order.
        if (child instanceof ContentArea) {
            ContentArea contentArea = (ContentArea)child;
            contentArea.setPageArea(this);
            contentArea.getRect().setLlx(XFAUtil.reverseX(this.pageSize.getLeft(), contentArea.getRect().getLlx()));
            contentArea.getRect().setUry(XFAUtil.reverseY(this.pageSize.getHeight(), contentArea.getRect().getUry(), 0));
            this.contentAreas.add(contentArea);
        }
    }

    public int indexOf(ContentArea nextContentArea) {
       return this.contentAreas.indexOf(nextContentArea);
    }
    
    @Override
    protected void populateCanvases(PdfContentByte parentCanvas) {
    	// Subform children are skipped here and left to the superclass call; each other visible or
    	// invisible child gets its own duplicate of the parent canvas.
    	List<PdfContentByte> drawCanvases = new ArrayList<PdfContentByte>();
    	for (Positioner p : this.childElements) {
    		if ((p.isVisible() || p.isInvisible()) && !(p instanceof SubFormPositioner)) {
                p.setCanvas(parentCanvas.getDuplicate(true));
    			if (p instanceof DrawPositioner)
    				drawCanvases.add(p.getCanvas());
    			else
    				this.canvases.add(p.getCanvas());
    				
    		}
    	}
    	// Inserted at the front, so draw children's canvases come before those of the other
    	// children.
    	this.canvases.addAll(0, drawCanvases);
    	super.populateCanvases(parentCanvas);
    }
    
    /**
     * A null page area counts as a null page set, so two nulls give false, while null and an area
     * inside a PageSet give true.
     */
    public static boolean arePartsOfDifferentPageSets(PageArea first, PageArea second) {
    	PageSet firstPS = first != null ? first.getParentPageSet() : null;
    	PageSet secondPs = second != null ? second.getParentPageSet() : null;
    	return firstPS != secondPs;
    }
}
