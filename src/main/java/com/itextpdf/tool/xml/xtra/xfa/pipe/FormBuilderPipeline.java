/*
 * Extends template building. On open it records the form tag and marks the start of text/html
 * exData blocks and their XHTML root; on close of container tags it works out each tag's data
 * reference. XFAFlattenerData in the local context carries the rich-text block tag and the
 * pipeline between open and close. Closing a text/html exData collects elements from the rich-text
 * handler pipe and attaches them to the tag.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.util.List;
import java.util.Map;

public class FormBuilderPipeline extends TemplateBuilderPipeline {

	public FormBuilderPipeline(CssAppliers cssAppliers) {
		super(cssAppliers);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po)throws PipelineException {
		String tag = t.getName();
		// Processing-instruction tags start with '?'; after processInstruction they still go
		// through the checks below.
		if (tag.charAt(0) == '?'){
			processInstruction(t);
		}
		XFAFlattenerData flattenerData = getLocalContext(context).get();
		if ("form".equalsIgnoreCase(tag)) {
			flattenerData.setTemplateDom((XFATemplateTag)t);
		}   
		else if ("exData".equalsIgnoreCase(tag) && "text/html".equalsIgnoreCase(t.getAttributes().get("contentType"))) {
			flattenerData.setRichTextBlockTag(t);
			// init returns the next pipe, so this loop initializes every pipe in the rich-text
			// chain.
			Pipeline<?> rtp  = flattenerData.getRichTextPipeline();
			while(null!=(rtp=rtp.init(context))); // init rtp pipes
		} else if(flattenerData.getRichTextBlockTag() == t.getParent() && ("http://www.w3.org/1999/xhtml".equals(t.getAttributes().get("xmlns")) || "xhtml".equals(t.getNameSpace()))) {
			flattenerData.setRichTextHtmlRootTag(t);
		}
		return getNext(context);
	}


	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) throws PipelineException {
		String tag = t.getName();
		if ("subform".equalsIgnoreCase(tag)||"field".equalsIgnoreCase(tag)||"draw".equalsIgnoreCase(tag)||"exclGroup".equalsIgnoreCase(tag)||"area".equalsIgnoreCase(tag)||"subformSet".equalsIgnoreCase(tag)) {
			if(t instanceof XFATemplateTag) {
				Map<String, String> attributes = t.getAttributes();
				// dataRef defaults to the name attribute. When bind has match="dataRef", the raw
				// ref becomes the full data reference and checkSomExpression's result replaces
				// dataRef: name="f" with ref="$.a.b" gives fullDataRef "$.a.b".
				String dataRef = null;
				if (attributes != null) {
					dataRef = attributes.get("name");
				}
				String refValue =dataRef;
				Tag bindTag = ((XFATemplateTag)t).getBind();
				if(bindTag != null) {
					attributes = bindTag.getAttributes();
					if(attributes != null ) {
						String matchValue = attributes.get("match");
						if(matchValue != null && matchValue.equals("dataRef")){
							refValue = attributes.get("ref");
							dataRef = XFAUtil.checkSomExpression(refValue);
						}
					}
				}
				((XFATemplateTag)t).setDataRef(dataRef);
				((XFATemplateTag)t).setFullDataRef(refValue);
			}
		} else if ("exData".equalsIgnoreCase(tag) && "text/html".equalsIgnoreCase(t.getAttributes().get("contentType"))) {
			 // Clearing the block tag ends the block, so later tags are no longer taken as its
			 // XHTML root.
			 getLocalContext(context).get().setRichTextBlockTag(null);
	    	 // The handler pipe sits two getNext steps after the head of the rich-text chain and
	    	 // holds the elements built inside the block.
	    	 List<Element> list = ((LocalContextElementHandlerPipeline)getLocalContext(context).get().getRichTextPipeline().getNext().getNext()).getLocalContext(context).get();
	    	 ((XFATemplateTag) t).addRichTextList(list);
		}
		return getNext(context);
	}

}
