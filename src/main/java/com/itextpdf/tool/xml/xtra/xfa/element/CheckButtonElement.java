/*
 * Draws a check box as a square of side "size" placed inside the element rectangle. The
 * constructor resolves the size, shape, mark, border style and thickness, fills in any missing
 * rectangle width or height, and reads the "on" value from the enclosing field's items. At draw
 * time the square is positioned by vAlign and hAlign. The mark appears only when the field's
 * single-paragraph content equals that "on" value, ignoring case. draw paints onto the page
 * canvas, while drawAsField emits a read-only check box annotation with "1" and "Off" appearances.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.awt.geom.AffineTransform;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfAnnotation;
import com.itextpdf.text.pdf.PdfAppearance;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfFormField;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckButtonElement extends UiElement {
	/**
	 * Side of the check box square in points; stays 10 unless a non-empty size attribute is given.
	 */
	private float size = 10f;
	private String shape = "rectangle";
	private String mark = "default";
	private boolean hasEmbossedStyle = false;
	/**
	 * Line width passed to the mark drawer; replaced by the first border edge's thickness when the
	 * border has edges.
	 */
	private Float thickness = 0.5f;
	private String onValue = null;
	private String hAlign;

	/**
	 * A null hAlign argument falls back to the para hAlign value. The rectangle passed in is
	 * modified in place, so the caller's elementRec gets the resolved width and height.
	 */
	public CheckButtonElement(FormNode elementTag, XFARectangle elementRec, Document document, ContentElement contentElement, String hAlign, CaptionElement captionElement) {
		super(elementTag, elementRec, document, contentElement);
		this.hAlign = hAlign;
		if(this.hAlign == null){
			this.hAlign = para.get("hAlign");
		}
		String sizeAttr = attributes.get("size");
		if (sizeAttr != null && sizeAttr.length() > 0){
			size = CssUtils.getInstance().parsePxInCmMmPcToPt(sizeAttr, "pt");
		}
		if(attributes.get("shape") != null){
			FormNode border = elementTag.retrieveChild("border");
			shape = attributes.get("shape");
			// Only a "round" shape with a border child switches to a RoundBorderDrawer; any other
			// shape keeps the border drawer set up by the superclass.
			if(border != null && "round".equalsIgnoreCase(shape)){
				borderDrawer = new RoundBorderDrawer(border);
			}
		}
		if(borderDrawer != null){
			hasEmbossedStyle = borderDrawer.hasEmbossedStyle();
			if(borderDrawer.borderEdges != null && !borderDrawer.borderEdges.isEmpty()){
				thickness = borderDrawer.borderEdges.get(0).getThickness();
			}
		}
		if(attributes.get("mark") != null){
			mark = attributes.get("mark");
		}
		
		// A missing width is taken from size, bounded by a minimum or maximum if one is set. For
		// example, minW 12 with size 10 gives 12, and maxW 8 gives 8. The height is resolved the
		// same way below.
		if (elementRec.getWidth() == null) {
			if (elementRec.getMinW() != null){
				elementRec.setWidth(Math.max(elementRec.getMinW(), size));
			}
			else if (elementRec.getMaxW() != null){
				elementRec.setWidth(Math.min(elementRec.getMaxW(), size));
			}
			else{
				elementRec.setWidth(size);
			}
		}
		
		if (elementRec.getHeight() == null) {
			if (elementRec.getMinH() != null){
				elementRec.setHeight(Math.max(elementRec.getMinH(), size));
			}
			else if (elementRec.getMaxH() != null){
				elementRec.setHeight(Math.min(elementRec.getMaxH(), size));
			}
			else{
				elementRec.setHeight(size);
			}
		}
		
		// With an automatic caption reserve, the rectangle becomes exactly size by size,
		// overriding the min/max results above.
		if (captionElement != null && captionElement.getReserve() == null){
			elementRec.setHeight(size);
			elementRec.setWidth(size);
		}
		
		initOnValue();
	}

	@Override
	public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) {
		// The clone keeps the shared elementRec unchanged while the box is aligned. For example,
		// with height 20, size 10 and vAlign middle, ury drops by 5; with width 30 and hAlign
		// center, llx moves right by 10.
		XFARectangle rec = elementRec.clone();
		String vAlign = para.get("vAlign");
		if("bottom".equalsIgnoreCase(vAlign)){
			rec.setUry(rec.getUry() - (rec.getHeight() - size));
		} else if("middle".equalsIgnoreCase(vAlign)){
			rec.setUry(rec.getUry() - (rec.getHeight() - size)/2);
		} else if("top".equalsIgnoreCase(vAlign)){
			// Do nothing
		}

		if("right".equalsIgnoreCase(hAlign)){
			rec.setLlx(rec.getLlx() + rec.getWidth() - size);
		} else if("center".equalsIgnoreCase(hAlign)){
			rec.setLlx(rec.getLlx() + (rec.getWidth() - size)/2);
		} else if("left".equalsIgnoreCase(hAlign)){
			// Do nothing
		}

		rec.setHeight(size);
		rec.setWidth(size);

		if (borderDrawer != null)
			borderDrawer.draw(canvas, rec);

		// The mark is drawn only when the content is a TextElement holding exactly one Paragraph
		// whose text equals onValue, ignoring case; otherwise only the border is drawn.
		if (onValue != null 
			&& contentElement != null 
			&& contentElement instanceof TextElement) {
			ArrayList<com.itextpdf.text.Element> paragraphs = ((TextElement) contentElement).getContent();
			if (paragraphs.size() == 1 && paragraphs.get(0) instanceof Paragraph) {
				String content = ((Paragraph) paragraphs.get(0)).getContent();
				if (onValue.equalsIgnoreCase(content)) {
					MarkDrawer markDrawer = new MarkDrawer(size, shape, mark, hasEmbossedStyle, thickness, retrieveMarkColor());
					markDrawer.draw(canvas, rec);
				}
			}
		}

		return PositionResult.State.FULL_CONTENT;
	}	

	/**
	 * Aligns the box like draw, then adds an interactive check box annotation named by name and
	 * described by alternateText, instead of painting on the canvas.
	 */
	public PositionResult.State drawAsField(PdfContentByte canvas, XFARectangle parentBoundingBox, String alternateText, String name) {
		XFARectangle rec = elementRec.clone();
		String vAlign = para.get("vAlign");
		if("bottom".equalsIgnoreCase(vAlign)){
			rec.setUry(rec.getUry() - (rec.getHeight() - size));
		} else if("middle".equalsIgnoreCase(vAlign)){
			rec.setUry(rec.getUry() - (rec.getHeight() - size)/2);
		} else if("top".equalsIgnoreCase(vAlign)){
			// Do nothing
		}

		if("right".equalsIgnoreCase(hAlign)){
			rec.setLlx(rec.getLlx() + rec.getWidth() - size);
		} else if("center".equalsIgnoreCase(hAlign)){
			rec.setLlx(rec.getLlx() + (rec.getWidth() - size)/2);
		} else if("left".equalsIgnoreCase(hAlign)){
			// Do nothing
		}

		rec.setHeight(size);
		rec.setWidth(size);

		// The widget rectangle extends 1pt beyond the box on every side. For example, a 10pt box
		// at llx 100 and ury 200 gives the rectangle (99, 189, 111, 201).
		Rectangle widgetRect = new Rectangle(rec.getLlx() - 1, rec.getUry() - rec.getHeight() - 1, rec.getLlx() + rec.getWidth() + 1, rec.getUry() + 1);
		
		PdfFormField field = PdfFormField.createCheckBox(canvas.getPdfWriter());
		field.setWidget(widgetRect, PdfAnnotation.HIGHLIGHT_INVERT);
		field.setFlags(708);
		field.setFieldFlags(PdfFormField.FF_READ_ONLY);
		field.setPage();
		field.put(PdfName.NM, new PdfString(name));
		field.put(PdfName.T, new PdfString(name));
		field.put(PdfName.TU, new PdfString(alternateText));
		PdfTemplate appearance = null;

		if (onValue != null 
			&& contentElement != null 
			&& contentElement instanceof TextElement) {
			ArrayList<com.itextpdf.text.Element> paragraphs = ((TextElement) contentElement).getContent();
			if (paragraphs.size() == 1 && paragraphs.get(0) instanceof Paragraph) {
				String content = ((Paragraph) paragraphs.get(0)).getContent();
				if (onValue.equalsIgnoreCase(content)) {
					MarkDrawer markDrawer = new MarkDrawer(size, shape, mark, hasEmbossedStyle, thickness, retrieveMarkColor());
					appearance = PdfAppearance.createAppearance(canvas.getPdfWriter(), widgetRect.getWidth(), widgetRect.getHeight());
					// The translation moves page coordinates into the template's local space, so
					// the border and mark can be drawn with the same rec used on the page.
					appearance.transform(new AffineTransform(1, 0, 0, 1, -widgetRect.getLeft(), -widgetRect.getBottom()));
					field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "1", appearance);
					if (borderDrawer != null)
						borderDrawer.draw(appearance, rec);
					markDrawer.draw(appearance, rec);

					// The "Off" appearance shows only the border; the field is then set to the "1"
					// state because the content matched onValue.
					appearance = PdfAppearance.createAppearance(canvas.getPdfWriter(), widgetRect.getWidth(), widgetRect.getHeight());
					appearance.transform(new AffineTransform(1, 0, 0, 1, -widgetRect.getLeft(), -widgetRect.getBottom()));
					field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "Off", appearance);
					if (borderDrawer != null)
						borderDrawer.draw(appearance, rec);
					field.setAppearanceState("1");
					field.setValueAsName("1");
				}
			}
		}

		// A null appearance means the on-value check did not match, so the field gets an empty "1"
		// appearance and a border-only "Off" appearance, and starts in the "Off" state.
		if(appearance == null){
			appearance = PdfAppearance.createAppearance(canvas.getPdfWriter(), widgetRect.getWidth(), widgetRect.getHeight());
			field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "1", appearance);
			appearance = PdfAppearance.createAppearance(canvas.getPdfWriter(), widgetRect.getWidth(), widgetRect.getHeight());
			appearance.transform(new AffineTransform(1, 0, 0, 1, -widgetRect.getLeft(), -widgetRect.getBottom()));
			field.setAppearance(PdfAnnotation.APPEARANCE_NORMAL, "Off", appearance);
			if (borderDrawer != null)
				borderDrawer.draw(appearance, rec);
			field.setAppearanceState("Off");
			field.setValueAsName("Off");
		}
		
		
		canvas.addAnnotation(field, true);
		
		return PositionResult.State.FULL_CONTENT;
	}

	/**
	 * Looks two levels above the element tag for a font/fill/color child; returns null when it is
	 * absent.
	 */
	private BaseColor retrieveMarkColor() {
		FormNode checkButtonField = elementTag.retrieveParent().retrieveParent(); 
		FormNode colorNode = checkButtonField.retrieveChild("font", "fill", "color");
		return colorNode != null ? XFAUtil.parseXfaColor(colorNode.retrieveValue()) : null;
	}	

	/**
	 * Not empty when the mark would be drawn; otherwise empty unless there is a non-empty border.
	 */
	@Override
	public boolean isEmpty() {
		if (onValue != null 
			&& contentElement instanceof TextElement) {
			ArrayList<com.itextpdf.text.Element> paragraphs = ((TextElement) contentElement).getContent();
			if (paragraphs.size() == 1 && paragraphs.get(0) instanceof Paragraph) {
				String content = ((Paragraph) paragraphs.get(0)).getContent();
				if (onValue.equalsIgnoreCase(content)) {
					return false;
				}
			}
		}
		return borderDrawer == null || borderDrawer.isEmpty();
	}

	@Override
	protected boolean isTextWidget() {
		return false;
	}

	/**
	 * Steps up two parents, stopping at null, and uses the field found there as the source of the
	 * on value.
	 */
	private void initOnValue(){
		FormNode container = elementTag.retrieveParent();
        if(container != null){
            container = container.retrieveParent();
        }
        onValue = getOnValue(container);
	}
	
	/**
	 * Returns the first child of items only when it has exactly one content string; in every other
	 * case it returns null, so no mark is ever drawn.
	 */
	public static String getOnValue(FormNode checkButtonField){
		if (checkButtonField == null){
			return null;
		}
		FormNode items = checkButtonField.retrieveChild("items");
		if (items != null && items.retrieveChildren().size() != 0){
			FormNode item = items.retrieveChildren().get(0);
			if (item != null){
				List<String> content = item.retrieveContent();
				if (content != null && content.size() == 1){
					return content.get(0);
				}
			}
		}
		return null;
	}
	
}
