/*
 * Per-worker state for DataPipeline: whether an XHTML element in the data is being read, and the
 * pipeline chain that receives events during that time.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.CustomContext;
import com.itextpdf.tool.xml.Pipeline;

public class DataContext implements CustomContext {

	/**
	 * True from the open to the close of an XHTML element in the data; DataPipeline.getNext reads
	 * it to choose where events go.
	 */
	private boolean isRichText = false;
	private Pipeline<?> richTextPipeline;
	
	public void setIsRichText(boolean b) {
		this.isRichText = b;
	}
	
	public boolean isRichText() {
		return isRichText;
	}

	public Pipeline<?> getRichTextPipeline() {
		return richTextPipeline;
	}

	public void setRichTextPipeline(Pipeline<?> richTextPipeline) {
		this.richTextPipeline = richTextPipeline;
	}
	

}
