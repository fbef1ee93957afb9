/*
 * Gathers the formatting data for one XFA locale: a Java Locale taken from a name such as
 * "lang_country", that locale's date and decimal symbols, and fixed maps of date, time and number
 * picture patterns keyed by style name ("full", "long", "med", "short", "numeric"). The
 * constructor computes everything once.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class XFALocale {

	private final DateFormatSymbols dateFormatSymbols;
	private final DecimalFormatSymbols decimalFormatSymbols;
	private final Map<String, String> datePattern = new HashMap<String, String>();
	private final Map<String, String> timePattern = new HashMap<String, String>();
	private final Map<String, String> numberPattern = new HashMap<String, String>();
	private final String name;
	private Locale locale;

	public XFALocale(String name, Locale defaultLocale) {
		this.name = name;
		this.locale = defaultLocale;
		// A null name, "ambient", or a name with no underscore keeps defaultLocale. The split is
		// at the first underscore: "fr_CA" gives language "fr" and country "CA", and "de_DE_x"
		// gives country "DE_x".
		if (name != null
				&& !"ambient".equals(name)) {
			if (name.contains("_")) {
				String lang = name.substring(0, name.indexOf('_'));
				String country = name.substring(name.indexOf('_') + 1);
				locale = new Locale(lang, country);
			}
		}

		// The symbols are built from the locale chosen here, so a later setLocale changes only
		// what getLocale returns, not these symbols.
		dateFormatSymbols = new DateFormatSymbols(locale);
		decimalFormatSymbols = new DecimalFormatSymbols(locale);

		datePattern.put("full", "EEEE D MMMM YYYY");
		datePattern.put("long", "D MMMM YYYY");
		datePattern.put("med", "D MMM YYYY");
		datePattern.put("short", "DD/MM/YY");

		timePattern.put("full", "h:MM:SS A Z");
		timePattern.put("long", "h:MM:SS A Z");
		timePattern.put("med", "h:MM:SS A");
		timePattern.put("short", "h:MM A");

		numberPattern.put("numeric", "z,zz9.zzz");
	}

	public DateFormatSymbols getDateFormatSymbols() {
		return dateFormatSymbols;
	}

	public DecimalFormatSymbols getDecimalFormatSymbols() {
		return decimalFormatSymbols;
	}

	public Map<String, String> getDatePattern() {
		return datePattern;
	}

	public Map<String, String> getTimePattern() {
		return timePattern;
	}

	public Map<String, String> getNumberPattern() {
		return numberPattern;
	}

	public String getName() {
		return name;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}
}
