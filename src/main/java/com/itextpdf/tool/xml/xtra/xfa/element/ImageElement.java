/*
 * Turns image data, either a string or a ready-made Image, into a positioned iText image inside
 * the element rectangle, and draws it clipped to that rectangle. Both constructors end in
 * applyAspect, which converts pixels to points, scales and places the image by the aspect
 * attribute, and fills any missing rectangle width or height from the scaled image. move shifts
 * the rectangle and the image together so they stay aligned.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.ImgRaw;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.codec.Base64;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageElement extends ContentElement {

	static final Logger logger = LoggerFactory.getLogger(ImageElement.class);

	private Image img = null;
	
	public ImageElement(FormNode elementTag, XFARectangle elementRec, Document document, String data) {
		super(elementTag, elementRec, document);
			
		// With no transferEncoding attribute the data is treated as base64.
		String transferEncoding = "base64";
		if (attributes.get("transferEncoding") != null) {
			transferEncoding = attributes.get("transferEncoding");
		}
		
		try {
			if (data != null) {
				if ("base64".equalsIgnoreCase(transferEncoding)) {
					byte[] buf = Base64.decode(data);
					if (buf != null) {
						img = Image.getInstance(buf);
					}
				} else {
					// Any other encoding passes the string's bytes in the platform default charset
					// straight to Image.getInstance.
					img = Image.getInstance(data.getBytes());
				}
			}
		} 
		catch (IOException | BadElementException e) {
			// Read failures are logged and not thrown, so img stays null, isEmpty reports true and
			// draw paints nothing.
			logger.error("The image data could not be read", e);
		} 

		applyAspect();
	}
	
	public ImageElement(FormNode elementTag, XFARectangle elementRec, Document document, Image img) {
		super(elementTag, elementRec, document);
		
		this.img = img;
		
		applyAspect();
	}

	private void applyAspect() {
		String aspect = "fit";
		if (attributes.get("aspect") != null) {
			aspect = attributes.get("aspect");
		}
						
		Float width = elementRec.getWidth();
		Float height = elementRec.getHeight();
		
		if (img != null) {
			// Converts pixel size to points as pixels / dpi * 72, so 192 px at 96 dpi gives 144
			// pt. ImgRaw images are converted even with a zero dpi by using the 96 fallback; other
			// images are converted only when both dpi values are set.
			if ((img.getDpiX() != 0 && img.getDpiY() != 0) || (img instanceof ImgRaw)) {
				// images without resolution are assumed to have 96 dpi
				float dpiX = img.getDpiX() != 0 ? img.getDpiX() : 96f; 
				float dpiY = img.getDpiY() != 0 ? img.getDpiY() : 96f;
			 		 
				img.scaleAbsoluteWidth((img.getScaledWidth() / dpiX) * 72f);
				img.scaleAbsoluteHeight((img.getScaledHeight() / dpiY) * 72f);
			}			
			
			// actual keeps the converted size; the bottom-left is placed at ury minus the image
			// height, so the image hangs from the box's top edge.
			if ("actual".equalsIgnoreCase(aspect)) {
				float scaledHeight = img.getScaledHeight();
				img.setAbsolutePosition(elementRec.getLlx(), elementRec.getUry() - scaledHeight);
			} else if ("fit".equalsIgnoreCase(aspect)) {
				// scaleToFit keeps the image's proportions. When one box side is missing, the
				// image's current scaled size on that side is used as its limit.
				if (width != null && height != null) {
					img.scaleToFit(width, height);					
				} else if (width != null) {
					img.scaleToFit(width, img.getScaledHeight());
				} else if (height != null) {
					img.scaleToFit(img.getScaledWidth(), height);
				}
						
				float scaledHeight = img.getScaledHeight();
				img.setAbsolutePosition(elementRec.getLlx(), elementRec.getUry() - scaledHeight);
			} else if ("none".equalsIgnoreCase(aspect)) {
				// none stretches each known side on its own, so the proportions can change.
				if (width != null) {
					img.scaleAbsoluteWidth(width);
				}			
				if (height != null) {
					img.scaleAbsoluteHeight(height);
				}
				
				float scaledHeight = img.getScaledHeight();
				img.setAbsolutePosition(elementRec.getLlx(), elementRec.getUry() - scaledHeight);
			} else if ("width".equalsIgnoreCase(aspect)) {			
				// The new height equals width * imageHeight / imageWidth. A box 200 wide and an
				// image 100 by 50 give a height of 100. The box's own height is not needed.
				float widthRatio = width / img.getWidth();
	
				float scaledHeight = img.getHeight() * widthRatio; 
				
				img.scaleToFit(width, scaledHeight);
				img.setAbsolutePosition(elementRec.getLlx(), elementRec.getUry() - scaledHeight);
			} else if ("height".equalsIgnoreCase(aspect)) {	
				// For example, a box 100 high and an image 100 by 50 give a ratio of 2 and a width
				// of 200. The bottom edge is taken from the box height, not from the scaled
				// height.
				float heightRatio = height / img.getHeight();
				
				float scaledWidth = img.getWidth() * heightRatio; 
				
				img.scaleToFit(scaledWidth, height);
				img.setAbsolutePosition(elementRec.getLlx(), elementRec.getUry() - height);
			}
			
			// The derived size is written back so simulatePosition and the clip in draw have a
			// height and width to work with.
			if (width == null) {
				elementRec.setWidth(img.getScaledWidth());
			}
			if (height == null) {
				elementRec.setHeight(img.getScaledHeight());
			}
		}
	}
	
	@Override
	public PositionResult.State draw(PdfContentByte canvas, XFARectangle parentBoundingBox) throws DocumentException {
		if (img != null) {
			canvas.saveState();
			
			// The clip rectangle spans from lly = ury - height up to ury, matching the layout box.
			canvas.rectangle(elementRec.getLlx(), elementRec.getUry() - elementRec.getHeight(), elementRec.getWidth(), elementRec.getHeight());
			canvas.eoClip();
			// newPath ends the clip path without painting it.
			canvas.newPath();
	
			if (canvas.isTagged()) {
				canvas.openMCBlock(img);
			}
			
			canvas.addImage(img);

			if (canvas.isTagged()) {
				canvas.closeMCBlock(img);
			}
						
			// Restoring the state also drops the clip, so later content is not cut.
			canvas.restoreState();
		}
		
		return PositionResult.State.FULL_CONTENT;
	}

	@Override
	public boolean isEmpty() {
		// Emptiness depends only on the image, not on any border.
		return img == null;
	}

	@Override
	public void move(float dx, float dy) {
		super.move(dx, dy);
		
		if (img != null) {
			// The absolute position was fixed in applyAspect, so it must move by the same offsets
			// as the rectangle.
			img.setAbsolutePosition(img.getAbsoluteX() + dx, img.getAbsoluteY() + dy);
		}
	}

}
