/*
 * Runs XML parsing of XFA content through a chain of pipelines. parseTemplatePart builds a tag
 * tree and returns its first tag. parseRichTextPart passes rich text through CSS and HTML
 * pipelines and collects the resulting elements. A worker made with a parent tag and SomExpression
 * grafts a matched fragment onto that parent. startElement and endElement track the current tag in
 * the worker context returned by getLocalWC, and they walk the pipeline chain through open and
 * close.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import com.itextpdf.text.Element;
import com.itextpdf.text.FontProvider;
import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.css.CssFilesImpl;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.css.StyleAttrCSSResolver;
import com.itextpdf.tool.xml.css.XfaCssInheritanceRules;
import com.itextpdf.tool.xml.css.apply.XFAChunkCssApplier;
import com.itextpdf.tool.xml.css.apply.XFACssAppliersImpl;
import com.itextpdf.tool.xml.exceptions.LocaleMessages;
import com.itextpdf.tool.xml.exceptions.RuntimeWorkerException;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;
import com.itextpdf.tool.xml.xtra.xfa.pipe.LocalContextElementHandlerPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.TemplateBuilderPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.XFAHtmlPipeline;
import com.itextpdf.tool.xml.xtra.xfa.resolver.SomExpression;
import com.itextpdf.tool.xml.xtra.xfa.tags.RichTextTags;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A worker for the parsing process for XFA(Xml Form Architecture).
 *
 */
public class XFAWorker extends XMLWorker {
	static final Logger logger = LoggerFactory.getLogger(XFAWorker.class);

	protected SomExpression somExpession;
	protected Tag parentTag;
	protected Tag currentFragmentTag;
	protected Tag rootParsedTag;

	public XFAWorker(Pipeline<?> pipeline) {
		// Passes false as parseHtml, so endElement compares tag names exactly as written, without
		// lowercasing.
		super(pipeline, false);
	}

	public XFAWorker(Pipeline<?> pipeline, Tag parentTag, SomExpression somExpression) {
		this(pipeline);
		this.parentTag = parentTag;
		this.somExpession = somExpression;
	}

	@Override
	public void init() {
		Pipeline<?> p = rootpPipe;
		// Only a worker without a parent tag initialises the pipelines. Each init returns the next
		// pipeline or null, so the empty loop walks the whole chain.
		if (this.parentTag == null) {
			try {
				while ((p = p.init(getLocalWC())) != null);
			} catch (PipelineException e) {
				throw new RuntimeWorkerException(e);
			}
		}
	}

	@Override
	protected XFATemplateTag createTag(String tag,
			Map<String, String> attrs, String currentNamespaceUri) {
		return new XFATemplateTag(tag, attrs, currentNamespaceUri);
	}

	/**
	 * Does nothing.
	 *
	 * @see com.itextpdf.tool.xml.XMLWorker#close()
	 */
	@Override
	public void close() {
	}

	public static WorkerContext getWorkerContext() {
		// Static access to the same context the instance methods reach through getLocalWC. Callers
		// read results from it and close it with closeWorkerContext.
		return XMLWorker.getLocalWC();
	}

	public static void closeWorkerContext() {
		XMLWorker.closeLocalWC();
	}

	public static Tag parseTemplatePart(InputStream templateStream, Charset charset) throws IOException {
		// The builder gets a null next pipeline, so it is the only stage. The result is
		// rootParsedTag, which is the first tag opened during the parse.
		TemplateBuilderPipeline pipeline = new TemplateBuilderPipeline(null);
		XFAWorker worker = new XFAWorker(pipeline);
		XMLParser parser = new XMLParser(false, worker);
		parser.parse(templateStream, charset);
		return worker.rootParsedTag;
	}

	public static class RichTextParseResult {
		protected Tag richTextRootTag;
		protected List<Element> richTextElements;

		public RichTextParseResult(Tag richTextRootTag, List<Element> richTextElements) {
			this.richTextRootTag = richTextRootTag;
			this.richTextElements = richTextElements;
		}

		public Tag getRichTextRootTag() {
			return richTextRootTag;
		}

		public List<Element> getRichTextElements() {
			return richTextElements;
		}
	}

	public static RichTextParseResult parseRichTextPart(InputStream richTextStream, FontProvider fontProvider, Charset charset)
			throws IOException, PipelineException {
		CssAppliers cssAppliers = new XFACssAppliersImpl();
		cssAppliers.setChunkCssAplier(new XFAChunkCssApplier(fontProvider));
		HtmlPipelineContext hpc = new HtmlPipelineContext(cssAppliers);
		hpc.setAcceptUnknown(true).setTagFactory(RichTextTags.getRichTextTagProcessorFactory());
		CssResolverPipeline pipeline = new CssResolverPipeline(new StyleAttrCSSResolver(
				new XfaCssInheritanceRules(), new CssFilesImpl(), CssUtils.getInstance()),
				new XFAHtmlPipeline(hpc, new LocalContextElementHandlerPipeline(null)));
		XFAWorker worker = new XFAWorker(pipeline);
		XMLParser parser = new XMLParser(false, worker);
		parser.parse(richTextStream, charset);

		// These casts rely on the chain built above: CssResolverPipeline, then XFAHtmlPipeline,
		// then LocalContextElementHandlerPipeline. The elements are read from the last stage's
		// local context within the current worker context.
		XFAHtmlPipeline htmlPipeline = (XFAHtmlPipeline) pipeline.getNext();
		List<Element> list = ((LocalContextElementHandlerPipeline)htmlPipeline.getNext()).getLocalContext(getWorkerContext()).get();
		return new RichTextParseResult(htmlPipeline.getRootTag(), list);
	}

	@Override
	public void startElement(String tag, Map<String, String> attrs,
			String currentNamespaceUri) {
		Tag t = createTag(tag, attrs, currentNamespaceUri);
		WorkerContext ctx = getLocalWC();
		// The new tag is attached under the current tag when one exists. The first tag of the
		// parse has no current tag, so it becomes rootParsedTag below.
		if (null != ctx.getCurrentTag()) {
			ctx.getCurrentTag().addChild(t);
		}
		ctx.setCurrentTag(t);
		if(this.rootParsedTag == null) {
			this.rootParsedTag = t;
		}
		// Each matching tag pops one step of the SOM path. With two steps, the first match leaves
		// one step and the second leaves zero, which marks the fragment's target tag.
		if (this.somExpession != null && this.somExpession.matchAndPop((XFATemplateTag) t)) {
			if (this.somExpession.getNodePath().size() == 0) {
				this.currentFragmentTag = t;

				// The parent's children are replaced by the fragment's content. Its attributes
				// merge with the parent's own values kept, since a fragment value is copied only
				// where the parent has none.
				this.parentTag.getChildren().clear();
				for (Map.Entry<String, String> attribute : t.getAttributes().entrySet()) {
					if (this.parentTag.getAttributes().get(attribute.getKey()) == null) {
						this.parentTag.getAttributes().put(attribute.getKey(), attribute.getValue());
					}
				}
				((XFATemplateTag) this.parentTag).setBind(null);

				// Later children of the fragment attach to parentTag instead of to t. The
				// pipelines below are still opened with t itself.
				ctx.setCurrentTag(this.parentTag);

				if (logger.isDebugEnabled()) {
					logger.debug("Usehref: " + this.currentFragmentTag.getAttributes().get("name") + " resolved!");
				}
			}
		}
		// pipe
		Pipeline<?> wp = rootpPipe;
		ProcessObject po = new ProcessObject();
		try {
			while (null != (wp = wp.open(ctx, t, po)))
				;
		} catch (PipelineException e) {
			throw new RuntimeWorkerException(e);
		}
	}

	/**
	 * @see com.itextpdf.tool.xml.XMLWorker#endElement(java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String tag, String currentNamespaceUri) {
		String thetag = null;
		if (this.parseHtml) {
			thetag = tag.toLowerCase();
		}
		else {
			thetag = tag;
		}
		WorkerContext ctx = getLocalWC();
		if (null != ctx.getCurrentTag()
				&& !thetag.equals(ctx.getCurrentTag().getName())) {
			throw new RuntimeWorkerException(String.format(LocaleMessages
					.getInstance().getMessage("tag.invalidnesting"), thetag,
					ctx.getCurrentTag().getName()));
		}

		// While parentTag stands in for the fragment, the current tag switches back to the
		// fragment tag. The pipelines then close the fragment, and the finally step moves to the
		// fragment's parent instead of parentTag's.
		if (this.parentTag == ctx.getCurrentTag()) {
			ctx.setCurrentTag(this.currentFragmentTag);
		}

		Pipeline<?> wp = rootpPipe;
		ProcessObject po = new ProcessObject();
		try {
			while (null != (wp = wp.close(ctx, ctx.getCurrentTag(), po)))
				;
		} catch (PipelineException e) {
			throw new RuntimeWorkerException(e);
		} finally {
			// The current tag moves up to its parent even when a pipeline throws, which keeps the
			// context's position consistent for the tags that follow.
			if (null != ctx.getCurrentTag()) {
				ctx.setCurrentTag(ctx.getCurrentTag().getParent());
			}
		}
	}

	@Override
	protected boolean ignoreCdata() {
		// Returns false so CDATA sections reach the pipelines instead of being ignored.
		return false;
	}

}
