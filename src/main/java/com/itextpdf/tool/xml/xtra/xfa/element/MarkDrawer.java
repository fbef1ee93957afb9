/*
 * Draws the check-box style mark for an XFA field into a PDF content stream, inside the rectangle
 * it is given. draw picks a routine from the mark name. A "default" mark is stroked or filled
 * directly as an X or a dot, depending on the shape. Every other known mark places a vector symbol
 * template, scaled from a 1000-unit outline space and centred in the rectangle. Templates are
 * built on first use and kept in a per-drawer map, so repeated marks reuse one template object.
 * When the canvas is tagged, each drawing is wrapped in marked-content blocks opened and closed in
 * matching order.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import java.util.HashMap;
import java.util.Map;

public class MarkDrawer extends AbstractDrawer {

	/**
	 * Base length for every mark: the X span, the dot's radius and centre offset, and the symbol's
	 * font size are all derived from it.
	 */
	private final float size;
	private final String shape;
	private final String mark;
	private final boolean hasEmbossedStyle;
	private final float thickness;
	private final BaseColor markColor;
	/**
	 * Created lazily by getSymbolTemplate and never cleared, so each symbol character maps to one
	 * template for the lifetime of this drawer.
	 */
	private Map<Character,PdfTemplate> symbols;
	
	/**
	 * @param size size of the mark
	 * @param shape shape of mark: round or rectangle
	 * @param mark type of mark: default, circle, check, cross, diamond, square, star 
	 * @param hasEmbossedStyle true if mark has emboss style
	 * @param thickness the thickness of the mark in points
	 * @param markColor color of the mark, or null to keep the current color
	 */
	public MarkDrawer(final float size, final String shape, final String mark,
			final boolean hasEmbossedStyle, final float thickness, final BaseColor markColor) {
		this.size = size;
		this.mark = mark;
		this.shape = shape;
		this.hasEmbossedStyle = hasEmbossedStyle;
		this.thickness = thickness;
		this.markColor = markColor;
	}
	
	@Override
	public void draw(final PdfContentByte canvas, final XFARectangle rec) {
		if ("default".equalsIgnoreCase(mark)) {
			drawDefaultMark(canvas, rec);
		} else if ("check".equalsIgnoreCase(mark)) {
			drawCheckMark(canvas, rec);
		} else if ("circle".equalsIgnoreCase(mark)) {
			drawCircleMark(canvas, rec);
		} else if ("cross".equalsIgnoreCase(mark)) {
			drawCrossMark(canvas, rec);
		} else if ("diamond".equalsIgnoreCase(mark)) {
			drawDiamondMark(canvas, rec);
		} else if ("square".equalsIgnoreCase(mark)) {
			drawSquareMark(canvas, rec);
		} else if ("star".equalsIgnoreCase(mark)) {
			drawStarMark(canvas, rec);
		}
	}

	@Override
	public boolean isEmpty() {
		return false;
	}
	
	/**
	 * Strokes two diagonals of a markSize square centred in rec, forming an X.
	 */
	protected void drawDefaultRectangleMark(final PdfContentByte canvas, final XFARectangle rec) {
		float markSize;
		canvas.setLineWidth(thickness);
		// Embossed marks lose five thicknesses instead of two. For example, size 10 with thickness
		// 1 gives markSize 8 plain and 5 embossed.
		if (hasEmbossedStyle) {
			markSize = size - thickness * 5;
		} else {
			markSize = size - thickness * 2;
		}
		// The first diagonal runs from lower-left to upper-right. With llx 0, width 20 and
		// markSize 8, x goes from 6 to 14. The second diagonal, further down, runs from upper-left
		// to lower-right.
		canvas.moveTo((rec.getLlx().floatValue() + (rec.getWidth().floatValue() - markSize) / 2), rec.getUry().floatValue() - rec.getHeight().floatValue() + (rec.getHeight().floatValue() - markSize) / 2);
		canvas.lineTo((rec.getLlx().floatValue() + rec.getWidth().floatValue()) - (rec.getWidth().floatValue() - markSize) / 2, rec.getUry().floatValue() - (rec.getHeight().floatValue() - markSize) / 2);
		canvas.stroke();
		canvas.moveTo((rec.getLlx().floatValue() + (rec.getWidth().floatValue() - markSize) / 2), rec.getUry().floatValue() - (rec.getHeight().floatValue() - markSize) / 2);
		canvas.lineTo((rec.getLlx().floatValue() + rec.getWidth().floatValue()) - (rec.getWidth().floatValue() - markSize) / 2, rec.getUry().floatValue() - rec.getHeight().floatValue() + (rec.getHeight().floatValue() - markSize) / 2);
		canvas.stroke();
	}
	
	/**
	 * Fills a dot whose radius is a fraction of size: 0.25 plain, or 0.2 embossed.
	 */
	protected void drawDefaultRoundMark(final PdfContentByte canvas, final XFARectangle rec) {
		float markSize = size;
		if (hasEmbossedStyle) {
			markSize = size * 0.2f;
		} else {
			markSize = size * 0.25f;
		}
		// The centre is offset by size/2 from the top-left corner rather than by half of rec's
		// width and height, so the dot is centred only when rec is size by size.
		canvas.circle(rec.getLlx().floatValue() + size / 2, rec.getUry().floatValue() - size / 2, markSize);
		canvas.fill();
	}
	
	protected void drawDefaultMark(final PdfContentByte canvas, final XFARectangle rec) {
		if (canvas.isTagged()) {
			canvas.openMCBlock(this);
		}
		// The state is saved so that the colour and line width set here are reverted by
		// restoreState and do not leak into later drawing on the same canvas.
		canvas.saveState();
		if (markColor != null) {
			canvas.setColorStroke(markColor);
			canvas.setColorFill(markColor);
		}
		// A shape other than "rectangle" or "round" draws nothing, but the state save and restore
		// and the tagging still happen.
		if ("rectangle".equalsIgnoreCase(shape)) {
			this.drawDefaultRectangleMark(canvas, rec);
		} else if ("round".equalsIgnoreCase(shape)) {
			this.drawDefaultRoundMark(canvas, rec);
		}
		canvas.restoreState();
		if (canvas.isTagged()) {
			canvas.closeMCBlock(this);
		}
	}
	
	protected void drawCheckMark(final PdfContentByte canvas, final XFARectangle rec) {
		// The check symbol is drawn at 0.7 of size instead of the 0.8 used by the other symbols.
		drawSymbolicMark(canvas, rec, '4', 0.7f);
	}
	
	protected void drawCircleMark(final PdfContentByte canvas, final XFARectangle rec) {
		drawSymbolicMark(canvas, rec, 'l');
	}
	
	protected void drawCrossMark(final PdfContentByte canvas, final XFARectangle rec) {
		drawSymbolicMark(canvas, rec, '6');
	}
	
	protected void drawDiamondMark(final PdfContentByte canvas, final XFARectangle rec) {
		drawSymbolicMark(canvas, rec, 'u');
	}
	
	protected void drawSquareMark(final PdfContentByte canvas, final XFARectangle rec) {
		drawSymbolicMark(canvas, rec, 'n');
	}
	
	protected void drawStarMark(final PdfContentByte canvas, final XFARectangle rec) {
		drawSymbolicMark(canvas, rec, 'H');
	}
	
	/**
	 * Default scaling for symbols is 0.8 of size.
	 */
	protected void drawSymbolicMark(final PdfContentByte canvas, final XFARectangle rec, final char symbol) {
		drawSymbolicMark(canvas, rec, symbol, 0.8f);
	}
	
	/**
	 * Returns the cached template for symbol, building and caching it on the first request. The
	 * template is created on the writer supplied at that first request.
	 */
	protected PdfTemplate getSymbolTemplate(final char symbol, final PdfWriter writer) {
		if (symbols == null) {
			symbols = new HashMap<Character, PdfTemplate>();
		}
		if (!symbols.containsKey(symbol)) {
			// Starts with an empty bounding box. A character with no case below stays empty but is
			// still cached, and placing it draws nothing visible.
			final PdfTemplate newSymbolTemplate = PdfTemplate.createTemplate(writer, 0, 0);
			switch(symbol) {
			
			case 'n': 
				// Each bounding box encloses its outline exactly, because drawSymbolicMark uses
				// the box's width, height, left and bottom to centre the symbol.
				newSymbolTemplate.setBoundingBox(new Rectangle(35, 0, 726, 691));
				newSymbolTemplate.moveTo(726, 0);
			    newSymbolTemplate.lineTo(35, 0);
			    newSymbolTemplate.lineTo(35, 691);
			    newSymbolTemplate.lineTo(726, 691);
			    newSymbolTemplate.lineTo(726, 0);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			case 'u': 
				newSymbolTemplate.setBoundingBox(new Rectangle(35, -14, 754, 705));
				newSymbolTemplate.moveTo(395, -14);
			    newSymbolTemplate.lineTo(35, 346);
			    newSymbolTemplate.lineTo(395, 705);
			    newSymbolTemplate.lineTo(754, 346);
			    newSymbolTemplate.lineTo(395, -14);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			case 'l': 
				newSymbolTemplate.setBoundingBox(new Rectangle(35, -14, 757, 708));
				newSymbolTemplate.moveTo(402, 708);
			    newSymbolTemplate.curveTo(595, 708, 757, 544, 757, 347);
			    newSymbolTemplate.curveTo(757, 148, 595, -14, 396, -14);
			    newSymbolTemplate.curveTo(196, -14, 35, 148, 35, 350);
			    newSymbolTemplate.curveTo(35, 549, 198, 708, 402, 708);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			case 'H': 
				newSymbolTemplate.setBoundingBox(new Rectangle(35, -13, 782, 707));
				newSymbolTemplate.moveTo(409, 707);
			    newSymbolTemplate.lineTo(494, 437);
			    newSymbolTemplate.lineTo(782, 437);
			    newSymbolTemplate.lineTo(551, 263);
			    newSymbolTemplate.lineTo(640, -13);
			    newSymbolTemplate.lineTo(409, 157);
			    newSymbolTemplate.lineTo(179, -13);
			    newSymbolTemplate.lineTo(269, 263);
			    newSymbolTemplate.lineTo(35, 437);
			    newSymbolTemplate.lineTo(322, 437);
			    newSymbolTemplate.lineTo(409, 707);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			case '6': 
				newSymbolTemplate.setBoundingBox(new Rectangle(29, 5, 732, 698));
				newSymbolTemplate.moveTo(720, 672);
			    newSymbolTemplate.lineTo(729, 658);
			    newSymbolTemplate.curveTo(713, 617, 556, 432, 471, 345);
			    newSymbolTemplate.curveTo(537, 255, 695, 68, 732, 34);
			    newSymbolTemplate.lineTo(730, 19);
			    newSymbolTemplate.curveTo(720, 14, 604, 5, 592, 5);
			    newSymbolTemplate.curveTo(568, 5, 538, 18, 495, 57);
			    newSymbolTemplate.curveTo(470, 80, 416, 141, 369, 192);
			    newSymbolTemplate.curveTo(360, 201, 343, 203, 338, 196);
			    newSymbolTemplate.curveTo(253, 89, 214, 62, 194, 50);
			    newSymbolTemplate.curveTo(158, 27, 63, 12, 35, 9);
			    newSymbolTemplate.lineTo(29, 24);
			    newSymbolTemplate.curveTo(59, 51, 217, 239, 253, 285);
			    newSymbolTemplate.curveTo(258, 290, 260, 305, 255, 311);
			    newSymbolTemplate.curveTo(164, 414, 108, 482, 90, 514);
			    newSymbolTemplate.curveTo(69, 551, 67, 568, 74, 586);
			    newSymbolTemplate.curveTo(82, 604, 162, 687, 186, 698);
			    newSymbolTemplate.lineTo(200, 698);
			    newSymbolTemplate.curveTo(229, 642, 322, 514, 391, 445);
			    newSymbolTemplate.curveTo(445, 499, 518, 596, 549, 645);
			    newSymbolTemplate.curveTo(553, 652, 680, 669, 720, 672);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			case '4': 
				// This box reaches below zero. The bottom offset in drawSymbolicMark shifts it up,
				// so the outline is still centred.
				newSymbolTemplate.setBoundingBox(new Rectangle(29, -149.849f, 817, 783.128f));
				newSymbolTemplate.moveTo(119, 292);
			    newSymbolTemplate.curveTo(95, 284, 48, 251, 29, 235);
			    newSymbolTemplate.curveTo(80, 157, 154, 1, 188, -104);
			    newSymbolTemplate.curveTo(193, -120, 262, -166, 272, -144);
			    newSymbolTemplate.curveTo(372, 88, 658, 602, 817, 781);
			    newSymbolTemplate.curveTo(793, 785, 737, 783, 719, 778);
			    newSymbolTemplate.curveTo(695, 771, 685, 763, 668, 750);
			    newSymbolTemplate.curveTo(576, 680, 376, 372, 255, 143);
			    newSymbolTemplate.curveTo(241, 182, 207, 236, 185, 266);
			    newSymbolTemplate.curveTo(167, 290, 140, 298, 119, 292);
			    newSymbolTemplate.closePath();
			    newSymbolTemplate.fill();
				break;
				
			}
			symbols.put(symbol, newSymbolTemplate);
		}
		return symbols.get(symbol);
	}
	
	/**
	 * Places the symbol template scaled to size times fontSizeScaler, with its bounding box
	 * centred in rec.
	 */
	protected void drawSymbolicMark(final PdfContentByte canvas, final XFARectangle rec, final char symbol, final float fontSizeScaler) {
		Paragraph mcBlockParagraph = null;
		// When tagged, a new Paragraph block is opened around this drawer's own block, and the two
		// are closed in reverse order so the nesting stays balanced.
		if (canvas.isTagged()) {
			mcBlockParagraph = new Paragraph();
			canvas.openMCBlock(mcBlockParagraph);
			canvas.openMCBlock(this);
		}
		// For example, size 10 with scaler 0.8 gives fontSize 8 and scale 0.008. The 691-unit
		// square then becomes about 5.5 points wide.
		final float fontSize = size * fontSizeScaler;
		final PdfTemplate symbolTemplate = getSymbolTemplate(symbol, canvas.getPdfWriter());
		// symbol outlines are defined in a 1000-unit glyph space
		final float scale = fontSize / 1000;
		final float scaledWidth = symbolTemplate.getWidth() * scale;
		final float scaledHeight = symbolTemplate.getHeight() * scale;
	    canvas.fill();
	    // x centres the scaled width in rec, then subtracts the scaled left edge, because the
	    // outline does not start at 0. y likewise puts the box's bottom at ury minus half of
	    // height plus scaledHeight, less the scaled bottom edge.
	    canvas.addTemplate(symbolTemplate, scale, 0, 0, scale, rec.getLlx().floatValue() + (rec.getWidth().floatValue() - scaledWidth) / 2 - symbolTemplate.getBoundingBox().getLeft() * scale,
	    		rec.getUry().floatValue() - (rec.getHeight().floatValue() + scaledHeight) / 2 - symbolTemplate.getBoundingBox().getBottom() * scale);
		if (canvas.isTagged()) {
			canvas.closeMCBlock(this);
			canvas.closeMCBlock(mcBlockParagraph);
		}
	}
}
