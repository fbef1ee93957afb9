package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Barcode field widget. The paragraph text becomes the code, the text gets its own rectangle, and
 * the drawer draws the bars.
 */
public class BarcodeElement extends UiElement {
	protected XFARectangle barcodeTextRectangle;
	
	protected String textLocation = "below";
	BarcodeDrawer barcodeDrawer;
	private final float TEXT_WIDTH_ADDITION = 5f; // We will add to the lower text box a part of the interbar distance


	public BarcodeElement(FormNode elementTag,
			XFARectangle elementRec, Document document,
			ContentElement contentElement) {
		super(elementTag, elementRec, document, contentElement);
		if (this.attributes != null) {
			String textLocationAttr = this.attributes.get("textLocation");
			if (textLocationAttr != null && textLocationAttr.length() > 0) {
				// Lower-cased here, but later comparisons still ignore case, so "belowEmbedded"
				// matches.
				textLocation = textLocationAttr.toLowerCase();
			}
		}
		
		String code = "";
		
		// The Barcode drawer needs to analyze content of the Element so that widths of the modules can be adjusted depending on number
		// of characters, for example. So we have to scan the available content here.
		if (contentElement instanceof IContentTextElement) {
			IContentTextElement textElement = (IContentTextElement)contentElement;
			ArrayList<Element> content = textElement.getContent();
			// Only Paragraph content contributes to the code. Paragraphs are centred so the text
			// lines up with the bars.
			for (Element el: content) {
				if (el instanceof Paragraph) {
					Paragraph p = (Paragraph) el;
					code += p.getContent();
					p.setAlignment(Element.ALIGN_CENTER);
				}
			}
		}
		
		barcodeDrawer = new BarcodeDrawer(attributes, code, elementRec.getWidth());
		if (!barcodeDrawer.isEmpty()) {
			// Alternative text for tagged output.
			barcodeDrawer.setAccessibleAttribute(PdfName.ALT, new PdfString("Bar code " + code));
			
			// There are two 'sub rectangles' involved: one for the drawing of the barcode, and the second for the drawing of the text. The text is drawn first
			// so that it is under the resizing area (see Draw() method).
			barcodeTextRectangle = elementRec.clone();
			// For example, bars 100pt wide give a 105pt text box starting 2.5pt further left.
			barcodeTextRectangle.setLlx(barcodeTextRectangle.getLlx() - TEXT_WIDTH_ADDITION / 2f); // The text is drawn a little wider than required to fit the intercharacter width
			barcodeTextRectangle.setWidth(barcodeDrawer.getBarcodeWidth() + TEXT_WIDTH_ADDITION);

			// TODO Textlocation and texthandling is not nice yet ... still calculations are not correct
			if (contentElement != null) {
				// The text box height is the font size resolved from the grandparent node.
				barcodeTextRectangle.setHeight(((IContentTextElement)contentElement).getTextDrawer().getFlattenerContext().getFont(elementTag.retrieveParent().retrieveParent(), BaseFont.IDENTITY_H).getSize());
				if (textLocation.equalsIgnoreCase("below") || textLocation.equalsIgnoreCase("belowEmbedded")) {
					((IContentTextElement)contentElement).getTextDrawer().setVerticalAlignment(TextDrawer.VERTICAL_ALIGN_BOTTOM);
					// For "below", the text box sits at the bottom of the element: its top is the
					// element bottom plus the text height. An element with no height is taken as
					// tall as the bars are made below, three text heights.
					Float elementHeight = elementRec.getHeight() != null ? elementRec.getHeight() : barcodeTextRectangle.getHeight() * 3f;
					barcodeTextRectangle.setUry(elementRec.getUry() - elementHeight + barcodeTextRectangle.getHeight()); // originally we have llx and ury
				} else if (textLocation.equalsIgnoreCase("above") || textLocation.equalsIgnoreCase("aboveEmbedded")) {
					((IContentTextElement)contentElement).getTextDrawer().setVerticalAlignment(TextDrawer.VERTICAL_ALIGN_TOP);
				}
				// Margins are applied only while the column text is created, then removed again.
				applyMargins(barcodeTextRectangle);
				((IContentTextElement)contentElement).createColumnText(barcodeTextRectangle);
				unapplyMargins(barcodeTextRectangle);
			}

			Float barcodeHeight = elementRec.getHeight();
			if (barcodeHeight == null) {
				// Used only when the element has no height.
				barcodeHeight = barcodeTextRectangle.getHeight() * 3f; // 3f is an arbitrary coefficient..
			}
			
			// Leave room for the text below or above the bars
			if (contentElement != null && barcodeDrawer.barcodeHasTextOnIt() && (textLocation.equalsIgnoreCase("below") || textLocation.equalsIgnoreCase("above"))) {
				// Only the outside "below" and "above" locations shorten the bars. The embedded
				// ones keep the full height.
				barcodeHeight = barcodeHeight - 1.5f * ((IContentTextElement)contentElement).getTextRectangle().getHeight(); // 1.5 is an arbitrary factor
			}
			barcodeDrawer.setBarHeight(barcodeHeight);
		} else {
			// A null drawer makes isEmpty true and draw a no-op.
			barcodeDrawer = null;
		}
	}

	@Override
	public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) throws DocumentException, IOException {
		if (canvas != null && barcodeDrawer != null && !barcodeDrawer.isEmpty()) {
			// The text is drawn first. The even-odd clip of the element box and the text box then
			// keeps the bars off the region the two share.
			if (contentElement != null && !textLocation.equalsIgnoreCase("none") && barcodeDrawer.barcodeHasTextOnIt()) { // There is text if there is a contentElement
				contentElement.draw(canvas, parentBoundingBox);
				canvas.saveState();
				// TODO complete the clipping with different parameters depending on the text location. For the moment only
				// widening a little the clipping area
				XFARectangle actualElementRect = elementRec.clone();
				actualElementRect.setLlx(actualElementRect.getLlx() - TEXT_WIDTH_ADDITION / 2f);
				actualElementRect.setWidth(barcodeDrawer.getBarcodeWidth() + TEXT_WIDTH_ADDITION);
				Rectangle rect = actualElementRect.toRectangle();
				rect.setBottom(rect.getBottom());
				canvas.rectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight());				
				Rectangle textRect = ((IContentTextElement)contentElement).getTextRectangle().toRectangle();

				if (textLocation.equalsIgnoreCase("aboveEmbedded") || textLocation.equalsIgnoreCase("belowEmbedded")) {
					float diffWidth = rect.getWidth() - textRect.getWidth();
					textRect.setLeft(textRect.getLeft() + diffWidth / 2f);
					textRect.setRight(textRect.getRight() + diffWidth / 2f);
				} else {
					textRect.setLeft(rect.getLeft() - TEXT_WIDTH_ADDITION);
					textRect.setRight(rect.getRight() + TEXT_WIDTH_ADDITION);
				}
				canvas.rectangle(textRect.getLeft(), textRect.getBottom(), textRect.getWidth(), textRect.getHeight());
				canvas.eoClip();
				canvas.newPath();
			} else {
				// Both branches save state, so the single restoreState below always balances.
				canvas.saveState(); // so we have without text the matching saveState / restore block as with text
			}

			// The origin moves to the element's lower-left. For "below", it is raised by the same
			// 1.5 text heights the bars were shortened by.
			float translateY = (elementRec.getUry() - elementRec.getHeight());
			if (contentElement != null && barcodeDrawer.barcodeHasTextOnIt() && textLocation.equalsIgnoreCase("below")) { // Text location "aboveEmbedded" not considered...
				translateY += 1.5f * ((IContentTextElement)contentElement).getTextRectangle().getHeight(); // 1.5 is an arbitrary factor
			}
			canvas.transform(new AffineTransform(1f, 0f, 0f, 1f, elementRec.getLlx(), translateY));
			if (!barcodeDrawer.barcodeHasTextOnIt()) { // centering makes sense only if no text
				canvas.transform(new AffineTransform(1f, 0f, 0f, 1f, (elementRec.getWidth() - barcodeDrawer.getBarcodeWidth())/2,  (elementRec.getHeight() - barcodeDrawer.getBarcodeHeight())/2));
			}
			barcodeDrawer.draw(canvas, parentBoundingBox);
			canvas.restoreState();		
		}
		// Always FULL_CONTENT; the barcode is never split.
		return PositionResult.State.FULL_CONTENT;
	}

	@Override
	protected boolean isTextWidget() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return barcodeDrawer == null || barcodeDrawer.isEmpty();
	}

	@Override
	public boolean isTagged() {
		// Tagged only when there is something to draw and the role is not an artifact.
		return !isEmpty() && barcodeDrawer.getRole() != PdfName.ARTIFACT;
	}
}
