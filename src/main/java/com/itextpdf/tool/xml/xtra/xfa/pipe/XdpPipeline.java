package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;

/**
 * Pipeline used to process a <code>&lt;xdp&gt;</code> tag.
 * Direct children of <code>&lt;xdp&gt;</code> are dispatched to the matching sub pipeline.
 */
public class XdpPipeline extends AbstractPipeline {

	/** The generated locale pipeline */
	private final LocalePipeline localePipeline;
	/** The generated template pipeline */
	private final TemplateBuilderPipeline templateBuilderPipeline;
	/** The generated form pipeline */
	private final FormBuilderPipeline formBuilderPipeline;
	/** The generated data pipeline */
	private final DataPipeline dataPipeline;
	/** The generated pdf pipeline */
	private final PdfPipeline pdfPipeline;

	/** If <code>false</code>, then we haven't already met the <code>&lt;xdp&gt;</code> tag */
	private boolean xdpOpen = false;

	/** The sub pipeline that manages a sub tag of <code>&lt;xdp&gt;</code> */
	private enum CurrentPipeline {
		localePipeline,
		templatePipeline,
		formPipeline,
		dataPipeline,
		pdfPipeline,
		none
	}

	/** The current pipeline managed */
	private CurrentPipeline currentPipeline = CurrentPipeline.none;

	/** The <code>&lt;xdp&gt;</code> tag name */
	private static final String XDP = "xdp";
	private static final String LOCALE_SET = "localeSet";
	private static final String TEMPLATE = "template";
	private static final String FORM = "form";
	private static final String DATA_SET = "datasets";
	private static final String PDF = "pdf";

	/** <code>true</code> if a <code>&lt;localeSet&gt;</code> tag has been found, or <code>false</code> otherwise */
	private boolean wasLocale = false;

	/** <code>true</code> if a <code>&lt;template&gt;</code> tag has been found, or <code>false</code> otherwise */
	private boolean wasTemplate = false;

	/** <code>true</code> if a <code>&lt;form&gt;</code> tag has been found, or <code>false</code> otherwise */
	private boolean wasForm = false;

	/** <code>true</code> if a <code>&lt;pdf&gt;</code> tag has been found, or <code>false</code> otherwise */
	private boolean wasPdf = false;

	public boolean wasLocale() {
		return wasLocale;
	}

	public boolean wasTemplate() {
		return wasTemplate;
	}

	public boolean wasForm() {
		return wasForm;
	}

	public boolean wasPdf() {
		return wasPdf;
	}

	public XdpPipeline(final LocalePipeline localePipeline,
			final TemplateBuilderPipeline templateBuilderPipeline,
			final FormBuilderPipeline formBuilderPipeline,
			final DataPipeline dataPipeline, final PdfPipeline pdfPipeline) {
		// There is no fixed next pipeline. Routing works by returning the chosen sub pipeline from
		// open, content and close.
		super(null);

		this.localePipeline = localePipeline;
		this.templateBuilderPipeline = templateBuilderPipeline;
		this.formBuilderPipeline = formBuilderPipeline;
		this.dataPipeline = dataPipeline;
		this.pdfPipeline = pdfPipeline;
	}

	@Override
	public Pipeline<?> open(final WorkerContext ctx, final Tag t, final ProcessObject po) throws PipelineException {
		// Tags before the first <xdp> are ignored and return null. Dispatching starts only once
		// <xdp> has been opened.
		if (!xdpOpen) {
			if (t.getName().equals(XDP)) {
				xdpOpen = true;
			}
		} else {

			// While a sub pipeline is active, every nested tag goes to it without checking its
			// name.
			switch (currentPipeline) {
			case localePipeline:
				return localePipeline;
			case templatePipeline:
				return templateBuilderPipeline;
			case formPipeline:
				return formBuilderPipeline;
			case dataPipeline:
				return dataPipeline;
			case pdfPipeline:
				return pdfPipeline;
			case none:
				// only direct children of the root <xdp> tag select a sub pipeline
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					if (t.getName().equals(LOCALE_SET)) {
						wasLocale = true;
						// initialize the whole chain of the selected pipeline
						Pipeline<?> p = localePipeline;
						// init returns the next pipeline in the chain. The empty loop walks until
						// null, so the whole chain is initialized before the sub pipeline gets its
						// first tag.
						while ((p = p.init(ctx)) != null) {
						}
						currentPipeline = CurrentPipeline.localePipeline;
						return localePipeline;
					} else if (t.getName().equals(TEMPLATE)) {
						wasTemplate = true;
						Pipeline<?> p = templateBuilderPipeline;
						while ((p = p.init(ctx)) != null) {
						}
						currentPipeline = CurrentPipeline.templatePipeline;
						return templateBuilderPipeline;
					} else if (t.getName().equals(FORM)) {
						wasForm = true;
						Pipeline<?> p = formBuilderPipeline;
						while ((p = p.init(ctx)) != null) {
						}
						currentPipeline = CurrentPipeline.formPipeline;
						return formBuilderPipeline;
					} else if (t.getName().equals(DATA_SET)) {
						Pipeline<?> p = dataPipeline;
						while ((p = p.init(ctx)) != null) {
						}
						currentPipeline = CurrentPipeline.dataPipeline;
						return dataPipeline;
					} else if (t.getName().equals(PDF)) {
						wasPdf = true;
						Pipeline<?> p = pdfPipeline;
						while ((p = p.init(ctx)) != null) {
						}
						currentPipeline = CurrentPipeline.pdfPipeline;
						return pdfPipeline;
					}
				}
				// Unknown direct children of <xdp>, and deeper tags when no sub pipeline is
				// active, return null and are not processed.
				break;
			}

		}
		return null;
	}

	@Override
	public Pipeline<?> content(final WorkerContext ctx, final Tag t, final String content, final ProcessObject po) {
		// Text is routed to the active sub pipeline. Outside a sub tag, including before <xdp>, it
		// returns null.
		switch (currentPipeline) {
		case localePipeline:
			return localePipeline;
		case templatePipeline:
			return templateBuilderPipeline;
		case formPipeline:
			return formBuilderPipeline;
		case dataPipeline:
			return dataPipeline;
		case pdfPipeline:
			return pdfPipeline;
		}
		return null;
	}

	@Override
	public Pipeline<?> close(final WorkerContext ctx, final Tag t, final ProcessObject po) {
		if (xdpOpen) {

			// The closing tag still goes to the active sub pipeline. The state goes back to none
			// only when the closed tag is the direct child of the root <xdp>, which is the sub tag
			// itself.
			switch (currentPipeline) {
			case localePipeline:
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					currentPipeline = CurrentPipeline.none;
				}
				return localePipeline;
			case templatePipeline:
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					currentPipeline = CurrentPipeline.none;
				}
				return templateBuilderPipeline;
			case formPipeline:
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					currentPipeline = CurrentPipeline.none;
				}
				return formBuilderPipeline;
			case dataPipeline:
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					currentPipeline = CurrentPipeline.none;
				}
				return dataPipeline;
			case pdfPipeline:
				if (t.getParent().getParent() == null && t.getParent().getName().equals(XDP)) {
					currentPipeline = CurrentPipeline.none;
				}
				return pdfPipeline;
			}

			// closing the root <xdp> tag
			if (t.getName().equals(XDP) && t.getParent() == null) {
				xdpOpen = false;
			}
		}

		return null;
	}

}
