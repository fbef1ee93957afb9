/*
 * Turns the plain or rich text of an XFA form node into iText paragraphs and lists, styles them
 * from the node's para and font children, and lays them out in a ColumnText. A constructor fills
 * the shared content list. createColumnText(rec) then simulates the layout, fills in rec's missing
 * width and height, and records the text rectangle and the vertical-alignment shift. draw() places
 * that column inside the remembered rectangle and writes it, or only simulates it. When an
 * embedded value cannot be resolved yet, draw() reserves a template and registers the drawer with
 * the FlattenerContext, and resolveEmbeddedElementsAndDraw finishes the text later.
 * createColumnText must run before draw; without it box is null and draw reports NO_CONTENT.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.TabSettings;
import com.itextpdf.text.TabStop;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.pdfelement.XFAParagraph;
import com.itextpdf.tool.xml.xtra.xfa.XFAConstants;
import com.itextpdf.tool.xml.xtra.xfa.XFALocale;
import com.itextpdf.tool.xml.xtra.xfa.bind.EmbeddedElement;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFont;
import com.itextpdf.tool.xml.xtra.xfa.js.JsNode;
import com.itextpdf.tool.xml.xtra.xfa.positioner.DrawPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.FieldPositioner;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the text content of an XFA element in accordance with the XFA standard.
 * Borders and paddings are not drawn by this drawer.
 */
public class TextDrawer extends AbstractDrawer {

	/**
	 * Node whose locale, para and font children drive styling; its runtime type also selects list
	 * handling and bottom-inset behaviour.
	 */
	protected final JsNode parentNode;
	protected final XFARectangle pageSize;
	protected final FlattenerContext flattenerContext;
	/**
	 * Paragraphs and lists to lay out, in order. Every layout pass re-adds all of them to the
	 * column, so changes made here show up in the next pass.
	 */
	protected final ArrayList<Element> content = new ArrayList<com.itextpdf.text.Element>();
	/**
	 * Stays null until createColumnText runs on non-empty content. draw and isEmpty treat a null
	 * box as having nothing to draw.
	 */
	protected ColumnText box;
	protected XFARectangle textRectangle = null;
	/**
	 * The caller's rectangle, held by reference: createColumnText writes the measured width and
	 * height into it, and draw may move its top and shrink its height when text overflows.
	 */
	protected XFARectangle externalBoxRef = null;
	/**
	 * Unsized copy taken before createColumnText changes the rectangle, so layout can be redone
	 * once embedded values resolve.
	 */
	protected XFARectangle initRect = null;
	protected int verticalAlignment = VERTICAL_ALIGN_UNDEFIND;
	/**
	 * Set to false by processTextElement when an embedded element still has no value; draw then
	 * defers to a template instead of writing text.
	 */
	protected boolean resolved = true;
	/**
	 * Distance the text moves down for middle or bottom alignment; draw subtracts it from the
	 * rectangle's top.
	 */
	float verticalAlignShift = 0f;
	/**
	 * Small slack added to the column width and height in draw, so a measured box exactly as wide
	 * as the text does not wrap it again.
	 */
	float widthAddition = 0f;
	float heightAddition = 0f;
	/**
	 * Extra room below the column taken from a Positioner's bottom inset, at most
	 * MAX_MARGIN_HEIGHT_ADDITION. createColumnText does not reset it, so it carries over between
	 * calls.
	 */
	float marginHeightAddition;
	/**
	 * When true, processTextElement produces nothing for EmbeddedElement items.
	 */
	boolean ignoreEmbeddedElement = false;

	boolean isRTL =false; // right to left flag

	/**
	 * Auto-size state: set when the node's font size is 0, with the text kept so it can be rebuilt
	 * at 12pt if the box gives no bound to fit to.
	 */
	boolean isAutoSize = false;
	float autoSizeLimit = 144f;
	String autoSizePlainText = null;

	/**
	 * Common setup shared by the public constructors; sets the DIV structure role.
	 */
	private TextDrawer(JsNode parentNode, XFARectangle pageSize, 
					FlattenerContext flattenerContext, boolean ignoreEmbeddedElement) {
		this.role = PdfName.DIV;
		this.parentNode = parentNode;
		this.pageSize = pageSize;
		this.flattenerContext = flattenerContext;
		this.ignoreEmbeddedElement = ignoreEmbeddedElement;
	}

	public TextDrawer(JsNode parentNode, XFARectangle pageSize, String plainText, 
					FlattenerContext flattenerContext) {		
		this(parentNode, pageSize, flattenerContext,false);
		// Null or empty text leaves content empty, so createColumnText takes its no-content branch
		// and vertical alignment is never read from para.
		if (plainText != null && plainText.length() > 0) {
			Font winAnsiFont = this.flattenerContext.getFont(parentNode, BaseFont.WINANSI);
			if(winAnsiFont.getSize()== 0) {	// font size 0 means auto size
				isAutoSize = true;
				this.autoSizePlainText = plainText;
			}
			// Both encodings are requested so characters missing from the WinAnsi font can be set
			// with the Identity-H font.
			Font identityFont = this.flattenerContext.getFont(parentNode, BaseFont.IDENTITY_H);
			initBasedOnPlainTextAndFonts(plainText, winAnsiFont, identityFont);
		}
	}
	

	/**
	 * Rich text is normalised into content first; applyContainerStyles then reads para's vAlign.
	 */
	public TextDrawer (JsNode parentNode, XFARectangle pageSize, List<Element> richText, 
					FlattenerContext flattenerContext) {
		this(parentNode, pageSize, flattenerContext,false);
		processRichText(richText);
		applyContainerStyles();
	}
	
	public TextDrawer (JsNode parentNode, XFARectangle pageSize, List<Element> richText, 
					FlattenerContext flattenerContext, boolean ignoreEmbeddedElement) {
		this(parentNode, pageSize, flattenerContext,ignoreEmbeddedElement);
		processRichText(richText);
		applyContainerStyles();
	}



	protected void initBasedOnPlainTextAndFonts(String str, Font winAnsiFont, Font identityFont) {
		// Starts from an empty content list, because reInitAutoSizeText rebuilds the content
		// through this method.
		content.clear();
		if (str != null && str.length() > 0) {
			FontSelector fontSelector = new XFAFontSelector();
			
			// The WinAnsi font is added before the Identity-H font, and either one may be skipped
			// when null.
			if(winAnsiFont!=null)
				fontSelector.addFont(winAnsiFont); 
			if(identityFont!=null)
				fontSelector.addFont(identityFont);
			
			Phrase ph = fontSelector.process(str);
			for (Chunk c : ph.getChunks()) {
				// Applies the node's font-level letter spacing, underline, line-through and
				// horizontal scale to each chunk.
				checkForUnderlineAndLineThrough(c);
			}
			Paragraph p = new XFAParagraph(ph);
			// Text direction must be known before applyParagraphStyles, which mirrors alignment
			// and margins for right-to-left text.
			isRTL = isRightToLeft(p);
			// A NaN leading counts as no leading, so applyParagraphStyles applies para's
			// lineHeight or the default leading multiplier.
			p.setLeading(Float.NaN);	
			applyParagraphStyles(p);
			content.add(p);
			applyContainerStyles();
		}
	}

	/*
	*	Rebuilds the auto size text with a 12pt font.
	*/

	protected void reInitAutoSizeText() {
			// Called when createColumnText finds no height or width bound, so there is no size to
			// fit the font to; both fonts are fixed at 12pt and the text is rebuilt.
			Font winAnsiFont = flattenerContext.getFont(parentNode, BaseFont.WINANSI);
			winAnsiFont.setSize(12);
			
			Font identityFont = flattenerContext.getFont(parentNode, BaseFont.IDENTITY_H);
			identityFont.setSize(12);
			

			initBasedOnPlainTextAndFonts(autoSizePlainText, winAnsiFont, identityFont);
    }



// --- Public static section ---
	/**
	 * The function return longest part of string that can be placed on one line into defined box
	 * @param originalText
	 * @param textArea
	 * @param node
	 * @param pageSize
	 * @param flattenerContext
	 * @return part of used text
	 */
	public static String getMaxSingleLineText(String originalText, XFARectangle textArea, JsNode node, 
			Rectangle pageSize, FlattenerContext flattenerContext) {
		
		// Binary search over prefix lengths. l is the longest prefix known to fit on one line and
		// r is the upper bound. m rounds up, so l < r always progresses and every probe is at
		// least one character long. Example, length 10: try 5; if it fits, try 8; if 8 fails, r
		// becomes 7 and 6 is tried. Empty input returns at once. Each probe builds a fresh drawer
		// and runs a full simulated layout.
		int l = 0;
		int r = originalText.length();		
		while (l < r) {
			int m = (l + r + 1) / 2;
			String curSubstring = originalText.substring(0, m);			
			TextDrawer textDrawer = new TextDrawer(node, new XFARectangle(pageSize), curSubstring, flattenerContext);
			textDrawer.createColumnText(textArea);

			// A probe counts as fitting only when the simulation wrote exactly one line.
			if (textDrawer.box.getLinesWritten() == 1) {				
				l = m;
			} else {
				r = m - 1;
			}
		}		
		return originalText.substring(0, l);
	}

// --- Getters ---
	public ArrayList<com.itextpdf.text.Element> getContent() {
		return content;
	}
	
	public FlattenerContext getFlattenerContext() {
		return flattenerContext;
	}

	/**
	 * Provide existed elements text
	 * @return string representation of text
	 */
	public String getContentAsString() {
		// Joins the raw chunk text of every content element in order, without separators between
		// paragraphs.
		StringBuilder stringContent = new StringBuilder();
		for (Element el : content) {
			for (com.itextpdf.text.Chunk ck : el.getChunks()) {
				stringContent.append(ck.getContent());
			}
		}
		return stringContent.toString();
	}

	/**
	 * Fill column text with text elements, but don't draw it immediately.
	 * Can be used as source of font and text properties
	 * @param rec
	 */
	public void createColumnText(XFARectangle rec) {
		// rec is kept by reference and is changed further down when its height or width is
		// missing, so the caller sees the measured size.
		externalBoxRef = rec;
		initRect = rec.clone();		
		// Resets the results of any earlier call so that repeated calls do not accumulate shifts
		// or slack.
		box = null;		
		verticalAlignShift = 0;
		widthAddition = 0;
		heightAddition = 0;
		if (content.size() > 0) {
			Float ury = rec.getUry();
			Float height = rec.getHeight();
			// An auto-size box with no fixed height is fitted to its minimum height.
			if(height==null && isAutoSize) height = rec.getMinH();
			Float lly = 0f;
			// Lower edge of the column: fixed height first, then maximum height, otherwise
			// unbounded. Example: ury 700 and height 50 give lly 650.
			if (height == null) {
				Float maxH = rec.getMaxH();
				if (maxH == null) {
					lly = -Float.MAX_VALUE;
					// With no height bound the fit size cannot be computed, so the text falls back
					// to 12pt and auto-size is switched off.
					if(isAutoSize) {
						reInitAutoSizeText();
						isAutoSize=false;
					}
				} else {
					lly = (ury - maxH);
				}
			} else {
				lly = (ury - height);
			}
			
			Float llx = rec.getLlx();
			Float width = rec.getWidth();
			if(width == null && isAutoSize)	width = rec.getMinW();
			Float urx = 0f;
			if (width == null) {
				Float maxW = rec.getMaxW();
				if (maxW == null) {
					// Unbounded width falls back to the larger page side, for example 792 on a 612
					// by 792 page.
					maxW = Math.max(pageSize.getWidth(), pageSize.getHeight());
					if(isAutoSize) {
						reInitAutoSizeText();	
						isAutoSize=false;
					}
				}
				urx = llx + maxW;
			} else {
				urx = llx + width;
			}

			// No canvas at this point: the column is only simulated here, and draw attaches the
			// real canvas.
			box = new ColumnText(null);
			if (isRTL) {
				box.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
			}
			box.setUseAscender(true);
			box.setInheritGraphicState(true);			


			float fontSize = 0;
			float step = 0.2f;
			Font font = null;

			// apply auto size font and shrink paragraph indentations wider than the box
			for (Element el : content) {
				// The auto size comes from the first Phrase that has a font and is then applied to
				// every Phrase.
				if (isAutoSize && el instanceof Phrase) {
					if (font == null && ((Phrase) el).getFont() != null) {
						font = ((Phrase) el).getFont();
						BaseFont baseFont = font.getBaseFont();
						if (baseFont == null) baseFont = font.getCalculatedBaseFont(false);
						// Height of the font's bounding box at 1pt; dividing the box height by it
						// gives the size at which one line fills the box. Example: box 30pt high
						// and factor 1.2 give 25pt, and the shrink step becomes (25 - 4) / 19.5,
						// about 1.08. At 4pt or less, the step stays at 0.2.
						float factor = baseFont.getFontDescriptor(BaseFont.BBOXURY, 1) - baseFont.getFontDescriptor(BaseFont.BBOXLLY, 1);
						fontSize = (ury - lly) / factor;
						if(fontSize > 4) {
							if(fontSize > autoSizeLimit) fontSize = autoSizeLimit;				//limit the font size if necessary
							step = Math.max((fontSize - 4)/19.5f,0.2f);
						}
					}
					changeFontSize((Phrase)el, fontSize);
				}
				// Indents wider than a fixed width are scaled down in proportion. Example: width
				// 100 with left 80 and right 40 becomes 66.67 and 33.33.
				if (width != null && el instanceof Paragraph) {
					Paragraph p = (Paragraph) el;
					if (width < p.getIndentationLeft() + p.getIndentationRight()) {
						float left = p.getIndentationLeft();
						float right = p.getIndentationRight();
						float indents = left + right;
						p.setIndentationLeft(width * left / indents);
						p.setIndentationRight(width * right / indents);
					}
				}
			}

			float yLine = ury;	// current yLine will be changed by ColumnText algorithm!
			int status = ColumnText.NO_MORE_COLUMN;
			int latestStatus = -1;
			boolean glyphWidthDeviationApplyed = false;
			float glyphWidthDeviation = Float.NaN;
			boolean deletedRightIndentation = false;
			boolean usedBottomInsetSpace = false;
			
			try {
				// Each pass re-adds all content between two empty paragraphs and simulates it. The
				// branches below change the size, width, indents or lower edge and loop again
				// until no rule asks for another pass.
				while (true) {					
					latestStatus = status;
					int latestWrittenLines = box.getLinesWritten();
					box.setSimpleColumn(
							llx, lly - marginHeightAddition,								
							urx,						
							ury
							);
					box.setFilledWidth(0);
					
					box.setText(null);					
					box.addElement(getEmpty());
					for (Element el : content) {
						box.addElement(el);
					}
					box.addElement(getEmpty());
					status = box.go(true); //simulate					
					
					if(isAutoSize){
						// Auto-size shrinks by one step while the text overflows the column and
						// the next size would still be at least 4pt. Otherwise the current size is
						// final.
						if((status & ColumnText.NO_MORE_COLUMN) != 0 && !(fontSize - step <4f)){
							fontSize-= step;
							for (Element el : content) {
								if(el instanceof Phrase) {
									changeFontSize((Phrase)el, fontSize);
								}
							}
							continue;
						}
						break;
					}
					
					if (glyphWidthDeviationApplyed) {
						// This is the pass after the width was widened. If the text used more than
						// the extra slack, the widening is undone.
						if (box.getFilledWidth() - width > glyphWidthDeviation) {							
							urx = urx - glyphWidthDeviation; // restore width
							status = latestStatus;
							glyphWidthDeviationApplyed = false;
						} else {
							// The widening is also undone when it did not help: there was nothing
							// left over before, or text still remains now, and the line count did
							// not drop.
							if ( 
								(!ColumnText.hasMoreText(latestStatus) || ColumnText.hasMoreText(status))
								&& 
								latestWrittenLines <= box.getLinesWritten()
							) {
								urx = urx - glyphWidthDeviation; // restore width
								status = latestStatus;
								glyphWidthDeviationApplyed = false;
							} 
						} 
					}

					// Runs only once, on the first pass with a fixed width. It widens the column
					// by 0.5pt, or by 3pt when a fixed-height box overflowed after a single line,
					// and simulates again.
					if (width != null && Float.isNaN(glyphWidthDeviation)) {						
						glyphWidthDeviation = 0.5f;
						if (ColumnText.hasMoreText(status) && height != null  && box.getLinesWritten() == 1) {
							glyphWidthDeviation = 3f; 
						}
						urx = urx + glyphWidthDeviation;
						glyphWidthDeviationApplyed = true;
						continue;
					}

					// Broken word on next line fix:
					if (!deletedRightIndentation && box.isWordSplit()) {
						// When a word was split across lines, every paragraph's right indent is
						// cleared once and the layout retried; if no paragraph had a right indent,
						// nothing changes.
						boolean rightIndentationFound = false;						
						for (Element el : content) {
							if (el instanceof Paragraph) {
								Paragraph p = (Paragraph)el;
								if (p.getIndentationRight() != 0) {
									rightIndentationFound = true;
									p.setIndentationRight(0);
								}
							}
						}
						if (rightIndentationFound) {
							deletedRightIndentation = true;
							continue;
						}
					}
		
					// Bottom inset support: 
					if (usedBottomInsetSpace){
						// A pass that already uses the bottom-inset allowance is the last one.
						break;
					}
					// On overflow, only a Positioner parent lets the lower edge drop by its bottom
					// inset, clamped to 0 to 1.05. Example: an inset of 2 gives 1.05 and a
					// negative inset gives 0. One more pass follows.
					if ((status & ColumnText.NO_MORE_COLUMN) != 0) {
						if (parentNode instanceof Positioner) {
							marginHeightAddition = Math.max( 
									0f, 
									Math.min(
										MAX_MARGIN_HEIGHT_ADDITION,
										((Positioner)(parentNode)).getBottomInset()
									)
								);
						}
						usedBottomInsetSpace = true;
						continue;							 
					}
					break;
				}					
			} catch (DocumentException e) { }


			// Bottom of the written text: the final y line plus the last line's descender, which
			// is negative for glyphs that go below the baseline.
			float currentYLine = (box.getYLine() + box.getDescender());
			// Reset the column text after the simulation
			box.setYLine(yLine);
			// The simulation consumed the column's text, so it is refilled in the same order for
			// the real draw.
			box.setText(null);
			box.addElement(getEmpty());
			for (Element el : content) {
				box.addElement(el);
			}
			box.addElement(getEmpty());
			
			// Update rec:
			if(rec.getHeight() == null) {				 
				// Missing height becomes the larger of the minimum height and the measured text
				// height. Example: yLine 700 and currentYLine 655.3 give 44.7; with a minimum
				// height of 50, the height is 50.
				if (rec.getMinH() != null) {
					rec.setHeight(rec.getMinH() > (yLine - currentYLine) ? rec.getMinH() : (yLine - currentYLine) );
			 	} else {
					rec.setHeight(yLine - currentYLine);
				}
				heightAddition = 0.001f;
			}
			// Missing width becomes the larger of the minimum width and the filled width. A fixed
			// width that kept the widening instead carries the overshoot plus 0.005 as slack.
			if (rec.getWidth() == null) {
				if (rec.getMinW() != null) {
					rec.setWidth(rec.getMinW() > box.getFilledWidth() ? rec.getMinW() : box.getFilledWidth() );
				} else {
					rec.setWidth(box.getFilledWidth());
				}
				widthAddition = 0.005f;
			} else if (glyphWidthDeviationApplyed) {
				widthAddition = box.getFilledWidth() - rec.getWidth() + 0.005f;
			}

			//set verticalAlign:
			if (verticalAlignment != VERTICAL_ALIGN_UNDEFIND && 
				verticalAlignment != VERTICAL_ALIGN_TOP) {
				float totalPhraseHeight = yLine - currentYLine;
				verticalAlignShift = rec.getHeight() - totalPhraseHeight; 

				if (verticalAlignShift > 0) {
					if (verticalAlignment == VERTICAL_ALIGN_MIDDLE) {
						ury -= verticalAlignShift / 2;
						verticalAlignShift = verticalAlignShift / 2;
					} else if (verticalAlignment == VERTICAL_ALIGN_BOTTOM) {
						ury -= verticalAlignShift;
					}
				} else {
					verticalAlignShift = 0; 
				}
			}

			// Measured text area, starting at the possibly shifted top.
			textRectangle = new XFARectangle(llx, ury, box.getFilledWidth(), yLine - currentYLine);

		} else {
			// Without content there is no box; the rectangle goes through XFAUtil.setMinAsDefault
			// and is then copied as the text area.
			XFAUtil.setMinAsDefault(rec);
			textRectangle = new XFARectangle(rec.getLlx(), rec.getUry(), rec.getWidth(), rec.getHeight());
		}
	}

	
	/**
	 * Sets the size on each chunk's Font object in place, recursing into nested phrases, so every
	 * chunk that shares that Font object changes too.
	 */
	private static void changeFontSize(Phrase p, float size) {
		for (int k = 0; k < p.size(); k++) {
			Element element = p.get(k);
			if (element instanceof Chunk) {
				((Chunk)element).getFont().setSize(size);
			} else if (element instanceof Phrase) {					
				changeFontSize( (Phrase)element, size);
			}					
		}
	}

	/**
	 * Real, non-simulated draw whose position result is discarded.
	 */
	@Override
	public void draw(PdfContentByte canvas, XFARectangle borderArea) {
		draw(canvas, borderArea, false);
	}

	/**
	 * Returns FULL_CONTENT when all text fits, CONTENT_PART when only some lines fit, and
	 * NO_CONTENT when nothing fits, no layout exists, or laying out fails.
	 */
	public PositionResult draw(PdfContentByte canvas, XFARectangle parentBoundingBox, boolean simulate) {
		PositionResult pr = new PositionResult(PositionResult.State.FULL_CONTENT, externalBoxRef);
		// isEmpty is also true before any layout. On a tagged canvas an empty styled paragraph is
		// added to content and an empty marked-content pair is written, so the structure still
		// gets an entry for this element.
		if (canvas != null && canvas.isTagged() && isEmpty()) {
			Chunk emptyChunk = new Chunk();
			Paragraph p = new XFAParagraph(emptyChunk);
			p.setLeading(Float.NaN);
			this.applyParagraphStyles(p);
			this.content.add(p);
			this.applyContainerStyles();
			canvas.openMCBlock(p);
			canvas.openMCBlock(emptyChunk);
			canvas.closeMCBlock(emptyChunk);
			canvas.closeMCBlock(p);
			return pr;
		}
		if (box != null) {
			// Tries to resolve embedded values again. If that succeeds, layout is redone from the
			// saved unsized rectangle, which also becomes externalBoxRef.
			if (!resolved) {
				resolveEmbeddedElements();
				if(resolved) {
					createColumnText(initRect);
				} 
			}
			// Simulation works on a duplicate, so the real column keeps its text for the actual
			// draw.
			ColumnText box = (simulate == true) ? ColumnText.duplicate(this.box) : this.box;
			float originUry = externalBoxRef.getUry() - verticalAlignShift;
			float yLine = originUry;
			// When XFAUtil.lt finds the box bottom below the parent's bottom, the column is cut at
			// the parent's bottom minus the inset allowance.
			if (parentBoundingBox != null && 
				XFAUtil.lt(externalBoxRef.getUry() - externalBoxRef.getHeight(),
							parentBoundingBox.getUry() - parentBoundingBox.getHeight())) {
				float parentLowerY = (parentBoundingBox.getUry()
						- parentBoundingBox.getHeight())
						- marginHeightAddition;
				// If the aligned text would reach below the lower edge anyway, the alignment shift
				// is dropped and the text starts at the box top. Example: lower edge 100, aligned
				// top 130 and text height 50 end at 80, so the shift is dropped.
				if (parentLowerY > originUry - textRectangle.getHeight()) {
					yLine = externalBoxRef.getUry();
				}
				box.setSimpleColumn(
						externalBoxRef.getLlx(),						
						parentLowerY,
						externalBoxRef.getLlx() + externalBoxRef.getWidth() + widthAddition,
						yLine
						);
			} else {
				// Otherwise the lower edge is the box bottom minus the height slack and the inset
				// allowance.
				float externalLowerY = (externalBoxRef.getUry()
						- externalBoxRef.getHeight() - heightAddition)
						- marginHeightAddition;

				if (externalLowerY > originUry - textRectangle.getHeight()) {
					yLine = externalBoxRef.getUry();
				}
				box.setSimpleColumn(
						externalBoxRef.getLlx(),						
						externalLowerY,
						externalBoxRef.getLlx() + externalBoxRef.getWidth() + widthAddition,
						yLine
						);
			}

			if (simulate == false) {
				if(resolved) {
					box.setCanvas(canvas);
				} else {
					
					// Unresolved text gets a template the size of the box, placed on the page now,
					// inside a marked-content block on tagged canvases. The column writes into the
					// template, so text added later lands in this spot.
					PdfTemplate pdfTemplate = canvas.createTemplate(externalBoxRef.getWidth(), externalBoxRef.getHeight());

					// The translation lets the column use page coordinates inside the template;
					// the bounding box spans the page size from the box top downward.
					pdfTemplate.setMatrix(1, 0, 0, 1, -externalBoxRef.getLlx(), -externalBoxRef.getUry() + externalBoxRef.getHeight());				
					pdfTemplate.setBoundingBox(
							new Rectangle(
									externalBoxRef.getLlx(),
									externalBoxRef.getUry()-pageSize.getHeight(),
									externalBoxRef.getLlx()+pageSize.getWidth(),
									externalBoxRef.getUry()
								)
						);
					if (canvas.isTagged()) {
						canvas.openMCBlock(this);
					}
					canvas.addTemplate(
						pdfTemplate,									
						externalBoxRef.getLlx(),
						externalBoxRef.getUry() - externalBoxRef.getHeight(),
						true); 
					
					if (canvas.isTagged()) {
						canvas.closeMCBlock(this);
					}
					box.setCanvas(pdfTemplate);
					
				} 
			} else {
				box.setCanvas(null);
			}		

			// A real draw with unresolved values only registers the drawer for later and reports
			// FULL_CONTENT without writing text.
			if (!(resolved || simulate)) {
				flattenerContext.addUnresolvedTextDrawer(this);
				return pr;
			}
			try {
				int status = box.go(simulate);
				// Some text did not fit.
				if ((status & ColumnText.NO_MORE_TEXT) == 0) {
					if (simulate == false) {
							// For a real draw, a duplicate run on a zero-height column at the box
							// top gives the leading of the next line. The caller's rectangle is
							// then cut to what is left. Example: y 500, current leading 14 and
							// next leading 12 give a top of 498; starting from yLine 700 with
							// height 300, the height becomes 98.
							ColumnText simBox = ColumnText.duplicate(box);
   							simBox.setSimpleColumn(externalBoxRef.getLlx(),externalBoxRef.getUry(),externalBoxRef.getLlx() + externalBoxRef.getWidth() ,externalBoxRef.getUry());
   							simBox.go(true);
   							float newYLine = box.getYLine() - box.getCurrentLeading() + simBox.getCurrentLeading();	// correct vertical offset
   							
  							externalBoxRef.setUry(newYLine);							
  							externalBoxRef.setHeight(externalBoxRef.getHeight() - (yLine - newYLine));
  
						box.setSimpleColumn(externalBoxRef.toRectangle());
					} else {
						pr.setCurrentLeading(box.getCurrentLeading());
					}
					// Zero lines written means nothing fit at all; otherwise part of the text was
					// placed.
					PositionResult.State state = (0 == box.getLinesWritten() ? PositionResult.State.NO_CONTENT
							: PositionResult.State.CONTENT_PART);
					pr.setState(state);
				} else {
					// Everything fit, so the state stays FULL_CONTENT; a simulation also reports
					// the leading.
					if (simulate == true) {
						pr.setCurrentLeading(box.getCurrentLeading());
					}
				}
			} catch (DocumentException docExc) {
				pr.setState(PositionResult.State.NO_CONTENT);
			}
		} else {
			return new PositionResult(PositionResult.State.NO_CONTENT);
		}
		return pr;
	}

	@Override
	public boolean isEmpty() {
		if (box != null) {
			for (Element element : content) {
				if (element instanceof Phrase) {
					if (((Phrase)element).isEmpty() == false)
						return false;	
				}
				if (element instanceof com.itextpdf.text.List) {
					if (((com.itextpdf.text.List)element).isEmpty() == false)
						return false;	
				}
			}
		}
		return true;	
	}

	// For unresolved embedded 'calling out' fields
	public void resolveEmbeddedElementsAndDraw(boolean forceDraw) throws DocumentException {
		// Requires an earlier unresolved draw, so that box exists and holds the template canvas.
		// The canvas is saved because createColumnText replaces box with a canvas-less column,
		// then restored before the text is written at the aligned position. forceDraw writes even
		// if some values are still missing.
		resolveEmbeddedElements();
		if (resolved || forceDraw) {
			PdfContentByte canvas = box.getCanvas();
			createColumnText(initRect);
			box.setSimpleColumn(externalBoxRef.getLlx(),
								externalBoxRef.getUry() - externalBoxRef.getHeight() - heightAddition,
								externalBoxRef.getLlx() + externalBoxRef.getWidth() + widthAddition, 
								externalBoxRef.getUry() - verticalAlignShift);
			box.setCanvas(canvas);
			box.go();
		}
	}

	/**
	 * Marks the drawer resolved first; processTextElement sets it back to false for any value that
	 * is still missing.
	 */
	private void resolveEmbeddedElements(){
		resolved = true;
		Font winAnsiFont = flattenerContext.getFont(parentNode, FontFactory.defaultEncoding);
		Font identityFont = flattenerContext.getFont(parentNode, BaseFont.IDENTITY_H);
		for (Element el : content) {
			if (el instanceof Paragraph) {
				Paragraph p = (Paragraph)el;
				for (int i = 0; i < p.size(); i++) {
					if (p.get(i) instanceof EmbeddedElement) {
						EmbeddedElement embeddedElement = (EmbeddedElement) p.get(i);

						List<Element> elements = null;
						// Each embedded element is cut out together with everything after it,
						// processed, and the tail is then put back. Example: [a, E, b, c] becomes
						// [a], then [a, x, y] after processing, then [a, x, y, b, c], and the scan
						// resumes at b. An element that is still unresolved is re-added and
						// skipped.
						if (i != p.size() - 1) {
							elements = new ArrayList<Element>(p.subList(i + 1, p.size()));
						}

						int n = p.size() - i;
						for (int j = 0; j < n; j++) {
							p.remove(i);
						}

						processTextElement(embeddedElement, p, winAnsiFont, identityFont);
						i = p.size() - 1;

						if (elements != null) {
							p.addAll(elements);
						}
					}
				}
			}
		}
	}

	public XFARectangle getTextRectangle() {
		return textRectangle;
	}
	
	/**
	 * Values of verticalAlignment; UNDEFIND means para's vAlign has not been read yet.
	 */
	static final int VERTICAL_ALIGN_UNDEFIND = -1;
	static final int VERTICAL_ALIGN_TOP = 0;
	static final int VERTICAL_ALIGN_MIDDLE = 1;
	static final int VERTICAL_ALIGN_BOTTOM = 2;
	/**
	 * Upper bound, in points, for the bottom-inset allowance added below the column.
	 */
	static final float MAX_MARGIN_HEIGHT_ADDITION = 1.05f;

	public int getVerticalAlignment() {
		return verticalAlignment;
	}
	
	/**
	 * createColumnText reads this when it computes the alignment shift, so it must be set before
	 * that call.
	 */
	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}


	/**
	 * Appends chunks for a Chunk or a resolved embedded element to currentParagraph. It returns a
	 * new paragraph only when the element is itself a Paragraph, and null otherwise.
	 * Font.difference lets the font values set on the paragraph override those of the node's font;
	 * the Identity-H counterpart is built through XFAFont.difference.
	 */
	private Paragraph processTextElement(Element textElement, Paragraph currentParagraph, Font winAnsiFont, Font identityFont) {
		Font paragraphWinAnsiFont = (winAnsiFont != null) ? winAnsiFont.difference(currentParagraph.getFont()) : currentParagraph.getFont();
		Font paragraphIdentityFont = (identityFont != null ) ? ((XFAFont)identityFont).difference(currentParagraph.getFont(), BaseFont.IDENTITY_H) : null;
		FontSelector fontSelector = new XFAFontSelector();
		Phrase phrase = null;
		java.util.HashMap<String, Object> elementAttributes = null;
		HashMap<PdfName, PdfObject> elementAccessibleAttributes = null;
		PdfName elementRole = null;
		if (textElement instanceof EmbeddedElement) {	
			if(!this.ignoreEmbeddedElement ){
				EmbeddedElement embeddedElement = (EmbeddedElement)textElement;
				elementAttributes = embeddedElement.getAttributes();
				// Only raw embedded elements produce output. A URI element without a positioner is
				// resolved through the context and rebuilt with the merged font, attributes and
				// positioner.
				if (embeddedElement.isRaw()) {
					Positioner positioner = embeddedElement.getPositioner();
					if (positioner == null && embeddedElement.isUri()) {
						positioner = flattenerContext.resolvePositioner(((EmbeddedElement)textElement).getEmbedValue());
						if (positioner != null) {
							embeddedElement = new EmbeddedElement(((EmbeddedElement)textElement).getEmbedValue());
							embeddedElement.setRaw(true);
							Font elementFont = ((EmbeddedElement)textElement).getFont();
							Font mergedElementFont = paragraphWinAnsiFont != null ? paragraphWinAnsiFont.difference( elementFont ) : elementFont;
							if (mergedElementFont != null) {
								embeddedElement.setFont( mergedElementFont );
							} else {
								embeddedElement.setFont( ((EmbeddedElement)textElement).getFont() );
							}
							embeddedElement.setAttributes(elementAttributes);
							embeddedElement.setPositioner(positioner);	
						}
					}
					Object rawValue = null;
					if (positioner != null) {
						// The scripts may change the value, so the original raw value is saved and
						// restored once the formatted value has been read.
						Object origRawValue = positioner.getRawValue();			
						positioner.execEvent("ready",null);
						positioner.execEvent("docReady",null);
						positioner.execValidate();
						
						if (flattenerContext.getExtraEventList() != null) {
							for (String event : flattenerContext.getExtraEventList()) {
								positioner.execEvent(event,null);
							}
						}

						rawValue = positioner.getFormattedValue();
						// An empty formatted value counts as missing; the element stays in the
						// paragraph and the drawer becomes unresolved.
						if("".equals(rawValue)) rawValue = null;
						positioner.setRawValue(origRawValue);
					}
					if (rawValue == null) {
						resolved = false;				
						currentParagraph.add(embeddedElement); //For 'calling out' field
					} else {
						if (rawValue instanceof String) {
							Font elementFont = embeddedElement.getFont();
							Font mergedElementFont = paragraphWinAnsiFont != null ? paragraphWinAnsiFont.difference( elementFont ) : elementFont;
							if (mergedElementFont != null) {
								fontSelector.addFont( mergedElementFont );							
							}
							if (paragraphIdentityFont != null) { 			
								fontSelector.addFont( ((XFAFont)paragraphIdentityFont).difference(elementFont, BaseFont.IDENTITY_H) );
							}
							phrase = fontSelector.process((String)rawValue);
						} 
						// A list value is processed as rich text, so it is appended to content
						// rather than to currentParagraph.
						if (rawValue instanceof List<?>) {
							processRichText((List<Element>)rawValue);
						}
					}				
				}
			} 
		} else if (textElement instanceof Chunk) {
			Chunk chunk = (Chunk)textElement;
			// Attributes of each textElement itself should be preserved
			elementAttributes = chunk.getAttributes();
			elementAccessibleAttributes = chunk.getAccessibleAttributes();
			Font elementFont = chunk.getFont();
			Font mergedElementFont = paragraphWinAnsiFont != null ? paragraphWinAnsiFont.difference( elementFont ) : elementFont;
			// A tab chunk is copied whole with the merged font, so the tab is not split up by font
			// selection.
			if (elementAttributes != null && elementAttributes.containsKey("TAB")) {
				Chunk tabChunk = new Chunk(chunk);
				tabChunk.setFont( mergedElementFont );
				checkForUnderlineAndLineThrough(tabChunk);
				currentParagraph.add(tabChunk);
			} else {
				elementRole = chunk.getRole();
				if (mergedElementFont != null) { 
					fontSelector.addFont( mergedElementFont );
				}
				if (paragraphIdentityFont != null) { 			
					Font mergedElementUnicodeFont = ((XFAFont)paragraphIdentityFont).difference(elementFont, BaseFont.IDENTITY_H);
					fontSelector.addFont( mergedElementUnicodeFont );
				}
				// Other chunks keep their structure role, and their text is split again across the
				// merged WinAnsi and Identity-H fonts.
				phrase = fontSelector.process(chunk.getContent());
			}
		} else if (textElement instanceof Paragraph) {
			return processParagraph((Paragraph)textElement, currentParagraph, winAnsiFont, identityFont);
		}
		if (phrase != null) {
			for (Chunk chunk : phrase.getChunks()) {
				// Each resulting chunk gets its own copy of the attribute map, so later removal of
				// an underline key on one chunk does not affect its siblings.
				if (elementAttributes != null)
					chunk.setAttributes(new HashMap<String, Object>(elementAttributes));
				if (elementAccessibleAttributes != null) {
					for (Map.Entry<PdfName, PdfObject> entry : elementAccessibleAttributes.entrySet()) {
						chunk.setAccessibleAttribute(entry.getKey(), entry.getValue());							
					}
				}
				if (elementRole != null)
					chunk.setRole(elementRole);							
				checkForUnderlineAndLineThrough(chunk);
				currentParagraph.add(chunk);
			}
		}
		return null;
	}
	
	private void processRichText(List<Element> richText) {
		Font winAnsiFont = flattenerContext.getFont(parentNode, BaseFont.WINANSI);
		Font identityFont = flattenerContext.getFont(parentNode, BaseFont.IDENTITY_H);
	
		// Direction is decided from every chunk of the input before any paragraph is styled.
		isRTL = isRightToLeft(richText);
		Paragraph currentParagraph = null;		
		boolean newLine = true;
		com.itextpdf.text.Phrase currentPhrase = null;
		for (com.itextpdf.text.Element element : richText){
			// Loose phrases are collected into one paragraph until a line break. Paragraph
			// elements are cloned and styled on their own.
			if (element instanceof Phrase) { // in Positioner itext processing, <span> tags are treated as phrases...
				currentPhrase = (Phrase)element;			
				if (currentPhrase instanceof Paragraph) {
					Paragraph paragraphClone = processParagraph((Paragraph)currentPhrase, currentParagraph, winAnsiFont, identityFont);
					currentParagraph = null;
					// trim drops leading and trailing whitespace chunks and reports whether
					// anything remains. An empty paragraph right after a break is dropped;
					// otherwise it becomes a blank line.
					if (paragraphClone.trim()) {
						newLine = true;
					} else {
						if (newLine) { 
							newLine = false;
							continue;		
						} else {
							paragraphClone = new XFAParagraph(Float.NaN);
							processTextElement(new Chunk("\n"), paragraphClone, winAnsiFont, identityFont);
						}
					}
					applyParagraphStyles(paragraphClone);
					content.add(paragraphClone);
				} else {
					if (currentParagraph  == null) 
						currentParagraph = new XFAParagraph(Float.NaN);
					for (Element e1 : currentPhrase) {
						processTextElement(e1, currentParagraph, winAnsiFont, identityFont);
					}
				}
			} else if (element instanceof Chunk && "\n".equals(((Chunk)element).getContent())) {				
				// A break flushes the paragraph being collected. A break with nothing to flush is
				// dropped if it directly follows a break or starts the text; otherwise it adds a
				// blank-line paragraph. Example: "text, break, break" gives the text paragraph and
				// one blank line.
				if (currentParagraph != null && currentParagraph.trim()) {
					applyParagraphStyles(currentParagraph);
					content.add(currentParagraph);
					currentParagraph = null;
					newLine = false;
				} else {
					currentParagraph = null;
					if (newLine) {
						newLine = false;
						continue;
					} else {
						Paragraph newLineParagraph = new XFAParagraph(Float.NaN);
						processTextElement(element, newLineParagraph, winAnsiFont, identityFont);
						applyParagraphStyles(newLineParagraph);
						content.add(newLineParagraph);
					}
				}
			} else if (element instanceof com.itextpdf.text.List) {
				// Lists keep their structure for draw nodes, and for field nodes from XFA version
				// 3.3 on. Older field nodes get all item chunks merged into one unstyled
				// paragraph.
				addParagraphToContent(currentParagraph);
				currentParagraph = null;
				if ( (parentNode instanceof DrawPositioner) ||
						(parentNode instanceof FieldPositioner && flattenerContext.getXfaVersion() >= 3.3f)) {
					content.add(processList((com.itextpdf.text.List)element, winAnsiFont, identityFont));
				} else if (parentNode instanceof FieldPositioner) {
					// list items are flattened into a single paragraph
					Paragraph itemParagraph = new Paragraph(Float.NaN);
					for (com.itextpdf.text.Element listItem : ((com.itextpdf.text.List)element).getItems()) {
						if (listItem instanceof ListItem) {
							for(Chunk ck : listItem.getChunks()) {
								processTextElement(ck, itemParagraph, winAnsiFont, identityFont);
							}
						}
					}
					content.add(itemParagraph);
				}
			}
		}
		// Flushes any trailing text that had no closing break.
		addParagraphToContent(currentParagraph);
	}
	
	private void addParagraphToContent(Paragraph currentParagraph) {
		// Styles are applied only to paragraphs that have content after trimming.
		if (currentParagraph != null && currentParagraph.trim()) {
			applyParagraphStyles(currentParagraph);
			content.add(currentParagraph);
		}
	}

	private com.itextpdf.text.List processList(com.itextpdf.text.List list, Font winAnsiFont, Font identityFont) {
		// The shallow clone receives the reprocessed items; the source list is not changed.
		com.itextpdf.text.List listClone = list.cloneShallow();
		List<Element> normalizedItems = normalizeNestedLists(list);		
		for (com.itextpdf.text.Element item : normalizedItems) {
			if (item instanceof com.itextpdf.text.List) { 
				listClone.add(processList((com.itextpdf.text.List)item, winAnsiFont, identityFont));
			} else if (item instanceof ListItem) { 
				// Items are rebuilt through processParagraph. A result that is not already a
				// ListItem is wrapped in one, and the source symbol and default leading are kept.
				Paragraph p = processParagraph((Paragraph)item, null, winAnsiFont, identityFont); // reprocess item content in correspondence with Chunk, Paragraph, Phrase..
				ListItem newItem;
				if (p instanceof ListItem) {
					newItem = (ListItem)p;
				} else {
					newItem = new ListItem();			
					newItem.add(p);
				}
				ListItem origItem = (ListItem)item;
				if (origItem.getListSymbol() != null) {
					newItem.setListSymbol(origItem.getListSymbol());
				}
				newItem.setMultipliedLeading(XFAConstants.DEFAULT_LEADING_MULTIPLIER);
				listClone.add(newItem);
			}
		}
		return listClone;
	}
	
	// Moves lists nested in list items to the top level, splitting the enclosing item around them
	private List<Element> normalizeNestedLists(com.itextpdf.text.List list) {
		// A list nested in the middle of an item ends that item. The text after the nested list
		// goes into a continuation item whose symbol is blank, so it lines up with the first item
		// without a second bullet.
		List<Element> normalizedItems = new ArrayList<Element>();
		for (Element item : list.getItems()) {
			if (!(item instanceof ListItem)) {
				normalizedItems.add(item);
			} else {
				ListItem li = (ListItem)item;
				// The cloned item starts without children; its non-list children are added below.
				ListItem liClone = (ListItem)li.cloneShallow(true);
				liClone.setListSymbol(li.getListSymbol());
				normalizedItems.add(liClone);				

				for (int i = 0; i < li.size(); i++) {
					Element liChild = li.get(i);
					if (!(liChild instanceof com.itextpdf.text.List)) {
						liClone.add(liChild);
					} else {
						normalizedItems.add(liChild);
						// A continuation item is started only when more children follow the nested
						// list.
						if (i + 1 < li.size()) { // start pair-list item (for not last list position)
							liClone = (ListItem)li.cloneShallow(true);
							normalizedItems.add(liClone);
							try {						
								char nonBreakingSpace = 160;
								Font liSymbolFont = li.getListSymbol().getFont();
								Font liCloneSymbolFont = new Font(liSymbolFont.getBaseFont(), 1, liSymbolFont.getStyle(), liSymbolFont.getColor());
								double spaceWidth = liCloneSymbolFont.getCalculatedBaseFont(true).getWidthPoint(nonBreakingSpace, liCloneSymbolFont.getCalculatedSize());
								// Counts how many non-breaking spaces at 1pt match the original
								// symbol width. Example: a 10pt-wide symbol and a space 0.25pt
								// wide give 40 spaces; the count is truncated. Any failure, for
								// example a missing symbol font, gives an empty symbol.
								char[] nSpaces = new char[(int)(li.getListSymbol().getWidthPoint() / spaceWidth)];							
								Arrays.fill(nSpaces,  nonBreakingSpace);
								Chunk symbol = new Chunk(new String(nSpaces));
								symbol.setFont(liCloneSymbolFont);
								liClone.setListSymbol(symbol);
							} catch (Exception any) {
								liClone.setListSymbol(new Chunk(""));
							}
						}
					}
				}				
			}
		}
		return normalizedItems;
	}

	/**
	 * Flushes the caller's open paragraph into content, then fills a shallow clone of the source
	 * without its id, applying whitespace and line-break rules chunk by chunk.
	 */
	private  Paragraph processParagraph(Paragraph sourceParagraph, Paragraph currentParagraph, Font winAnsiFont, Font identityFont) {
		
		addParagraphToContent(currentParagraph);
		currentParagraph  = sourceParagraph.cloneShallow(true);
		currentParagraph.setId(null);
		boolean newLine = true;
		boolean whitespace = false;
		for (com.itextpdf.text.Element e : sourceParagraph) {
			if (e instanceof Chunk) {
				Chunk chunk = (Chunk)e;
				
				// Skipped: a leading break in version 2.6 content without an api version, a break
				// at the very start of the whole text, and whitespace right after a break.
				if ( (sourceParagraph.get(0) == e && "\n".equals(chunk.getContent())	// skip the leading break-line for <content> 2.6 ver. without <api>
							&& flattenerContext.getXfaVersion() == 2.6f && this.getXFAApiVersion(sourceParagraph) == null )
						|| (content.isEmpty() && currentParagraph.isEmpty() // skip a break-line at the very start of the content
							&& "\n".equals(chunk.getContent()))
						|| ( newLine && chunk.isWhitespace()) ) { // skip the first whitespace after new line
					continue;
				} 
				if ("\n".equals(chunk.getContent())) {
					newLine = true;
				} else {
					newLine = false;
                    // Runs of whitespace chunks are reduced to the first one.
                    if (whitespace && chunk.isWhitespace()) { // avoid multiple whitespaces
                        continue;
                    }
					// Before a chunk starting with a dot, the space just added is replaced by a
					// non-breaking space in the dot's font.
					if (whitespace && chunk.getContent().startsWith(".")) { // keep the space before a leading dot
						currentParagraph.set(currentParagraph.size()-1, new Chunk((char)160 /* non-breaking space */, chunk.getFont()));
					}
					whitespace = chunk.isWhitespace();
				}
			} else {
				newLine = false;
				whitespace = false;
			}
			// A nested paragraph is flushed into content by the recursive call, and its result
			// becomes the paragraph being filled.
			Paragraph newParagraph = processTextElement(e, currentParagraph, winAnsiFont, identityFont);			
			if (newParagraph != null) {
				currentParagraph = newParagraph;
			}
		}
		// An empty version 2.6 paragraph without an api version is kept as a blank line.
		if (currentParagraph.size() == 0 && 
			flattenerContext.getXfaVersion() == 2.6f /*  keep the blank line for <content> 2.6 ver. without <api>*/ && 
			this.getXFAApiVersion(currentParagraph) == null) {
			processTextElement(new Chunk("\n"), currentParagraph, winAnsiFont, identityFont); 
		}
		return currentParagraph;
	}

	/**
	 * CSS user styles on an XFAParagraph take precedence: each para attribute is applied only when
	 * the matching CSS key is absent. Also sets hyphenation, right-to-left mirroring, the default
	 * leading and tab settings.
	 */
	private void applyParagraphStyles(Paragraph p) {
		Map<String, String> userStyles = null;		
		if (p instanceof XFAParagraph) {
			userStyles = ((XFAParagraph)p).getUserStyles();
		}
		if (userStyles == null) {
			userStyles = new HashMap<String, String>();
		}

		// xfa-tab-stops takes precedence over tab-stops.
		String tabStops = userStyles.get("xfa-tab-stops");
		if (tabStops == null) { 				
			tabStops = userStyles.get("tab-stops");
		}
		String tabInterval = userStyles.get("tab-interval");

		String localeName = parentNode.getStringProperty("locale");
		XFALocale xfaLocale = this.flattenerContext.getLocaleResolver().getLocale(localeName);		
		FormNode paraNode = parentNode.retrieveChild("para");		
		if (null != paraNode) {			
			FormNode hyphenationNode = paraNode.retrieveChild("hyphenation");
			// Hyphenation is on unless the hyphenate attribute is exactly 0; it is set on the
			// paragraph and on each of its chunks.
			if (hyphenationNode != null && !"0".equals(hyphenationNode.retrieveAttribute("hyphenate"))) {
				XFAHyphenation hyphenation = new XFAHyphenation(xfaLocale, hyphenationNode, flattenerContext);
				p.setHyphenation(hyphenation);
				for (Chunk ch : p.getChunks()) {
					ch.setHyphenation(hyphenation);
				}
			} 			 
		}
							
		// Chunks containing a soft hyphen get a default hyphenation, even when para does not
		// enable hyphenation.
		for (Chunk ch : p.getChunks()) {
			if (ch.getContent().contains("\u00AD")) {
				ch.setHyphenation(new XFAHyphenation());
			}
		}
				
		if (paraNode != null) {
			// hAlign is used only when no alignment was set before.
			if (p.getAlignment() == Paragraph.ALIGN_UNDEFINED) {
				Object hAlignValue = paraNode.retrieveAttribute("hAlign");
				if ("center".equals(hAlignValue)) {
					p.setAlignment(Paragraph.ALIGN_CENTER);
				} else if ("right".equals(hAlignValue)) {
					p.setAlignment(Paragraph.ALIGN_RIGHT);
				} else if ("justify".equals(hAlignValue)) {
					p.setAlignment(Paragraph.ALIGN_JUSTIFIED);
				} else if ("justifyAll".equals(hAlignValue)) {
					p.setAlignment(Paragraph.ALIGN_JUSTIFIED_ALL);
				}
			}
			// para's lineHeight is used only when there is no CSS line-height and the paragraph
			// has no leading, or has the default multiplied leading with a fixed leading of 0.
			if (!(userStyles.containsKey("line-height")) && (!p.hasLeading() || (p.getLeading() == 0 &&
					Math.abs(p.getMultipliedLeading() - XFAConstants.DEFAULT_LEADING_MULTIPLIER) < 0.0001f) ) ) { 
				String lineHeight = paraNode.retrieveAttribute("lineHeight");
				if ( !(lineHeight == null || lineHeight.isEmpty())) {
					float lineHeightValue = CssUtils.getInstance().parsePxInCmMmPcToPt(lineHeight, "pt");
					if (lineHeightValue > 0.0005f) {
						p.setLeading(lineHeightValue);
					}
				}
			}
			if (!(userStyles.containsKey("text-indent"))) { 
				String textIndent = paraNode.retrieveAttribute("textIndent");
				if ( !(textIndent == null || textIndent.isEmpty())) {
					float ti = CssUtils.getInstance().parsePxInCmMmPcToPt(textIndent, "pt");
					if (ti > 0) {
						p.setFirstLineIndent(ti);
					} else if (ti < 0) {
						// A negative indent hangs the first line: -10 adds 10 to the left indent
						// and sets the first-line indent to -10, so the first line starts at the
						// old margin.
						p.setIndentationLeft(p.getIndentationLeft() + Math.abs(ti));
						p.setFirstLineIndent(ti);
					}
				}			
			}
			if (!(userStyles.containsKey("margin-left"))) {
				String marginLeft = paraNode.retrieveAttribute("marginLeft");
				if ( !(marginLeft == null || marginLeft.isEmpty())) {
					float ml = CssUtils.getInstance().parsePxInCmMmPcToPt(marginLeft, "pt");
					// In right-to-left text, para's left and right margins go to the opposite
					// sides.
					if (!isRTL) {
						p.setIndentationLeft(p.getIndentationLeft() + ml );
					} else {
						p.setIndentationRight(p.getIndentationRight() + ml );						
					}
				}
			}
			if (!(userStyles.containsKey("margin-right"))) {
				String marginRight = paraNode.retrieveAttribute("marginRight");
				if ( !(marginRight == null || marginRight.isEmpty())) {
					float mr = CssUtils.getInstance().parsePxInCmMmPcToPt(marginRight, "pt");
					if (!isRTL) {
						p.setIndentationRight(p.getIndentationRight() + mr );
					} else {
						p.setIndentationLeft(p.getIndentationLeft() + mr );						
					}
				}
			}
			if (!(userStyles.containsKey("margin-top"))) {
				String spaceAbove = paraNode.retrieveAttribute("spaceAbove");
				if ( !(spaceAbove == null || spaceAbove.isEmpty())) {
					float sa = CssUtils.getInstance().parsePxInCmMmPcToPt(spaceAbove, "pt");
					p.setSpacingBefore	(p.getSpacingBefore() + sa);
				}
			}
			if (!(userStyles.containsKey("margin-bottom"))) {
				String spaceBelow = paraNode.retrieveAttribute("spaceBelow");
				if ( !(spaceBelow == null || spaceBelow.isEmpty())) {
					float sb = CssUtils.getInstance().parsePxInCmMmPcToPt(spaceBelow, "pt");
					p.setSpacingAfter(p.getSpacingAfter() + sb);
				}
			}
		}
		// Right-to-left text mirrors alignment: right becomes left, left or undefined becomes
		// right, and centered or justified alignment is kept.
		if (isRTL) {
			switch (p.getAlignment()) {
			case Paragraph.ALIGN_CENTER:
			case Paragraph.ALIGN_JUSTIFIED: 
			case Paragraph.ALIGN_JUSTIFIED_ALL:
				break;
			case Paragraph.ALIGN_RIGHT:
				p.setAlignment(Paragraph.ALIGN_LEFT);
				break;
			default:
				p.setAlignment(Paragraph.ALIGN_RIGHT);
				break;
			}
			
		}
		if (userStyles.containsKey("text-valign")) {
			String vAlignValue = userStyles.get("text-valign");
			if ("middle".equals(vAlignValue)) {
				verticalAlignment = VERTICAL_ALIGN_MIDDLE;
			} else if ("bottom".equals(vAlignValue)) {
				verticalAlignment = VERTICAL_ALIGN_BOTTOM;
			}
		}
		// CSS margins are moved to the opposite side for right-to-left text. Example: margin-left
		// 10 takes 10 off the left indent and adds 10 to the right indent.
		if (isRTL) { 
			Float marginLeftValue = null;
			if (userStyles.containsKey("margin-left")) {
				String marginLeft = userStyles.get("margin-left");
				if ( !(marginLeft == null || marginLeft.isEmpty())) {
					marginLeftValue = CssUtils.getInstance().parsePxInCmMmPcToPt(marginLeft, "pt");
					p.setIndentationLeft(p.getIndentationLeft() - marginLeftValue);
				}
			}
			Float marginRightValue = null;
			if (userStyles.containsKey("margin-right")) {
				String marginRight = userStyles.get("margin-right");
				if ( !(marginRight == null || marginRight.isEmpty())) {
					marginRightValue = CssUtils.getInstance().parsePxInCmMmPcToPt(marginRight, "pt");
					p.setIndentationRight(p.getIndentationRight() - marginRightValue);
				}
			}
			if (marginLeftValue != null) {
				p.setIndentationRight(p.getIndentationRight() + marginLeftValue);
			}
			if (marginRightValue != null) {
				p.setIndentationLeft(p.getIndentationLeft() + marginRightValue);
			}
		}
		// Paragraphs still without a leading get the default line multiplier.
		if (!p.hasLeading()) {
			p.setMultipliedLeading(XFAConstants.DEFAULT_LEADING_MULTIPLIER);
		}
		TabSettings tabSettings = null;
		if (tabInterval != null) {
			float tabIntervalValue = CssUtils.getInstance().parsePxInCmMmPcToPt(tabInterval);
			tabSettings = new TabSettings(tabIntervalValue);
		}		
		// Tab stops are read as pairs of alignment and position. Example: "left 1in decimal 2in"
		// gives a left stop at 72pt and an anchor stop at 144pt on the locale's decimal separator.
		// An unknown alignment ends the list, and an odd last token is ignored.
		if (tabStops != null) {			
			String[] tabStopsValues = tabStops.split(" ");
			List<TabStop> tabStopsList= new ArrayList<TabStop>();
			
			for (int i = 0; i < tabStopsValues.length / 2; i++) {
				String tabStopAlignName = tabStopsValues[2 * i];
				TabStop.Alignment tabStopAlign;
				char decimalSeparator = '.';
				if ("left".equalsIgnoreCase(tabStopAlignName) ||
					"after".equalsIgnoreCase(tabStopAlignName)) {
						tabStopAlign =  TabStop.Alignment.LEFT;
				} else if ("right".equalsIgnoreCase(tabStopAlignName) ||
							"before".equalsIgnoreCase(tabStopAlignName)) {
						tabStopAlign =  TabStop.Alignment.RIGHT;
				} else if ("center".equalsIgnoreCase(tabStopAlignName)) {
						tabStopAlign =  TabStop.Alignment.CENTER;
				} else if ("decimal".equalsIgnoreCase(tabStopAlignName)) {
						tabStopAlign =  TabStop.Alignment.ANCHOR;
						decimalSeparator = xfaLocale.getDecimalFormatSymbols().getDecimalSeparator();
				} else {
					break;
				}
				String tabStopPositionStrValue = tabStopsValues[2 * i + 1];
				Float tabStopPosition = CssUtils.getInstance().parsePxInCmMmPcToPt(tabStopPositionStrValue);				
					tabStopsList.add(new TabStop(tabStopPosition, tabStopAlign, decimalSeparator));
			}
			if (tabSettings != null) {
				tabSettings.setTabStops(tabStopsList);
				p.setTabSettings(tabSettings);
			} else {
				// Without a tab-interval, the default interval is 36.
				p.setTabSettings((new TabSettings(tabStopsList, 36)));
			}			
		} else {
			if (tabSettings != null) {
				p.setTabSettings(tabSettings);
			}
		}
	}


	/**
	 * With no para child, verticalAlignment stays UNDEFIND and createColumnText applies no shift.
	 */
	private void applyContainerStyles() {
		// The vAlign attribute of <para> is applied only once
		if (verticalAlignment == VERTICAL_ALIGN_UNDEFIND) {
			FormNode paraNode = parentNode.retrieveChild("para");
			String vAlignValue = "";
			if (verticalAlignment == VERTICAL_ALIGN_UNDEFIND && paraNode != null) {
				verticalAlignment = VERTICAL_ALIGN_TOP;
				vAlignValue = paraNode.retrieveAttribute("vAlign");
				if ("middle".equals(vAlignValue)) {
					verticalAlignment = VERTICAL_ALIGN_MIDDLE;
				} else if ("bottom".equals(vAlignValue)) {
					verticalAlignment = VERTICAL_ALIGN_BOTTOM;
				}
			}		
		}
	}

	/**
	 * Adds font-level letter spacing, underline, line-through and horizontal scale from the node's
	 * font child, or for a caption from its parent's font child.
	 */
	private void checkForUnderlineAndLineThrough(Chunk c) {
		FormNode fontNode = parentNode.retrieveChild("font");
		// promote change to caption from <font> on 'field' 
		if (fontNode == null && parentNode instanceof CaptionElement && parentNode.getParent() != null) {
			fontNode = parentNode.getParent().retrieveChild("font");
		}
		
		// Letter spacing is skipped for chunks that already carry character spacing. Relative
		// values are computed from the chunk's font size.
		if (fontNode != null && (c.getAttributes() == null || c.getAttributes().get(Chunk.CHAR_SPACING) == null)) {
			String letterSpacing = fontNode.retrieveAttribute("letterSpacing");
			if (letterSpacing != null) {
				float letterSpacingValue = 0f;
				if (CssUtils.getInstance().isRelativeValue(letterSpacing)) {
					letterSpacingValue = CssUtils.getInstance().parseRelativeValue(letterSpacing, c.getFont().getSize());
				} else {
					letterSpacingValue = CssUtils.getInstance().parsePxInCmMmPcToPt(letterSpacing);
				}
				if (letterSpacingValue != 0) {
					c.setCharacterSpacing(letterSpacingValue);
				}
			}
		}
		// An underline key with a null value is removed. An existing underline key means the font
		// child's underline, line-through and scale are not applied.
		if (c.getAttributes() != null && c.getAttributes().containsKey(Chunk.UNDERLINE)) {
			Object underline = c.getAttributes().get(Chunk.UNDERLINE);
			if (underline == null) {
				c.getAttributes().remove(Chunk.UNDERLINE);
			}					
		} else if (fontNode != null) { // If underline is already exists, then we don't need to check if it should be added!
			String underlineValue = fontNode.retrieveAttribute("underline");
			if ("1".equals(underlineValue)) { 
				// Example at 12pt: the underline is 0.75 thick at -1.5 and the line-through is 0.3
				// thick at +4.
				c.setUnderline
				(
					0.75f, //Line thickness 
					-c.getFont().getSize() / 8 //-Yline:vertical position on page, negative means below font baseline
				);				
			}
			String lineThroughValue = fontNode.retrieveAttribute("lineThrough");
			if ("1".equals(lineThroughValue)) {
				c.setUnderline	( 0.3f, c.getFont().getSize() / 3 );
			}
			String horizontalScale = fontNode.retrieveAttribute("fontHorizontalScale");
			// The percentage returned by XFAUtil.parsePercent is divided by 100, so 80% becomes a
			// scale of 0.8.
			if (horizontalScale != null && !"100%".equals(horizontalScale)) {
				Float horScale = XFAUtil.parsePercent(horizontalScale);
				if (horScale != null) {
					c.setHorizontalScaling(horScale / 100f);
				}
			} 
		}
	}
  	/**
  	 * createColumnText puts one of these before and after the content on every pass; each call
  	 * returns a new instance with a null role on the paragraph and its chunk.
  	 */
  	private XFAParagraph getEmpty() {
		XFAParagraph p = new XFAParagraph();
		p.add("");
		// 'p.getChunks().get(0)' here can't be null or exception will be thrown
		// because some progress was made above (p.add)
		p.getChunks().get(0).setRole(null);
		p.setRole(null);
		return p;
	}

  	/**
  	 * A single match from the named Unicode blocks or the listed code-point ranges is enough, so
  	 * mixed text counts as right-to-left.
  	 */
  	private boolean isRightToLeft(String text) {        
        Pattern pattern = Pattern.compile("\\p{InHebrew}|\\p{InSyriac}|\\p{InThaana}|[\\u0600-\\u06ff]|[\\u0750-\\u077f]|[\\ufb50-\\ufc3f]|[\\ufe70-\\ufefc]");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
  	  	
	private boolean isRightToLeft(Chunk chunk) {
		return isRightToLeft(chunk.toString());
	}
	
	private boolean isRightToLeft(Paragraph paragraph) {
		for (Chunk chunk : paragraph.getChunks()) {
			if (isRightToLeft(chunk)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans every chunk of every element and stops at the first right-to-left chunk.
	 */
	private boolean isRightToLeft(List<Element> elementList) {
		for (Element el : elementList) {
		for (Chunk ck : el.getChunks()) {
			if (isRightToLeft(ck)) {
				return true;
			}
		}
		}
		return false;
	}

	/**
	 * Switched off by createColumnText once it falls back to 12pt.
	 */
	public boolean isAutoSize() {
		return isAutoSize;
	}

	public float getAutoSizeLimit() {
		return autoSizeLimit;
	}

	/**
	 * Caps the fitted size in createColumnText, 144pt by default, so it must be set before that
	 * call.
	 */
	public void setAutoSizeLimit(float autoSizeLimit) {
		this.autoSizeLimit = autoSizeLimit;
	}
	
	/**
	 * Returns null for plain paragraphs, which processParagraph treats the same as content without
	 * an api version.
	 */
	private static String getXFAApiVersion(Paragraph paragraph) { 
		if (paragraph instanceof XFAParagraph) {
			return ((XFAParagraph)paragraph).getApiVersion();
		}
		return null;
	}
}
