/*
 * Caches XFALocale objects by locale name, so each name is built only once, using whatever default
 * Locale was set at that moment. When getLocale sees an unknown name, it uses the entry stored
 * under the default locale's "language_country" name and caches it under the requested name. A
 * null name gets a fresh locale that is not cached.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.CustomContext;
import com.itextpdf.tool.xml.xtra.xfa.XFALocale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Resolve localization-related data references.
 *
 */
public class LocaleResolver implements CustomContext {
	final Map<String, XFALocale> locales = new HashMap<String, XFALocale>();
	private Locale defaultLocale;
	
	public XFALocale addLocale(String locale) {
		XFALocale xfaLocale = locales.get(locale);
		if (xfaLocale != null) {
			return xfaLocale;
		}
		xfaLocale = new XFALocale(locale, defaultLocale);
		locales.put(locale, xfaLocale);
		return xfaLocale;
	}
	
	public XFALocale getLocale(String locale) {
		XFALocale xfaLocale = null;
		if(locale!=null) {
			xfaLocale = locales.get(locale);
			if (xfaLocale == null) { // fall back to the locale registered under the default locale's name
				// This dereferences defaultLocale, so setDefaultLocale must be called before an
				// unknown name is looked up.
				String defaultLocaleString = calculateDefaultLocale();
				xfaLocale = locales.get(defaultLocaleString);
				if (xfaLocale == null) {
					xfaLocale = new XFALocale(locale, defaultLocale);
				}
				// The result is stored under the requested name, so later lookups return it
				// directly even if the default locale changes afterwards.
				locales.put(locale, xfaLocale);
			}
		} else {
			xfaLocale = new XFALocale(null, defaultLocale);
		}
		return xfaLocale;
	}

	private String calculateDefaultLocale() {
		// For example, Locale("en", "US") gives "en_US", and a locale with no country gives "en_".
		return defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
	}

	public void setDefaultLocale(Locale defaultLocale) {
		this.defaultLocale = defaultLocale;
	}
}
