/*
 * Turns an XFA form into a static PDF in one call of flatten. The input is buffered and, if a
 * %PDF- header is found, the XDP is taken from the AcroForm's XFA entry and the images from the
 * Names dictionary; otherwise the bytes are the XDP. The XDP is parsed twice: first for the config
 * packet, then through pipelines that collect template, form, data and locale state into a
 * FlattenerContext shared with the script engine. A saved form state is kept only when its
 * checksum matches. layout then builds the positioner tree, runs the form events and paginates
 * twice, once to count pages and once to draw.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.css.apply.XFAChunkCssApplier;
import com.itextpdf.tool.xml.css.apply.XFACssAppliersImpl;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.xtra.xfa.checksum.XFAChecksumCalculator;
import com.itextpdf.tool.xml.xtra.xfa.checksum.XFANormalizer;
import com.itextpdf.tool.xml.xtra.xfa.config.AppConfig;
import com.itextpdf.tool.xml.xtra.xfa.config.HostConfig;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.ExceptionMessageConstant;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.IncorrectXFAStructureException;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.XFAFlattenerUnexpectedUsageException;
import com.itextpdf.tool.xml.xtra.xfa.font.NoAcroFormFound;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFontProvider;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFontSettings;
import com.itextpdf.tool.xml.xtra.xfa.js.JsXfa;
import com.itextpdf.tool.xml.xtra.xfa.pipe.ConfigPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.DataPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.FormBuilder;
import com.itextpdf.tool.xml.xtra.xfa.pipe.FormBuilderPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.LocalePipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.PdfPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.TemplateBuilderPipeline;
import com.itextpdf.tool.xml.xtra.xfa.pipe.XdpPipeline;
import com.itextpdf.tool.xml.xtra.xfa.positioner.SubFormPositioner;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.resolver.HrefResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.IHrefResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.LocaleResolver;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Flattens an XFA form, carried in a PDF's AcroForm or in an XDP file, into a static PDF.
 * An instance flattens once; the per-run state lives in {@link FlattenerContext}.
 */
public class XFAFlattener {

	/**
	 * Which elements are drawn, by their <code>relevant</code> property.
	 */
	public enum ViewMode {
		SCREEN, PRINT, ALL
	}

	/**
	 * Null unless set; it is passed to the context unchanged, so how a null mode is treated is up
	 * to the context.
	 */
	private ViewMode viewMode;
	/**
	 * Event names that layout runs on the root after docReady, in list order; null means there are
	 * none.
	 */
	private List<String> extraEventList;
	/**
	 * Null unless set; it is handed to XFAFontProvider together with the AcroForm of a PDF input.
	 */
	private XFAFontSettings fontSettings;
	/**
	 * Read by applyProperties and openReader, and for the flag that skips the form-state checksum.
	 */
	private XFAFlattenerProperties flattenerProperties = new XFAFlattenerProperties();
	/**
	 * Handed to the template pipeline, which resolves references through it.
	 */
	private IHrefResolver hrefResolver = new HrefResolver(null);
	/**
	 * Set at the start of flatten, before any input is read, so a run that throws also blocks a
	 * second call.
	 */
	private boolean used = false;

	/**
	 * Each setter returns this so calls can be chained; they only matter before flatten, since
	 * flatten reads the fields once and a second call throws.
	 */
	public XFAFlattener setViewMode(ViewMode viewMode) {
		this.viewMode = viewMode;
		return this;
	}

	public XFAFlattener setExtraEventList(List<String> extraEventList) {
		this.extraEventList = extraEventList;
		return this;
	}

	public XFAFlattener setFontSettings(XFAFontSettings fontSettings) {
		this.fontSettings = fontSettings;
		return this;
	}

	public XFAFlattener setFlattenerProperties(XFAFlattenerProperties flattenerProperties) {
		this.flattenerProperties = flattenerProperties;
		return this;
	}

	public XFAFlattener setHrefResolver(IHrefResolver hrefResolver) {
		this.hrefResolver = hrefResolver;
		return this;
	}

	/**
	 * Flattens the form read from input (a PDF with XFA or an XDP file) and writes the static PDF
	 * to output.
	 */
	public void flatten(InputStream input, OutputStream output) throws IOException, DocumentException {
		if (used) {
			throw new XFAFlattenerUnexpectedUsageException(ExceptionMessageConstant.FLATTENING_COULD_NOT_BE_REPEATED);
		}
		used = true;
		// The whole input is held in memory because it is tested for a PDF header and then read
		// again: parsed twice and cut into packets for the checksum.
		byte[] bytes = XFAUtil.inputStreamToByteArray(input);
		PdfReader reader = null;
		// For XDP input the bytes are used as they are, and reader and xfaImages stay null.
		byte[] xdp = bytes;
		PdfArray xfaImages = null;
		if (isPdf(bytes)) {
			reader = openReader(bytes);
			PdfDictionary acroForm = reader.getCatalog().getAsDict(PdfName.ACROFORM);
			// A PDF without an AcroForm has no XFA to flatten.
			if (acroForm == null) {
				throw new NoAcroFormFound();
			}
			xdp = readXfa(acroForm.getDirectObject(PdfName.XFA));
			PdfDictionary names = reader.getCatalog().getAsDict(PdfName.NAMES);
			// Every missing step (no Names, no XFA images entry, no array) leaves xfaImages null
			// rather than throwing.
			PdfDictionary images = names == null ? null : names.getAsDict(new PdfName(XFAConstants.XFAIMAGES));
			xfaImages = images == null ? null : images.getAsArray(PdfName.NAMES);
		}

		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, output);
		// Version, tagging, PDF/A level, output intent and info entries go to the writer before
		// document.open.
		applyProperties(document, writer);
		document.open();

		// For XDP input there is no AcroForm, so the provider gets null and relies on the font
		// settings.
		XFAFontProvider fontProvider = new XFAFontProvider(reader == null ? null : reader.getAcroForm(), fontSettings);
		// Per-run state shared by the PDF pipeline, the script engine and the form builder; the
		// setters below fill it before any parsing.
		FlattenerContext context = new FlattenerContext(fontProvider, document, xfaImages);
		context.setReader(reader);
		context.setViewMode(viewMode);
		context.setExtraEventList(extraEventList);
		context.setAppConfig(new AppConfig());
		context.setHostConfig(new HostConfig());
		JsXfa jsXfa = new JsXfa(context);

		CssAppliers cssAppliers = new XFACssAppliersImpl();
		// Replaces the default chunk applier, which has no font provider, so rich-text fonts
		// resolve through this document's fonts; the same appliers object goes to the template,
		// form and data pipelines.
		cssAppliers.setChunkCssAplier(new XFAChunkCssApplier(fontProvider));
		LocalePipeline locale = new LocalePipeline(null, Locale.getDefault());
		TemplateBuilderPipeline template = new TemplateBuilderPipeline(cssAppliers, hrefResolver);
		FormBuilderPipeline form = new FormBuilderPipeline(cssAppliers);
		DataPipeline data = new DataPipeline(null, cssAppliers, jsXfa);
		// Dispatches each XDP packet to its pipeline; the PdfPipeline at the end receives the
		// shared context.
		XdpPipeline xdpPipeline = new XdpPipeline(locale, template, form, data, new PdfPipeline(null, context));
		ConfigPipeline config = new ConfigPipeline(null);
		XFATemplateTag templateDom;
		XFATemplateTag formDom = null;
		try {
			// The same bytes are parsed twice, each time with a new worker: first through the
			// config pipeline alone, then through the XDP pipeline that feeds the other packets.
			new XMLParser(false, new XFAWorker(config)).parse(new ByteArrayInputStream(xdp), StandardCharsets.UTF_8);
			new XMLParser(false, new XFAWorker(xdpPipeline)).parse(new ByteArrayInputStream(xdp), StandardCharsets.UTF_8);
			// The pipelines' results are read from this worker context, which must stay open until
			// they are all taken and is released in the finally block.
			WorkerContext workerContext = XFAWorker.getWorkerContext();
			// The short-circuit assigns templateDom only when a template packet was seen; either
			// failure throws, so templateDom is always set past this point.
			if (!xdpPipeline.wasTemplate() || (templateDom = template.getLocalContext(workerContext).get().getTemplateDom()) == null) {
				throw new IncorrectXFAStructureException(ExceptionMessageConstant.TEMPLATE_DOM_COULD_NOT_BE_FOUND);
			}
			context.setLegacyPlusPrint(template.isLegacyPlusPrint());
			context.setXfaVersion(template.getXfaVersion());
			context.setBaseProfile(templateDom.getAttributes().get(XFAConstants.BASE_PROFILE));
			LocaleResolver localeResolver;
			// Without a locale packet a fresh resolver is used, with the JVM's default locale.
			if (xdpPipeline.wasLocale()) {
				localeResolver = locale.getLocalContext(workerContext);
			} else {
				localeResolver = new LocaleResolver();
				localeResolver.setDefaultLocale(Locale.getDefault());
			}
			context.setLocaleResolver(localeResolver);
			context.setConfigResolver(config.getLocalContext(workerContext));
			// The datasets DOM is given to the script engine only when the data pipeline built
			// one.
			if (data.getDatasetsNodeDom() != null) {
				jsXfa.addChild(data.getDatasetsNodeDom());
			}
			// Without a form packet formDom stays null and the layout starts from template and
			// data alone.
			if (xdpPipeline.wasForm()) {
				formDom = form.getLocalContext(workerContext).get().getTemplateDom();
			}
		} finally {
			// Released whether parsing succeeds or throws.
			XFAWorker.closeWorkerContext();
		}
		// A saved form state is used only when the checksum computed over the normalized template
		// and datasets packets equals the form's checksum attribute; on a mismatch formDom is
		// dropped. The properties flag skips the check and keeps any form DOM.
		if (formDom != null && !flattenerProperties.isSkipFormStateChecksumCheck()) {
			String checksum = XFAChecksumCalculator.calculate(
					XFANormalizer.getNormalizedXml(new ByteArrayInputStream(packet(xdp, XFAConstants.TEMPLATE))),
					XFANormalizer.getNormalizedXml(new ByteArrayInputStream(packet(xdp, XFAConstants.DATASETS))));
			if (!checksum.equals(formDom.getAttributes().get(XFAConstants.CHECKSUM))) {
				formDom = null;
			}
		}

		// document.close comes after layout, which draws all pages through the writer.
		layout(context, writer, jsXfa, templateDom, data, formDom);
		document.close();
	}

	private void layout(FlattenerContext context, PdfWriter writer, JsXfa jsXfa, XFATemplateTag templateDom,
			DataPipeline data, XFATemplateTag formDom) throws IOException, DocumentException {
		FormBuilder builder = new FormBuilder(context);
		// Set in the context before build, so code running during the build can reach the builder.
		context.setFormBuilder(builder);
		SubFormPositioner root = builder.build(templateDom, data.getDataDom(), formDom, jsXfa);
		if (root == null) {
			throw new IncorrectXFAStructureException(ExceptionMessageConstant.TEMPLATE_DOM_COULD_NOT_BE_FOUND);
		}
		// Script variables are evaluated before any event script runs.
		context.evaluateScriptVariables();
		// Form events run in this order: initialize, calculate, validate, then ready on $form, all
		// before any page is counted.
		root.execInitialize();
		root.execCalculate();
		root.execValidate();
		root.execEvent("ready", "$form");
		// A first pass on a throw-away canvas counts the pages, for the layout scripts and the
		// "page n of m" texts; the second draws them.
		int pageCount = root.paginate(null, null);
		// One sheet per page, so both counts take the value of the counting pass.
		context.setPageCount(pageCount);
		context.setSheetCount(pageCount);
		// These run only after the page count is known, so their scripts can read it.
		root.execEvent("ready", "$layout");
		root.execEvent("docReady", "$host");
		if (extraEventList != null) {
			for (String event : extraEventList) {
				// A null second argument is passed for every extra event.
				root.execEvent(event, null);
			}
		}
		// The drawing pass, onto the real document and writer, after all events have run.
		root.paginate(context.getDocument(), writer);
		// Runs after the drawing pass, so whatever the context collected as unresolved during it
		// is drawn once the pages exist.
		context.drawUnresolvedTextDrawers();
	}

	private void applyProperties(Document document, PdfWriter writer) {
		XFAFlattenerProperties properties = flattenerProperties;
		// Null means no PDF/A conformance is set.
		PdfALevel level = properties.getConformanceLevel();
		writer.setPdfVersion(properties.getPfdVersion());
		if (properties.isTagged()) {
			writer.setTagged();
		}
		if (level != null) {
			writer.setPdfAConformance(level.getNormalizedLevel());
		}
		XFAFlattenerProperties.OutputIntent intent = properties.getOutputIntent();
		// An output intent is written only when one is configured.
		if (intent != null) {
			writer.setOutputIntents(intent.getOutputConditionIdentifier(), intent.getOutputCondition(),
					intent.getRegistryName(), intent.getInfo(), intent.getIcc());
		}
		MetaData metaData = properties.getMetaData();
		// Only the info entries that are non-null are added.
		if (metaData != null) {
			if (metaData.getTitle() != null)
				document.addTitle(metaData.getTitle());
			if (metaData.getAuthor() != null)
				document.addAuthor(metaData.getAuthor());
			if (metaData.getSubject() != null)
				document.addSubject(metaData.getSubject());
			if (metaData.getKeywords() != null)
				document.addKeywords(metaData.getKeywords());
			if (metaData.getCreator() != null)
				document.addCreator(metaData.getCreator());
			if (metaData.getLanguage() != null)
				document.addLanguage(metaData.getLanguage());
		}
		// XMP is created when the properties need it or when the metadata asks for it.
		if (properties.needsXmpMetaData() || (metaData != null && metaData.isCreateXmp())) {
			writer.createXmpMetadata();
		}
	}

	private PdfReader openReader(byte[] bytes) throws IOException {
		XFAFlattenerProperties.ReaderProperties properties = flattenerProperties.getReaderProperties();
		// Order of precedence: a password wins even when a certificate is also set; a certificate
		// with a key comes next, then a certificate with an external decryption process, and
		// otherwise the PDF is opened without credentials.
		if (properties.password != null) {
			return new PdfReader(bytes, properties.password);
		} else if (properties.certificate != null && properties.certificateKey != null) {
			return new PdfReader(bytes, properties.certificate, properties.certificateKey, properties.certificateKeyProvider);
		} else if (properties.certificate != null) {
			return new PdfReader(bytes, properties.certificate, properties.externalDecryptionProcess);
		}
		return new PdfReader(bytes);
	}

	/**
	 * The XFA entry is one stream with the whole XDP, or an array of packet names and streams
	 * whose contents, in order, make up the XDP.
	 */
	private static byte[] readXfa(PdfObject xfa) throws IOException {
		ByteArrayOutputStream xdp = new ByteArrayOutputStream();
		// In the array form, the packet names are not streams and are skipped; the stream contents
		// are concatenated in array order.
		if (xfa instanceof PdfArray) {
			for (PdfObject item : (PdfArray) xfa) {
				PdfObject stream = PdfReader.getPdfObject(item);
				if (stream instanceof PRStream) {
					xdp.write(PdfReader.getStreamBytes((PRStream) stream));
				}
			}
		} else if (xfa instanceof PRStream) {
			xdp.write(PdfReader.getStreamBytes((PRStream) xfa));
		}
		// Any other kind of entry, or none, gives an empty XDP.
		return xdp.toByteArray();
	}

	/**
	 * Returns the bytes of the top-level packet with the given local name, as they stand in the
	 * XDP, or an empty array. The packet is told from a nested element of that name (the config's
	 * template, say) by the XFA namespace its start tag declares.
	 */
	private static byte[] packet(byte[] xdp, String name) {
		// ISO-8859-1 maps each byte to one char and back, so the substring turns into exactly the
		// original bytes whatever encoding the XDP uses.
		String text = new String(xdp, StandardCharsets.ISO_8859_1);
		Matcher start = Pattern.compile("<(\\w+:)?" + name + "\\s[^>]*[\"']http://www\\.xfa\\.org/schema/").matcher(text);
		if (!start.find()) {
			return new byte[0];
		}
		Matcher end = Pattern.compile("</(\\w+:)?" + name + "\\s*>").matcher(text);
		// The search for the closing tag starts at the packet start; with no closing tag the
		// packet runs to the end of the text.
		int stop = end.find(start.start()) ? end.end() : text.length();
		return text.substring(start.start(), stop).getBytes(StandardCharsets.ISO_8859_1);
	}

	private static boolean isPdf(byte[] bytes) {
		// The header is searched for anywhere in the first 1024 bytes, not only at offset 0; empty
		// input gives an empty string and is treated as XDP.
		String head = new String(bytes, 0, Math.min(bytes.length, 1024), StandardCharsets.ISO_8859_1);
		return head.contains("%PDF-");
	}
}
