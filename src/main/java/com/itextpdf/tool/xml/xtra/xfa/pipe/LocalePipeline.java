/*
 * Fills a LocaleResolver, kept in the worker context under this pipeline's key, from XFA locale
 * markup. Opening a locale tag registers its name attribute with the resolver and makes the
 * returned XFALocale current. Content calls store non-blank text on XFATemplateTag instances.
 * Closing a child group such as monthNames or datePatterns reads the first text of each child tag
 * into the current locale's date symbols, pattern maps or number symbols. This relies on children
 * closing before their parent, and closing the locale tag clears the current locale.
 */
package com.itextpdf.tool.xml.xtra.xfa.pipe;

import com.itextpdf.tool.xml.Pipeline;
import com.itextpdf.tool.xml.PipelineException;
import com.itextpdf.tool.xml.ProcessObject;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.pipeline.AbstractPipeline;
import com.itextpdf.tool.xml.xtra.xfa.XFALocale;
import com.itextpdf.tool.xml.xtra.xfa.resolver.LocaleResolver;
import com.itextpdf.tool.xml.xtra.xfa.tags.XFATemplateTag;

import java.util.Currency;
import java.util.Locale;
import java.util.Map;

public class LocalePipeline extends AbstractPipeline<LocaleResolver> {

	/**
	 * Locale being filled between the open and close of a locale tag; while it is null, close
	 * ignores every tag.
	 */
	private XFALocale currentLocale;
	private Locale defaultLocale;
	
	public LocalePipeline(Pipeline<?> next, Locale defaultLocale) {
		super(next);
		this.defaultLocale = defaultLocale;
	}

	@Override
	public Pipeline<?> open(WorkerContext context, Tag t, ProcessObject po)
			throws PipelineException {
		String tag = t.getName();
		LocaleResolver localeResolver = getLocalContext(context);
		if ("locale".equalsIgnoreCase(tag)) {
			// The resolver builds the XFALocale for the name attribute, and the close calls that
			// follow write into it.
			currentLocale = localeResolver.addLocale(t.getAttributes().get("name"));
		}
		return getNext();
	}

	@Override
	public Pipeline<?> content(WorkerContext context, Tag t, String content,
			ProcessObject po) {
		if (t instanceof XFATemplateTag) {
			// Whitespace-only text is dropped, so a child's getContent() holds only real values
			// for the collectors below.
			if(content.trim().length()>0) //TODO: check if this is necessary (in the template dom)
				((XFATemplateTag) t).addContent(content);
		}
		return getNext();
	}

	@Override
	public Pipeline<?> close(WorkerContext context, Tag t, ProcessObject po) {
		if (currentLocale != null) {
			String tag = t.getName();
			if ("locale".equalsIgnoreCase(tag))
				currentLocale = null;
			else if ("monthNames".equalsIgnoreCase(tag)) {
				String[] months = collectStringValues(t, 12);
				String abbrAtt = t.getAttributes().get("abbr");
				// abbr="1" selects the short month names; any other value or a missing attribute
				// sets the full names.
				if ("1".equals(abbrAtt))
					currentLocale.getDateFormatSymbols().setShortMonths(months);
				else
					currentLocale.getDateFormatSymbols().setMonths(months);
			}
			else if ("dayNames".equalsIgnoreCase(tag)) {
				String[] days = collectStringValues(t, 7);
				// DateFormatSymbols indexes weekdays by Calendar constants starting at SUNDAY = 1
				// and leaves slot 0 unused, so the seven names shift by one: days[0] lands in
				// days8[1].
				String[] days8 = new String[8];
				days8[0] = "";
				System.arraycopy(days, 0, days8, 1, 7);
				String abbrAtt = t.getAttributes().get("abbr");
				if ("1".equals(abbrAtt))
					currentLocale.getDateFormatSymbols().setShortWeekdays(days8);
				else
					currentLocale.getDateFormatSymbols().setWeekdays(days8);
			}
			else if ("meridiemNames".equalsIgnoreCase(tag)) {
				String[] meridiemNames = collectStringValues(t, 2);
				currentLocale.getDateFormatSymbols().setAmPmStrings(meridiemNames);
			}
			else if ("eraNames".equalsIgnoreCase(tag)) {
				String[] eraNames = collectStringValues(t, 2);
				currentLocale.getDateFormatSymbols().setEras(eraNames);
			}
			else if ("datePatterns".equalsIgnoreCase(tag)) {
				collectNamedValues(t, currentLocale.getDatePattern());
			}
			else if ("timePatterns".equalsIgnoreCase(tag)) {
				collectNamedValues(t, currentLocale.getTimePattern());
			}
			else if ("numberPatterns".equalsIgnoreCase(tag)) {
				collectNamedValues(t, currentLocale.getNumberPattern());
			}
			else if ("numberSymbols".equalsIgnoreCase(tag)) {
				for (Tag child : t.getChildren()) {
					XFATemplateTag contentTag = child instanceof XFATemplateTag ? (XFATemplateTag)child : null;
					if (contentTag != null && contentTag.getContent().size() > 0) {
						String valueName = contentTag.getAttributes().get("name");
						String separator = contentTag.getContent().get(0);
						// Only the first character of the grouping and decimal values is used;
						// empty values, unnamed children and other names are skipped.
						if (separator.length() > 0 && valueName != null) {
							if (valueName.equals("grouping")) {
								currentLocale.getDecimalFormatSymbols().setGroupingSeparator(separator.charAt(0));
							}
							else if (valueName.equals("decimal")) {
								currentLocale.getDecimalFormatSymbols().setDecimalSeparator(separator.charAt(0));
							}
						}
					}
				}
			}
			else if ("currencySymbols".equalsIgnoreCase(tag)) {
				for (Tag child : t.getChildren()) {
					XFATemplateTag contentTag = child instanceof XFATemplateTag ? (XFATemplateTag)child : null;
					if (contentTag != null && contentTag.getContent().size() > 0) {
						String valueName = contentTag.getAttributes().get("name");
						String value = contentTag.getContent().get(0);
						// Decide whether to use iso or symbol depending on the locale info?
						if (valueName.equals("symbol")) {
							currentLocale.getDecimalFormatSymbols().setCurrencySymbol(value);
							// The loop stops at the first symbol entry, so an isoname child that
							// comes after it is not applied.
							break;
						}
						else if (valueName.equals("isoname")) {
							// Currency.getInstance throws IllegalArgumentException for a code it
							// does not know.
							currentLocale.getDecimalFormatSymbols().setCurrency(Currency.getInstance(value));
						}
					}
				}
			}
		}
		return getNext();
	}

	@Override
	public Pipeline<?> init(WorkerContext context) throws PipelineException {
		LocaleResolver localeResolver = new LocaleResolver();
		// Each init builds a fresh resolver for the context, seeded with the constructor's default
		// locale.
		localeResolver.setDefaultLocale(defaultLocale); //TODO: decide whether it would be ok to reuse the same default instance
		context.put(getContextKey(), localeResolver);
		return super.init(context);
	}
	
	/**
	 * Takes the first text of up to expectedSize children in document order and skips children
	 * without text; with fewer such children the remaining slots stay null, e.g. 10 month names
	 * leave values[10] and values[11] null.
	 */
	private String[] collectStringValues(Tag t, int expectedSize) {
		String[] values = new String[expectedSize];
		
		int index = 0;
		for (Tag child : t.getChildren()) {
			XFATemplateTag contentTag = child instanceof XFATemplateTag ? (XFATemplateTag)child : null;
			if (contentTag != null && contentTag.getContent().size() > 0) {
				values[index] = contentTag.getContent().get(0);
				++index;
			}
			if (index >= expectedSize)
				break;
		}
		
		return values;
	}
	
	/**
	 * Maps each child's name attribute to its first text; unnamed or empty children are skipped,
	 * and a repeated name overwrites the earlier value.
	 */
	private void collectNamedValues(Tag t, Map<String, String> values) {
		for (Tag child : t.getChildren()) {
			XFATemplateTag contentTag = child instanceof XFATemplateTag ? (XFATemplateTag)child : null;
			if (contentTag != null && contentTag.getContent() != null && contentTag.getContent().size() > 0) {
				String valueName = contentTag.getAttributes().get("name");
				if (valueName != null) {
					values.put(valueName, contentTag.getContent().get(0));
				}
			}
		}
	}
}
