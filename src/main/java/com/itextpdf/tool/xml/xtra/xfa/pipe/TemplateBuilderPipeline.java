/*
 * Builds the XFA template DOM from parse events and sends rich text blocks through a nested CSS
 * and HTML pipeline, collecting the resulting Elements for each block. State for each context
 * lives in an XFAFlattenerData made in init. While isRichText() holds, getNext(context) routes
 * events to the rich text pipeline, and otherwise to the plain next pipeline. open records the
 * template root, version and legacy flag, passes locale attributes down and detects rich text.
 * close derives data references, attaches the collected Elements to the block and, when an
 * IHrefResolver is set, parses external XDP fragments named by usehref.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.text.Element;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.css.CssFilesImpl;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver;
import com.itextpdf.tool.xml.css.XfaCssInheritanceRules;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.ctx.ObjectContext;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;
import com.itextpdf.tool.xml.xtra.xfa.XFAWorker;
import com.itextpdf.tool.xml.xtra.xfa.resolver.HrefReference;
import com.itextpdf.tool.xml.xtra.xfa.resolver.IHrefResolver;
import com.itextpdf.tool.xml.xtra.xfa.tags.RichTextTags;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a pipeline that creates an XFA template DOM from the input, while in the same time collecting
 * all the {@link Element} objects resulting from the template content processing from the special
 * <i>xfa-rich-text</i> pipelines that are defined in this class.
 */
public class TemplateBuilderPipeline extends AbstractPipeline<ObjectContext<XFAFlattenerData>> {
	
	static final Logger logger = LoggerFactory.getLogger(TemplateBuilderPipeline.class);
	
	/**
	 * Namespace prefix; the text after it, up to the last character, is parsed as the template
	 * version.
	 */
	private static final String XfaSchema = "http://www.xfa.org/schema/xfa-template/";

	private final Pipeline<?> richTextPipeline;
	private IHrefResolver hrefResolver;
	/**
	 * Set from the template namespace or the originalXFAVersion processing instruction; xfaVersion
	 * stays 3.3 until one of them is seen.
	 */
	private boolean legacyPlusPrint = false;
	private float xfaVersion = 3.3f;

	public TemplateBuilderPipeline(CssAppliers cssAppliers) {
		super(null);
		HtmlPipelineContext hpc = new HtmlPipelineContext(cssAppliers);
		// The chain built below is CssResolverPipeline, then HtmlPipeline, then
		// LocalContextElementHandlerPipeline; close depends on this order when it reaches the
		// element list two getNext() steps down.
		hpc.setAcceptUnknown(true)
			.setTagFactory(RichTextTags.getRichTextTagProcessorFactory());

		// the rich text pipeline stops here and keeps the Element generated
		// by the processing in a local context list
		richTextPipeline = new CssResolverPipeline(
			new StyleAttrCSSResolver(
					new XfaCssInheritanceRules(),
					new CssFilesImpl(), CssUtils.getInstance()),
			new HtmlPipeline(hpc, new LocalContextElementHandlerPipeline(null)));
		
		hrefResolver = null;
	}

	public TemplateBuilderPipeline(CssAppliers cssAppliers, IHrefResolver hrefResolver) {
		this(cssAppliers);
		
		this.hrefResolver = hrefResolver;
	}
	
	@Override
	public Pipeline<?> open(WorkerContext context, Tag t,
			ProcessObject po) throws PipelineException {
		String tag = t.getName();
		if (tag.charAt(0) == '?') // "?originalXFAVersion"
			this.processInstruction(t);
		XFAFlattenerData flattenerData = getLocalContext(context).get();
		if ("template".equalsIgnoreCase(tag)) {
			// Only the first template tag becomes the DOM root; later ones are not used for the
			// root or for the version check.
			if (flattenerData.getTemplateDom() == null) {
				flattenerData.setTemplateDom((XFATemplateTag)t);
				
				if (t.getAttributes() != null) {
					String xmlns = t.getAttributes().get("xmlns");
					if (xmlns != null && xmlns.startsWith(XfaSchema)) {
						xfaVersion = this.getVersionFromUrl(xmlns);
						legacyPlusPrint = xfaVersion < 2.5f;
					}
				}
			}
		}
		else if ("subform".equalsIgnoreCase(tag) || "subformSet".equalsIgnoreCase(tag) || "field".equalsIgnoreCase(tag) ||
				"draw".equalsIgnoreCase(tag) || "exclGroup".equalsIgnoreCase(tag) || "area".equalsIgnoreCase(tag)) {
			// process locale
			if (t instanceof XFATemplateTag) {
				Map<String, String> attributes = t.getAttributes();
				// Copies the parent's locale only when this tag has none; parents open first, so a
				// locale set high up reaches nested containers one level at a time.
				if (!attributes.containsKey("locale") && t.getParent() != null && t.getParent().getAttributes().containsKey("locale")) {
					// add locale attribute from the parent
					t.getAttributes().put("locale", t.getParent().getAttributes().get("locale"));
				}
			}
		}
		else if ("text/html".equalsIgnoreCase(t.getAttributes().get("contentType"))) {
			// rich text detected
			flattenerData.setRichTextBlockTag(t);
			// Calls init on each stage of the rich text chain in turn, each call returning the
			// next stage until one returns null; every block so starts with fresh local contexts,
			// including an empty Element list.
			Pipeline<?> rtp = flattenerData.getRichTextPipeline();
			while (null != (rtp = rtp.init(context)));
		}
		else if (flattenerData.getRichTextBlockTag() == t.getParent() &&
				("http://www.w3.org/1999/xhtml".equals(t.getAttributes().get("xmlns")) ||
				"xhtml".equals(t.getNameSpace()))) {
			// found an HTML root tag in the right position - this can be wrong,
			// but another occurrence might come subsequently
			flattenerData.setRichTextHtmlRootTag(t);
		}
		return getNext(context);
	}

	@Override
	public Pipeline<?> content(WorkerContext context, Tag t, String content,
			ProcessObject po) throws PipelineException {
		if (t instanceof XFATemplateTag) {
			if(content.trim().length() > 0) // we don't want to add whitespace only contents in the template dom
				((XFATemplateTag) t).addContent(content);
		}
		return getNext(context);
	}

	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		String tag = t.getName();
		if ("subform".equalsIgnoreCase(tag) || "field".equalsIgnoreCase(tag) ||
				"draw".equalsIgnoreCase(tag) || "exclGroup".equalsIgnoreCase(tag) || "area".equalsIgnoreCase(tag) || "subformSet".equalsIgnoreCase(tag)) {
			if (t instanceof XFATemplateTag) {
				String dataRef = null;
				Map<String, String> attributes = t.getAttributes();
				if (attributes != null)
					dataRef = attributes.get("name"); // By default the dataRef is the same as field name
				// The name attribute is the default reference; a bind child with match="dataRef"
				// replaces it, keeping its raw ref as the full reference and the result of
				// XFAUtil.checkSomExpression as dataRef.
				String refValue = dataRef;
				Tag bindTag = ((XFATemplateTag)t).getBind();
				if (bindTag != null) {
					attributes = bindTag.getAttributes();
					if (attributes != null) {
						String matchValue = attributes.get("match");
						if (matchValue != null && matchValue.equals("dataRef")) {
							refValue = attributes.get("ref");
							dataRef = XFAUtil.checkSomExpression(refValue);
						}
					}
				}
				((XFATemplateTag) t).setDataRef(dataRef);
				((XFATemplateTag) t).setFullDataRef(refValue);
			}
		}
		else if ("text/html".equalsIgnoreCase(t.getAttributes().get("contentType"))) {
			// end of rich text block
			this.getLocalContext(context).get().setRichTextBlockTag(null);
			
			// The block tag is cleared first so getNext(context) stops routing to the rich text
			// chain; the Elements the last stage gathered since the init at open are then attached
			// to this tag.
			List<com.itextpdf.text.Element> list =
				((LocalContextElementHandlerPipeline)getLocalContext(context).get().getRichTextPipeline().getNext().getNext()).getLocalContext(context).get();
				((XFATemplateTag) t).addRichTextList(list);
		}
		if (hrefResolver != null) {
			// process subform fragment if any - a subform contents would have been replaced by that fragment's contents
			final String NOT_LOADED = null;
			String currentXdpPath, usehrefValue;
			usehrefValue = NOT_LOADED;
			HrefReference hrefReference = null;
			// even with the hrefResolver being present, some subforms will not have usehref values
			// and if there is no usehref there is no reference
			if (t.getAttributes() != null) {
				usehrefValue = t.getAttributes().get("usehref");
			}
			if (usehrefValue != NOT_LOADED)
				hrefReference = new HrefReference(usehrefValue);
			// if there is a hrefReference, process external XDP fragment
			XFAWorker worker = null;
			if (hrefReference != null) {
				currentXdpPath = hrefResolver.getCurrentXdpPath();
				try {
					// The worker gets this pipeline, the tag and the reference's SOM expression;
					// the fragment file found by the resolver is parsed with it while the
					// resolver's current path points at that file.
					worker = new XFAWorker(this, t, hrefReference.getSomExpression());
					// the current tag is unset just for the part the xdp usehref worker is running
					XFAWorker.getWorkerContext().setCurrentTag(null);
					XMLParser parser = new XMLParser(false, worker);
					String path = hrefResolver.resolve(hrefReference.getPath());
					hrefResolver.setCurrentXdpPath(path);
					parser.parse(new BufferedInputStream(new FileInputStream(new File(path))), true);
				}
				catch (Exception exc) {
					// Failures are logged and not rethrown, so processing of the main document
					// goes on.
					if (logger.isErrorEnabled()) {
						logger.error("External XDP fragment processing failed: " + exc.getLocalizedMessage() + "\n" + "usehref: " + usehrefValue, exc);
					}
				} finally {
					// Restores the enclosing document's path for later resolution, puts the
					// current tag back once a worker was created, and resets the SOM expression.
					hrefResolver.setCurrentXdpPath(currentXdpPath);
					if (worker != null) {
						XFAWorker.getWorkerContext().setCurrentTag(t);
					}
					hrefReference.getSomExpression().init();
				}
			}
		}
		return getNext(context);
	}
	
	/**
	 * Routes to the shared rich text pipeline while a block tag is set and exactly one HTML root
	 * tag has been seen in it; otherwise to the plain next pipeline.
	 */
	public Pipeline<?> getNext(WorkerContext context) throws PipelineException{
		XFAFlattenerData xfaFlattenerData = getLocalContext(context).get();
		if (xfaFlattenerData.isRichText()) {
			return xfaFlattenerData.getRichTextPipeline();
		}
		return getNext();
	}

	@Override
	public Pipeline<?> init(WorkerContext context) throws PipelineException {
		// Each context gets its own XFAFlattenerData, but all of them share the one rich text
		// pipeline built in the constructor.
		XFAFlattenerData flattenerData = new XFAFlattenerData();
		flattenerData.setRichTextPipeline(richTextPipeline);
		context.put(getContextKey(), new ObjectContext<XFAFlattenerData>(flattenerData));
		return super.init(context);
	}
	
	public boolean isLegacyPlusPrint() {
		return legacyPlusPrint;
	}

	public float getXfaVersion() {
		return xfaVersion;
	}

	/**
	 * A flag key must be "LegacyPlusPrint:" plus one character, 17 in all; a 0 or 1 there decides
	 * the flag and ends the scan. A key starting with the template namespace sets the version and
	 * derives the flag from it. With no attributes the flag stays false.
	 */
	public void processInstruction(Tag t) {
		if ("?originalXFAVersion".equals(t.getName())) {
			legacyPlusPrint = false;
			if (t.getAttributes() == null)
				return;
			for (String key : t.getAttributes().keySet()) {
				if (key.startsWith("LegacyPlusPrint:") && key.length() == "LegacyPlusPrint:0".length()) {
					if (key.charAt("LegacyPlusPrint:0".length() - 1) == '0') {
						legacyPlusPrint = false;
						return;
					}
					else if (key.charAt("LegacyPlusPrint:0".length() - 1) == '1') {
						legacyPlusPrint = true;
						return;
					}
				}
				if (key.startsWith(XfaSchema)) {
					xfaVersion = this.getVersionFromUrl(key);
					legacyPlusPrint = xfaVersion < 2.5f;
				}
			}
		}
	}

	/**
	 * Drops the namespace prefix and the final character, so the namespace followed by 3.3/ yields
	 * 3.3; text that is not a float yields 0, which callers treat as below 2.5.
	 */
	float getVersionFromUrl(String url) {
		float version;
		try {
			version = Float.parseFloat(url.substring(XfaSchema.length(), url.length() - 1));
		} catch (NumberFormatException exc) {
			version = 0;
		}

		return version;
	}
}
