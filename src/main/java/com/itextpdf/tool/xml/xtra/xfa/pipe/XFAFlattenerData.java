package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

/**
 * A class to assist with the template building done by {@link TemplateBuilderPipeline} and perform
 * any task needed.
 */
public class XFAFlattenerData {
	private XFATemplateTag templateDom;
	private Tag richTextBlockTag;
	private Tag richTextHtmlRootTag;
	private boolean oneHtmlRootTagAdded;
	private Pipeline<?> richTextPipeline;

	public void setTemplateDom(XFATemplateTag root) {
		this.templateDom = root;
	}

	public XFATemplateTag getTemplateDom() {
		return this.templateDom;
	}
	
	/**
	 * Returns the rich text tag (text/html) detected. Used in conjunction with {@link #setRichTextHtmlRootTag(Tag)} to define
	 * a rich text status for the current document fragment.
	 * @return the rich text block tag, or null when outside a rich text block
	 */
	public Tag getRichTextBlockTag() {
		return richTextBlockTag;
	}

	public void setRichTextBlockTag(Tag richTextBlockTag) {
		if (richTextBlockTag != null)
			this.oneHtmlRootTagAdded = false;
		if (richTextBlockTag != null)
			this.richTextHtmlRootTag = null;
		
		this.richTextBlockTag = richTextBlockTag;
	}
	
	/**
	 * Defines the first root HTML tag within a XFA rich text (text/html) block.
	 * Used in conjunction with {@link #setRichTextBlockTag(Tag)} to define
	 * a rich text status for the current document fragment.
	 * @param htmlRootTag the HTML root tag found within the rich text block
	 */
	public void setRichTextHtmlRootTag(Tag htmlRootTag) {
		if (this.richTextHtmlRootTag != null)
			this.oneHtmlRootTagAdded = true;
		else
			this.richTextHtmlRootTag = htmlRootTag;
	}
	
	public boolean isRichText() {
		return (this.richTextBlockTag != null && this.richTextHtmlRootTag != null && !this.oneHtmlRootTagAdded);
	}
	
	/**
	 * Returns the pipeline dedicated to the rich text subprocessing of XFA elements.
	 * @return the rich text pipeline
	 */
	public Pipeline<?> getRichTextPipeline() {
		return richTextPipeline;
	}

	public void setRichTextPipeline(Pipeline<?> richTextPipeline) {
		this.richTextPipeline = richTextPipeline;
	}
}
