package com.itextpdf.tool.xml.xtra.xfa.tags;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.css.apply.XFAChunkCssApplier;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.TagProcessor;
import com.itextpdf.tool.xml.pdfelement.XFAParagraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tag processors for the XHTML subset of XFA rich text: paragraphs (p), inline tags (span, b, i, u,
 * sup, sub, a), line breaks (br), lists (ol, ul, li) and the body and html containers.
 */
public class RichTextTags {

	/**
	 * Returns a new set of tag processors, by lower-case tag name, for
	 * {@link com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext#setTagFactory(Map)}.
	 */
	public static Map<String, TagProcessor> getRichTextTagProcessorFactory() {
		Map<String, TagProcessor> processors = new HashMap<String, TagProcessor>();
		TagProcessor span = new RichTextSpan();
		for (String tag : new String[] {"span", "b", "i", "u", "sup", "sub", "a"}) {
			processors.put(tag, span);
		}
		processors.put("p", new RichTextParagraph());
		processors.put("br", new RichTextBreak());
		TagProcessor list = new RichTextList();
		processors.put("ol", list);
		processors.put("ul", list);
		processors.put("li", new RichTextListItem());
		TagProcessor body = new RichTextBody();
		processors.put("body", body);
		processors.put("html", body);
		return processors;
	}

	/**
	 * Adds the elements to the phrase; the parts of an inline (non-paragraph) phrase are added one by one,
	 * so that they become direct parts of the paragraph.
	 */
	static void addFlattened(Phrase phrase, List<Element> elements) {
		for (Element e : elements) {
			if (e instanceof Phrase && !(e instanceof Paragraph)) {
				for (Element part : (Phrase) e) {
					phrase.add(part);
				}
			} else {
				phrase.add(e);
			}
		}
	}

	/**
	 * A p tag: its text is handled as in a span, and on close everything becomes one
	 * {@link XFAParagraph} carrying the tag's CSS as user styles and the paragraph properties the CSS sets
	 * (alignment, line height, margins, indent).
	 */
	static class RichTextParagraph extends RichTextSpan {

		@Override
		public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
			XFAParagraph p = new XFAParagraph(Float.NaN);
			addFlattened(p, currentContent);
			Map<String, String> css = tag.getCSS();
			p.setUserStyles(new HashMap<String, String>(css));
			p.setApiVersion(getApiVersion(tag));

			String align = css.get("text-align");
			if ("center".equalsIgnoreCase(align)) {
				p.setAlignment(Element.ALIGN_CENTER);
			} else if ("right".equalsIgnoreCase(align)) {
				p.setAlignment(Element.ALIGN_RIGHT);
			} else if ("justify".equalsIgnoreCase(align)) {
				p.setAlignment(Element.ALIGN_JUSTIFIED);
			} else if ("left".equalsIgnoreCase(align)) {
				p.setAlignment(Element.ALIGN_LEFT);
			}

			CssUtils utils = CssUtils.getInstance();
			String lineHeight = css.get("line-height");
			if (lineHeight != null && !"normal".equalsIgnoreCase(lineHeight)) {
				if (utils.isRelativeValue(lineHeight)) {
					String fontSize = css.get("font-size");
					float size = fontSize != null && !utils.isRelativeValue(fontSize) ? utils.parsePxInCmMmPcToPt(fontSize) : XFAChunkCssApplier.DEFAULT_FONT_SIZE;
					p.setLeading(utils.parseRelativeValue(lineHeight, size));
				} else if (Character.isDigit(lineHeight.charAt(lineHeight.length() - 1))) {
					// a bare number multiplies the font size
					p.setMultipliedLeading(Float.valueOf(utils.parsePxInCmMmPcToPt(lineHeight)));
				} else {
					p.setLeading(utils.parsePxInCmMmPcToPt(lineHeight));
				}
			}
			if (css.containsKey("margin-left")) {
				p.setIndentationLeft(utils.parsePxInCmMmPcToPt(css.get("margin-left")));
			}
			if (css.containsKey("margin-right")) {
				p.setIndentationRight(utils.parsePxInCmMmPcToPt(css.get("margin-right")));
			}
			if (css.containsKey("margin-top")) {
				p.setSpacingBefore(utils.parsePxInCmMmPcToPt(css.get("margin-top")));
			}
			if (css.containsKey("margin-bottom")) {
				p.setSpacingAfter(utils.parsePxInCmMmPcToPt(css.get("margin-bottom")));
			}
			if (css.containsKey("text-indent")) {
				float indent = utils.parsePxInCmMmPcToPt(css.get("text-indent"));
				if (indent < 0) {
					// a hanging indent: the other lines move right by the same amount
					p.setIndentationLeft(p.getIndentationLeft() - indent);
				}
				p.setFirstLineIndent(indent);
			}
			List<Element> l = new ArrayList<Element>(1);
			l.add(p);
			return l;
		}

		/** The xfa:APIVersion attribute of the tag or of its nearest ancestor that has one. */
		private static String getApiVersion(Tag tag) {
			for (Tag t = tag; t != null; t = t.getParent()) {
				for (Map.Entry<String, String> attribute : t.getAttributes().entrySet()) {
					if (attribute.getKey().endsWith("APIVersion")) {
						return attribute.getValue();
					}
				}
			}
			return null;
		}
	}

	/**
	 * An ol or ul tag: its list items become one {@link com.itextpdf.text.List}, each item with its
	 * symbol, a bullet or its number. Text directly in the list is dropped.
	 */
	static class RichTextList extends TagProcessor {

		@Override
		public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
			boolean ordered = "ol".equalsIgnoreCase(tag.getName());
			com.itextpdf.text.List list = new com.itextpdf.text.List();
			int number = 1;
			for (Element e : currentContent) {
				if (e instanceof ListItem) {
					String symbol = ordered ? (number++) + ". " : "\u2022 ";
					try {
						((ListItem) e).setListSymbol((Chunk) getCssAppliers().apply(new Chunk(symbol), tag, getHtmlPipelineContext(ctx)));
					} catch (NoCustomContextException exc) {
						throw new RuntimeWorkerException(exc);
					}
					list.add(e);
				} else if (e instanceof com.itextpdf.text.List) {
					list.add(e);
				}
			}
			List<Element> l = new ArrayList<Element>(1);
			l.add(list);
			return l;
		}
	}

	/** An li tag: its text is handled as in a span, and on close everything becomes one {@link ListItem}. */
	static class RichTextListItem extends RichTextSpan {

		@Override
		public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
			ListItem item = new ListItem();
			addFlattened(item, currentContent);
			List<Element> l = new ArrayList<Element>(1);
			l.add(item);
			return l;
		}
	}

	/**
	 * A body or html tag: passes on what its children produced. Text directly in it (other than white
	 * space between blocks) becomes an inline phrase.
	 */
	static class RichTextBody extends RichTextSpan {

		@Override
		public List<Element> content(WorkerContext ctx, Tag tag, String content) {
			if (content.trim().length() == 0) {
				return new ArrayList<Element>(0);
			}
			return currentContentToParagraph(super.content(ctx, tag, content), false, false, tag, ctx);
		}

		@Override
		public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
			return currentContent;
		}
	}
}
