package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.js.IJsObject;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

/**
 * Class representing the caption element of a form field.
 */
public class CaptionElement extends JsNode {

	/*
	 * Prototype JavaScript object shared by all caption nodes.
	 */
	protected static final JsNode captionJsObject = new JsNode("caption");

	/**
	 * Text content of caption.
	 */
	private String captionText = null;
	/**
	 * Caption rectangle, null until place() runs; the fixCaptionArea methods read it without a
	 * null check, so place() must run first.
	 */
	private XFARectangle elementRec;
	/**
	 * content of caption.
	 */
	private TextDrawer textDrawer;


	/**
	 * Caption nodes share the captionJsObject prototype for their JavaScript properties.
	 */
	public CaptionElement(Tag tag, IJsObject parent) {
		super(tag, parent);
		setPrototype(captionJsObject);
	}

	/**
	 * Draw caption.
	 *
	 * @param canvas
	 *            canvas writer.
	 * @return <code>PositionResult</code>, or <code>null</code> if there is nothing to draw
	 */
	public PositionResult draw(PdfContentByte canvas, XFARectangle parentBoundingBox) {
		// A drawer exists only after place() has found caption text, so unplaced or text-less
		// captions draw nothing.
		if (textDrawer != null) {
			return textDrawer.draw(canvas, parentBoundingBox, false);
		}
		return null;
	}

	/**
	 * Get caption text.
	 *
	 * @return caption text.
	 */
	public String getCaptionText() {
		// The plain value text wins over the drawer's content, even when the drawer was rebuilt
		// from rich text.
		if (captionText != null) {
			return captionText;
		}
		if(textDrawer != null){
			return textDrawer.getContentAsString();
		}
		return null;
	}

	public TextDrawer getTextDrawer(){
		return textDrawer;
	}

	/**
	 * Check if caption is empty.
	 *
	 * @return <code>true</code> if caption is empty.
	 */
	public boolean isEmpty() {
		return textDrawer == null || textDrawer.isEmpty();
	}

	/**
	 * Get caption placement. Default: "left".
	 *
	 * @return caption placement.
	 */
	public String getPlacement() {
		Object placement = getOwnProperty("placement");
		return placement != null ? (String) placement : "left";
	}

	/**
	 * Get caption reserve value. Default: auto.
	 *
	 * @return caption reserve value.
	 */
	public Float getReserve() {
		// A reserve that parses to zero or less counts as auto, so callers only ever see null or a
		// positive value.
		String reserveStr = retrieveAttribute("reserve");
		Float val = XFAUtil.parseFloatToPt(reserveStr);
		if (val != null && XFAUtil.lte(val, 0f)){
			val = null;
		}
		return val;

	}

	/**
	 * Fix caption and contentArea dimensions. If placement is set to left or right, the
	 * contentArea height is adjusted to the caption; if placement is set to top or bottom,
	 * the contentArea width is adjusted to the caption.
	 *
	 * @param rec
	 *            content area rectangle.
	 */
	public void fixCaptionAreaByContentArea(XFARectangle rec) {
		// Right placement puts the caption just past the content area, e.g. content llx 10 and
		// width 50 give caption llx 60. The column text is rebuilt so the text follows the moved
		// rectangle.
		String placement = getPlacement();

		if (placement.equals("left") || placement.equalsIgnoreCase("right")) {
			if(placement.equalsIgnoreCase("right")){
				elementRec.setLlx(rec.getLlx() + rec.getWidth());
				if(textDrawer != null) {
					textDrawer.createColumnText(elementRec);
				}
			}
			// The content area grows down to the caption's bottom: caption ury 100 and height 30
			// give bottom 70; content ury 100 and height 20 give bottom 80, so the content height
			// becomes 30.
			if (elementRec.getHeight() != null) {
				float captionLly = (elementRec.getUry() - elementRec.getHeight());

				// set contentArea height
				if (rec.getHeight() == null || XFAUtil.lt(captionLly, rec.getUry() - rec.getHeight())) {
					rec.setHeight(rec.getUry() - captionLly);
				}
			}
		} else if (placement.endsWith("top") || placement.equalsIgnoreCase("bottom")) {
			// Bottom placement shifts the caption down by the content area's height.
			if(placement.equalsIgnoreCase("bottom")) {
				elementRec.setUry(elementRec.getUry() - rec.getHeight());
				if(textDrawer != null) {
					textDrawer.createColumnText(elementRec);
				}
			}
			// The content area widens to reach the caption's right edge, e.g. caption llx 0 and
			// width 80 against content llx 0 and width 50 give content width 80.
			if (elementRec.getWidth() != null) {
				float captionUrx = elementRec.getLlx() + elementRec.getWidth();

				// set contentArea width
				if (rec.getWidth() == null || XFAUtil.gt(captionUrx, rec.getLlx() + rec.getWidth())) {
					rec.setWidth(captionUrx - rec.getLlx());
				}
			}
		}
	}

	/**
	 * Align a right or bottom placed caption to the far edge of the given area.
	 *
	 * @param contentArea
	 *            Element area.
	 */
	public void fixCaptionAreaByParentArea(XFARectangle contentArea) {
		// The caption moves only when the area is strictly larger than the caption, e.g. area llx
		// 0 and width 200 with caption width 40 give caption llx 160.
		String placement = getPlacement();

		if (placement.equalsIgnoreCase("right")) {
			if (contentArea.getLlx() != null && contentArea.getWidth() != null && elementRec.getWidth() != null
					&& contentArea.getWidth() > elementRec.getWidth()) {
				elementRec.setLlx(contentArea.getLlx() + contentArea.getWidth() - elementRec.getWidth());
				if(textDrawer != null) {
					textDrawer.createColumnText(elementRec);
				}
			}
		}else if (placement.equalsIgnoreCase("bottom")) {
			// For bottom placement the caption's top is set to the area's bottom plus the caption
			// height, so the caption sits on the area's bottom edge.
			if(contentArea.getUry() != null && contentArea.getHeight() != null && elementRec.getHeight() != null && contentArea.getHeight() > elementRec.getHeight()){
				elementRec.setUry(contentArea.getUry() - contentArea.getHeight() + elementRec.getHeight());
				if(textDrawer != null) {
					textDrawer.createColumnText(elementRec);
				}
			}
		}
	}

	/**
	 * Perform placement operation for caption element. Placement operation is performed on current
	 * element dimension. New current element rectangle is created in the direction of placement -
	 * it is calculated from its size and placement.
	 *
	 * @param contentArea
	 *            dimensions that are available for this tag.
	 * @param flattenerContext
	 *            flattener context.
	 */
	public void place(XFARectangle contentArea,FlattenerContext flattenerContext) {
		// elementRec briefly aliases the given area and is replaced by the clone at the end, so
		// the caption sizes below never alter the caller's rectangle.
		elementRec = contentArea;
		String placement = getPlacement();
		Float reserve = getReserve();

		XFARectangle captionRec = elementRec.clone();

		// We have to check for a button element, because of a special case,
		// involving a
		// check button, with size specified for the (exData)checkButtonLabel
		// whose caption reserve is set to auto
		boolean isButton = false;
		JsNode parentNode = getParent();
		if ((parentNode != null)) {
			FormNode ui = parentNode.retrieveChild("ui");
			if ((ui != null) && ui.retrieveChild("button") != null) {
				isButton = true;
			}
		}

		if (!isButton) {
			// Do not apply the size to contentAreas, because we only know the
			// size of the button outline.
			// We have to choose the caption area dimension depending on
			// 'caption.reserve'
			if (placement.equalsIgnoreCase("top") || placement.equalsIgnoreCase("bottom")) {
				// caption reserve set to the height of the caption (if exists)
				captionRec.setHeight(reserve);
				if (reserve == null) {
					captionRec.setMinH(null);
					captionRec.setMaxH(null);
				}

			} else {
				// caption reserve set to the width of the caption (if exists)
				captionRec.setWidth(reserve);
				if (reserve == null) {
					captionRec.setMinW(null);
					captionRec.setMaxW(null);
				}

			}
		}

		// getReserve never returns a non-positive value, so the drawer is always created here.
		if (reserve == null || reserve > 0) {
			createTextDrawer(flattenerContext);
			if(textDrawer != null) {
				textDrawer.createColumnText(captionRec);
			}
		}

		// Browser also adapts the caption reserve to the size of the contentArea
		// for automatic dimensions
		if (reserve == null) {
			if (placement.equalsIgnoreCase("top") || placement.equalsIgnoreCase("bottom")) {
				if (captionRec.getHeight() == null) {
					// With auto reserve and no height after layout, one line of font size is used;
					// left/right captions fall back to zero width.
					captionRec.setHeight(flattenerContext.getFont(this, "Identity-H").getSize());
				}

			} else {
				if (captionRec.getWidth() == null) {
					captionRec.setWidth(0f);
				}
			}
		}
		elementRec = captionRec;
	}

	/**
	 * Create caption text drawer from the caption value, plain or rich text.
	 *
	 * @param flattenerContext
	 *            flattener context.
	 */
	private void createTextDrawer(FlattenerContext flattenerContext) {
		// A font size of exactly "0" suppresses the caption text. A text child takes precedence
		// over the text attribute.
		FormNode value = retrieveChild("value");
		String fetchedCaptionText = null;
		if (value != null) {
			FormNode fontNode = flattenerContext.getFontNode(this);
			String size = fontNode != null ? fontNode.retrieveAttribute("size") : null;
			if (size == null || !"0".equals(size)) { // Ignore font if size = 0
				FormNode text = value.retrieveChild("text");
				if (text != null) {
					fetchedCaptionText = text.retrieveValue();
				} else {
					fetchedCaptionText = value.retrieveAttribute("text");
				}
			}
		}

		if (fetchedCaptionText != null) {
			this.captionText = fetchedCaptionText;
			// The drawer starts with the page size as its box; place() and the fix methods later
			// give it the real rectangle.
			this.textDrawer = new TextDrawer(this, new XFARectangle(flattenerContext.getDocument().getPageSize()), this.captionText,
					flattenerContext);
		}

		//for rich text
		if (value != null){
			FormNode exDataTag = value.retrieveChild("exData");
			if (exDataTag != null){
				String contentTypeValue = exDataTag.retrieveAttribute("contentType");
				// HTML exData replaces the plain-text drawer, but captionText keeps the plain
				// value.
				if (contentTypeValue != null && contentTypeValue.equals("text/html")){
					this.textDrawer = new TextDrawer(this, new XFARectangle(flattenerContext.getDocument().getPageSize()), exDataTag.retrieveRichText(),
							flattenerContext, true);
				}
			}
		}
	}

	public boolean isTagged(){
		return !isEmpty();
	}

	public XFARectangle getElementRec() {
		return elementRec;
	}

	public PositionResult simulatePosition(XFARectangle parentBoundingBox) {
		// NO_CONTENT when the caption's bottom is more than 0.01 below the parent's bottom. The
		// tolerance absorbs rounding, e.g. 99.995 against 100 still counts as fitting. A null box
		// always fits.
		if (parentBoundingBox != null && // if the returned content area is null - text won't be drawn in the text field
				(elementRec.getUry() != null && elementRec.getHeight() != null) && 
				(elementRec.getUry() - elementRec.getHeight() - parentBoundingBox.getUry() + parentBoundingBox
						.getHeight()) < -0.01) {
			return new PositionResult(PositionResult.State.NO_CONTENT);
		}
		return new PositionResult(PositionResult.State.FULL_CONTENT);
	}

	/**
	 * Assumes llx and ury are set whenever elementRec is.
	 */
	public void move(float dx, float dy) {
		if (elementRec != null) {
			elementRec.setLlx(elementRec.getLlx() + dx);
			elementRec.setUry(elementRec.getUry() + dy);
		}
	}
}
