package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.IOException;
import java.util.Map;

/**
 * Base class for UI elements. A UI element wraps a content element and applies the insets of its
 * "margin" child while the content is drawn.
 */
public abstract class UiElement extends Element {

	protected ContentElement contentElement;

	private float topMargin = 0f;
	private float rightMargin = 0f;
	private float bottomMargin = 0f;
	private float leftMargin = 0f;

	protected PositionResult.State positionState = PositionResult.State.NO_CONTENT;

	protected Integer independentRotateAngle;


	/**
	 * A constructor with 3 parameters.
	 * @param elementTag the element tag
	 * @param elementRec the element rectangle
	 * @param document the Document
	 */
	public UiElement(FormNode elementTag, XFARectangle elementRec,
			Document document) {
		super(elementTag, elementRec, document);

		// Insets are read only when a "margin" child exists. Without one, all four margins stay 0
		// and applyMargins and unapplyMargins do nothing.
		FormNode marginTag = elementTag.retrieveChild("margin");
		if (marginTag != null) {
			Map<String, String> margins = marginTag.retrieveAttributes();

			Float topIndent = null;
			Float rightIndent = null;
			Float leftIndent = null;
			Float bottomIndent = null;

			// When the attribute map is null, every inset stays null, so the assignments below keep the
			// border-based or zero values.
			if (null != margins) {
				topIndent = XFAUtil.parseFloatToPt(marginTag.retrieveAttribute("topInset"));
				rightIndent = XFAUtil.parseFloatToPt(marginTag.retrieveAttribute("rightInset"));
				leftIndent = XFAUtil.parseFloatToPt(marginTag.retrieveAttribute("leftInset"));
				bottomIndent = XFAUtil.parseFloatToPt(marginTag.retrieveAttribute("bottomInset"));
			}

			// Border thicknesses are copied first so that the explicit insets assigned below
			// override them. Reversing the order would let borders replace declared insets.
			if (this.borderDrawer != null && this.isTextWidget()) {
				// text widgets fall back to the border thicknesses for insets that are not specified
				float[] borderWidths = this.borderDrawer.getBorderThicknesses();
				if (borderWidths != null && borderWidths.length == 4) {
					// The thickness array is ordered top, right, bottom, left.
					this.topMargin = borderWidths[0];
					this.rightMargin = borderWidths[1];
					this.bottomMargin = borderWidths[2];
					this.leftMargin = borderWidths[3];
				}
			}

			this.topMargin = null == topIndent ? this.topMargin : topIndent.floatValue();
			this.rightMargin = null == rightIndent ? this.rightMargin : rightIndent.floatValue();
			this.leftMargin = null == leftIndent ? this.leftMargin : leftIndent.floatValue();
			this.bottomMargin = null == bottomIndent ? this.bottomMargin : bottomIndent.floatValue();
		}
	}

	/**
	 * A constructor with 4 parameters.
	 * @param elementTag the element tag
	 * @param elementRec the element rectangle
	 * @param document the Document
	 * @param contentElement the ContentElement
	 */
	public UiElement(FormNode elementTag, XFARectangle elementRec,
			Document document, ContentElement contentElement) {
		this(elementTag, elementRec, document);
		this.contentElement = contentElement;
	}

	@Override
	public PositionResult.State draw(PdfContentByte canvas,
			XFARectangle parentBoundingBox)
			throws DocumentException, IOException {

		// This result is returned only when there is no content element. Otherwise the content's
		// own draw state replaces it.
		PositionResult.State contentDrawState = super.draw(canvas, parentBoundingBox);

		if(null != this.contentElement) {
			if (null != this.independentRotateAngle) {
				// The save/restore pair limits the rotation to the content. The pivot is the
				// upper-left corner (llx, ury) and the angle is in degrees.
				canvas.saveState();
				canvas.transform(AffineTransform.getRotateInstance(
						Math.toRadians(this.independentRotateAngle.intValue()),
						this.elementRec.getLlx().floatValue(),
						this.elementRec.getUry().floatValue()));
			}

			// The element rectangle is shrunk in place and must be restored right after drawing.
			// positionState is updated only after unapplyMargins, so both calls use the same top
			// inset.
			this.applyMargins(this.elementRec);
			contentDrawState = this.contentElement.draw(canvas, parentBoundingBox);
			this.unapplyMargins(this.elementRec);

			if (null != this.independentRotateAngle) {
				canvas.restoreState();
			}
		}

		// Once the state is CONTENT_PART or FULL_CONTENT, later margin calls pass 0 for the top
		// inset.
		this.positionState = contentDrawState;

		return contentDrawState;
	}

	/**
	 * Returns whether the element is empty.
	 * @return true if the element is empty, false otherwise.
	 */
	@Override
	public boolean isEmpty() {
		// Empty only when both this element and its content (if any) are empty.
		return super.isEmpty() && (contentElement == null || contentElement.isEmpty());
	}

	/**
	 * Returns whether the element is tagged.
	 * @return true if the element is tagged, false otherwise.
	 */
	@Override
	public boolean isTagged() {
		// Tagging comes only from the content element. Without one this is always false.
		return contentElement != null && contentElement.isTagged();
	}

	/**
	 * This method simulates positioning. An object of {@link PositionResult} is returned.
	 *
	 * @param parentBoundingBox {@link com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle} data of parent
	 * @param allowBreak whether the content may be broken inside
	 * @return object of {@link PositionResult}
	 * @throws com.itextpdf.text.DocumentException
	 * @throws java.io.IOException
	 */
	@Override
	public PositionResult simulatePosition(
			XFARectangle parentBoundingBox,
			boolean allowBreak) throws DocumentException, IOException {

		if (null != this.contentElement) {
			return this.contentElement.simulatePosition(parentBoundingBox, allowBreak);
		}

		return super.simulatePosition(parentBoundingBox, allowBreak);
	}

	/**
	 * Applies margins to element rectangle.
	 *
	 * @param rectangle - element rectangle.
	 */
	public void applyMargins(XFARectangle rectangle) {
		if (this.elementTag.retrieveChild("margin") != null) {
            // The top inset is dropped once content has been positioned, either partly or fully.
            boolean ignoreTopIndent = this.positionState == PositionResult.State.CONTENT_PART
                    || this.positionState == PositionResult.State.FULL_CONTENT;

			XFARectangle.applyMargins(rectangle, ignoreTopIndent ? 0f : this.topMargin,
					this.rightMargin, this.bottomMargin, this.leftMargin, false);
		}
	}

    /**
     * Unapplies margins from element rectangle.
     *
     * @param rectangle - element rectangle.
     */
    public void unapplyMargins(XFARectangle rectangle) {
        // This must mirror applyMargins exactly, with the same four values. Only the last argument
        // differs, and it reverses the change.
        if (this.elementTag.retrieveChild("margin") != null) {
            boolean ignoreTopIndent = this.positionState == PositionResult.State.CONTENT_PART
                    || this.positionState == PositionResult.State.FULL_CONTENT;

            XFARectangle.applyMargins(rectangle, ignoreTopIndent ? 0f : this.topMargin,
                    this.rightMargin, this.bottomMargin, this.leftMargin, true);
        }
    }

	/**
	 * Get the current ContentElement.
	 * @return the current ContentElement of this class
	 */
	public ContentElement getContentElement() {
		return this.contentElement;
	}

	/**
	 * Returns true if the element has text.
	 *
	 * @return true if the element has text
	 */
	protected abstract boolean isTextWidget();

	public Integer getIndependentRotateAngle() {
		return independentRotateAngle;
	}

	public void setIndependentRotateAngle(Integer independentRotateAngle) {
		this.independentRotateAngle = independentRotateAngle;
	}

	@Override
	public void move(float dx, float dy) {
		super.move(dx, dy);

		// The content is moved with the element so both stay aligned.
		if (null != this.contentElement) {
			this.contentElement.move(dx, dy);
		}
	}
}
