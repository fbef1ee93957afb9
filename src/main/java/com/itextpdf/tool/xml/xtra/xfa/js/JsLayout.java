/*
 * Answers layout queries from scripts: page, sheet and span numbers, and content-area sizes, drawn
 * from the flattener context and from page numbers recorded on Positioner nodes. Queries that take
 * a node use that node's own start or end numbers first. When the node gives none, they fall back
 * to the context's current values. pageContent only logs an error and returns an empty node list.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.positioner.Positioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;

import org.mozilla.javascript.NativeObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsLayout extends NativeObject {

	private static final Logger logger = LoggerFactory.getLogger(JsLayout.class);
	
	private FlattenerContext flattenerContext;
	
	public JsLayout(FlattenerContext flattenerContext) {
		this.flattenerContext=flattenerContext;
			defineFunctionProperties(new String[] { "absPage" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "absPageSpan" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "h" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "page" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "pageContent" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "pageCount" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "pageSpan" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "sheet" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "sheetCount" }, JsLayout.class, READONLY);
			defineFunctionProperties(new String[] { "w" }, JsLayout.class, READONLY);
	}

	public Object pageCount() {
		return flattenerContext.getPageCount();
	}

	public Object sheetCount() {
		return flattenerContext.getSheetCount();
	}

	public Object page(Object currentElement) {
		Integer pageNumber = null;
		if (currentElement instanceof Positioner) {
			pageNumber = ((Positioner) currentElement).getStartPageNumber();
		}
		// The node's start page wins; otherwise the page currently being laid out is used.
		return pageNumber != null ? pageNumber : flattenerContext.getCurrentPageNumber();
	}

	public Object sheet(Object currentElement) {
		Integer sheetNumber = null;
		if (currentElement instanceof Positioner) {
			sheetNumber = ((Positioner) currentElement).getStartSheetNumber();
		}
		// Unlike page, the result is one less than the stored number: a start sheet of 3 returns
		// 2.
		return (sheetNumber != null ? sheetNumber : flattenerContext.getCurrentSheetNumber()) - 1;
	}

	public Object absPage(Object currentElement) {
		Integer pageNumber = null;
		if (currentElement instanceof Positioner) {
			pageNumber = ((Positioner) currentElement).getStartAbsPageNumber();
		}
		return pageNumber != null ? pageNumber : flattenerContext.getCurrentAbsPageNumber();
	}

	/**
	 * Inclusive span: start 2 and end 4 give 3. A Positioner missing either number, or any other
	 * non-null object, gives -1, while null gives 1. absPageSpan does the same with absolute page
	 * numbers.
	 */
	public Object pageSpan(Object currentElement) {
		if (currentElement instanceof Positioner) {
			Integer startPageNumber = ((Positioner) currentElement).getStartPageNumber();
			Integer endPageNumber = ((Positioner) currentElement).getEndPageNumber();
			if (endPageNumber != null && startPageNumber != null) {
				return endPageNumber - startPageNumber + 1;
			} 
		}
		return currentElement == null ? 1 : -1;
	}

	public Object absPageSpan(Object currentElement) {
		if (currentElement instanceof Positioner) {
			Integer startPageNumber = ((Positioner) currentElement).getStartAbsPageNumber();
			Integer endPageNumber = ((Positioner) currentElement).getEndAbsPageNumber();
			if (endPageNumber != null && startPageNumber != null) {
				return endPageNumber - startPageNumber + 1;
			} 
		}
		return currentElement == null ? 1 : -1;
	}

	public Object pageContent() {
		logger.error("pageContent js function is not implemented");
		return new RhinoJsNodeList();
	}
	
	/**
	 * A node list is reduced to its first item. The width is a clone of the content area with
	 * margins removed, so the node's own area is untouched. Without a usable node or area it
	 * defaults to 1. For any unit other than pt, the point value is divided by what
	 * parsePxInCmMmPcToPt gives for one of that unit: if that is 72, a 144pt width gives 2.
	 */
	public Object w(Object node, Object measurement) {
		Float w = null;
		if (node instanceof RhinoJsNodeList) {
			node = ((RhinoJsNodeList) node).item(0);
		}
		if (node instanceof Positioner && ((Positioner) node).contentArea != null) {
			XFARectangle contentAreaClone = ((Positioner) node).getContentArea().clone();
			((Positioner) node).unapplyMargins(contentAreaClone);
			w = contentAreaClone.getWidth();
		}
		if (w == null) {
			w = 1f;
		}
		if (! "pt".equals(measurement)) {
			w = 1f / CssUtils.getInstance().parsePxInCmMmPcToPt("1", measurement.toString()) * w;
		}
		return w;
	}

	/**
	 * Same steps as w, using the margin-free content area's height.
	 */
	public Object h(Object node, Object measurement) {
		Float h = null;
		if (node instanceof RhinoJsNodeList) {
			node = ((RhinoJsNodeList) node).item(0);
		}
		if (node instanceof Positioner && ((Positioner) node).contentArea != null) {
			XFARectangle contentAreaClone = ((Positioner) node).getContentArea().clone();
			((Positioner) node).unapplyMargins(contentAreaClone);
			h = contentAreaClone.getHeight();
		}
		if (h == null) {
			h = 1f;
		}
		if (! "pt".equals(measurement)) {
			h = 1f / CssUtils.getInstance().parsePxInCmMmPcToPt("1", measurement.toString()) * h;
		}
		return h;
	}
	
}
