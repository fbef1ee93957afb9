package com.itextpdf.tool.xml.xtra.xfa.util;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;

/**
 * Canvas for invisible elements: they still go through layout and drawing, but everything drawn here
 * goes to the context's void writer and is never added to a page. Templates and annotations made
 * through this canvas belong to the void writer too.
 */
public class PdfCanvasForInvisibleElements extends PdfContentByte {

	private final FlattenerContext flattenerContext;

	public PdfCanvasForInvisibleElements(FlattenerContext flattenerContext) {
		super(flattenerContext.getVoidPdfWriter());
		this.flattenerContext = flattenerContext;
	}

	/**
	 * A duplicate is invisible as well.
	 */
	@Override
	public PdfContentByte getDuplicate(boolean inheritGraphicState) {
		return new PdfCanvasForInvisibleElements(flattenerContext);
	}
}
