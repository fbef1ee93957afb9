/*
 * Exposes a script-callable printd(format, date) that converts the script date to a Java Date and
 * formats it with the flattener context's format resolver and current locale.
 */
package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;

import java.util.Date;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;

@SuppressWarnings("serial")
public class JsAcrobatUtil extends NativeObject {
	private final FlattenerContext flattenerContext;

	public JsAcrobatUtil(FlattenerContext flattenerContext) {
		this.flattenerContext = flattenerContext;
		defineFunctionProperties(new String[] {"printd"}, getClass(),
				READONLY);
	}
	
	public String printd(String format, Object dateObj) {
		try {
			Date date = (Date)Context.jsToJava(dateObj, Date.class);
			return flattenerContext.getFormatResolver().formatDate(date, format, flattenerContext.getLocaleResolver().getLocale(null));
		} catch (Exception e) {
			// Any conversion or formatting failure returns an empty string instead of raising an
			// error in the script.
			return "";
		}
	}
}
