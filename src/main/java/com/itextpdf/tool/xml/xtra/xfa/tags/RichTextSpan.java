/*
 * Turns rich-text span content into styled chunks. Text takes one of two paths: with an
 * "xfa-tab-count" CSS value it emits that many tab chunks, otherwise it sanitizes whitespace
 * according to the span's style and styles each resulting chunk. On the end tag, an
 * EmbeddedElement is appended when the span has an embed attribute, and the collected content is
 * then passed to currentContentToParagraph.
 */
package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.HTMLUtils;
import com.itextpdf.tool.xml.html.Span;
import com.itextpdf.tool.xml.xtra.xfa.bind.EmbeddedElement;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextSpan extends Span {
	static final float DEFAULT_TAB_WIDTH = 36;
	/**
	 * This is the attribute key under which the last tab chunk carries the span text.
	 */
	public static final String TEXT = "text";
	
	@Override
	public List<Element> content(WorkerContext ctx, Tag tag, String content) {
		// The whole style attribute is compared. So "xfa-spacerun:yes; color:red" still collapses
		// spaces.
		String styleValue = XFAUtil.getAttributeValue("style", tag.getAttributes());
		List<Element> l = new ArrayList<Element>(1);
		Map<String, String> css = tag.getCSS();
		String tabCount = css.get("xfa-tab-count");
		if (tabCount != null) {
			// Integer.parseInt throws on a non-numeric count. A count of 0 or less returns an
			// empty list. A count of "3" gives three tab chunks, and only the third carries the
			// text.
			int count = Integer.parseInt(tabCount);
			for (int i = 0; i < count; i++) {
				Chunk tabbedChunk = new Chunk(Chunk.SPACETABBING);
				if (i == count - 1) {
					// Last tab contains the text, should be last in order to take all the space left.
					HashMap<String, Object> attr = tabbedChunk.getAttributes();
					attr.put(TEXT, content);
					tabbedChunk.setAttributes(attr);
				}
				try {
					// A missing HTML pipeline context is wrapped in a RuntimeWorkerException.
					l.add(getCssAppliers().apply(tabbedChunk, tag, getHtmlPipelineContext(ctx)));
				} catch (NoCustomContextException e) {
					throw new RuntimeWorkerException(e);
				}
			}
			return l;
		} else {
			List<Chunk> sanitizedChunks;
			if(!"xfa-spacerun:yes".equals(styleValue)) { // if 'xfa-spacerun' is not explicitly set to 'yes', then consecutive spacing characters are collapsed to 1 regardless
				sanitizedChunks = HTMLUtils.sanitizeInline(content, false);
			} else {
				sanitizedChunks = HTMLUtils.sanitizeInline(content, true, true);
			}
			for (Chunk sanitized: sanitizedChunks) {
				try {
					l.add(getCssAppliers().apply(sanitized, tag, getHtmlPipelineContext(ctx)));
				} catch (NoCustomContextException e) {
					throw new RuntimeWorkerException(e);
				}
			}
			return l;
		}
	}
	
	@Override
	public List<Element> end(WorkerContext ctx, Tag tag, 
			List<Element> currentContent) {
		
		Map<String, String> attributes = tag.getAttributes();
		if (attributes != null) {
			// Attributes are matched by name suffix, so a prefixed name such as "xfa:embed" also
			// counts.
			String embedValue = findEmbedAttributeValue("embed", attributes);
			if (embedValue != null) {
				EmbeddedElement embedded = new EmbeddedElement(embedValue);
				
				String embedTypeValue = findEmbedAttributeValue("embedType", attributes);
				// A missing type or "som" means a SOM reference. Any other unrecognized value
				// leaves the uri setting untouched.
				if(embedTypeValue == null || "som".equals(embedTypeValue)) {
					embedded.setUri(false);
				} else if("uri".equals(embedTypeValue)) {
					embedded.setUri(true);
				}
				
				String embedModeValue = findEmbedAttributeValue("embedMode", attributes);
				// A missing mode or "formatted" means formatted output. Other unrecognized values
				// leave the raw setting untouched.
				if(embedModeValue == null || "formatted".equals(embedModeValue)) {
					embedded.setRaw(false);
				} else if("raw".equals(embedModeValue)) {
					embedded.setRaw(true);
				}
				
				// A throwaway chunk is styled only so the embedded element can copy the font and
				// chunk attributes that the span's CSS produces.
				Chunk dummy = getCssAppliers().getChunkCssAplier().apply(
						new Chunk("dummy"), tag);
				embedded.setFont(dummy.getFont());
				embedded.setAttributes(dummy.getAttributes());
				
				// The embedded element is appended after the span's existing content, so it comes
				// last.
				currentContent.add(embedded);
			}
		}
		
		return currentContentToParagraph(currentContent, false, true, tag,
				ctx);
	}
	
	
	/**
	 * Returns the value of the first attribute whose name ends with the given name. If several
	 * attributes match, the map's iteration order decides which one wins.
	 */
	private String findEmbedAttributeValue(String nameAttribute, Map<String, String> attributes) {
		for(String attr: attributes.keySet()) {
			if(attr.endsWith(nameAttribute)) {
				return attributes.get(attr);
			}
		}
		return null;
	}
}
