/*
 * Flattens sample XDP forms and small inline forms through the shared Forms helper, then checks
 * the extracted text for markers that the JavaScript and FormCalc scripts write. Separately, it
 * converts FormCalc snippets to JavaScript and evaluates them in a bare Rhino scope to check loop
 * semantics.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalc2JavaScriptConverter;
import com.itextpdf.tool.xml.xtra.xfa.js.JsXfa;

import java.util.Locale;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/**
 * Runs the JavaScript and FormCalc scripts of the samples and of small inline forms.
 */
public class ScriptsTest {

	@Test
	public void runsJavaScriptEvents() throws Exception {
		String text = Forms.text(Forms.flatten("scripts-js.xdp"));
		Forms.assertContains(text, "111", "222", "333", "666.00", "JS-THIS-111", "JS-RESOLVENODE-OK", "JS-ROW-1", "JS-ROW-2",
				"JS-ROW-3");
		assertFalse(text.contains("JS-NOT-RUN"));
		// The (?s) flag lets .* span lines, so this fails wherever "JS-ROW" is followed by
		// whitespace, that is, a row marker printed without its row number.
		assertFalse(text.matches("(?s).*JS-ROW\\s.*"));
	}

	/** Under a German JVM: functions without a locale argument take the form's en_US. */
	@Test
	public void runsFormCalcScripts() throws Exception {
		Locale jvmLocale = Locale.getDefault();
		// Under a German default, a function that used the JVM locale would format numbers with a
		// decimal comma and fail "666.00". The finally block restores the real default so later
		// tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		String text;
		try {
			text = Forms.text(Forms.flatten("scripts-formcalc.xdp"));
		} finally {
			Locale.setDefault(jvmLocale);
		}
		Forms.assertContains(text, "666.00", "FC-HIGH", "FC-CONCAT-OK", "14 February 2024", "FC-INIT-OK",
				"FC-FIN 0.0852 116.28 904195.17 624.88 368,075.16 512.91 261.62 49318.43 0.0845 3.0048");
		// This requires a line holding only 10, directly followed by a line holding only 7.
		assertTrue(text.matches("(?s).*\\n\\s*10\\s*\\n\\s*7\\s*\\n.*"));
		assertFalse(text.contains("FC-NOT-RUN"));
	}

	/** FormCalc's upto and downto include their bound. */
	@Test
	public void convertsLoopsWithInclusiveBounds() {
		// 1 upto 4 runs for i = 1, 2, 3, 4, giving 4; a delta of 0 demands an exact value.
		assertEquals(4.0, run("var n = 0\nfor i = 1 upto 4 do\nn = n + 1\nendfor\nn"), 0);
		// 9 downto 1 step 2 runs for 9, 7, 5, 3, 1, giving 5 runs and showing that the lower bound
		// is included.
		assertEquals(5.0, run("var n = 0\nfor i = 9 downto 1 step 2 do\nn = n + 1\nendfor\nn"), 0);
	}

	private static double run(String formCalc) {
		Context context = Context.enter();
		try {
			ScriptableObject scope = context.initStandardObjects();
			// The converted JavaScript calls these helpers, so Rhino binds them to the public
			// static methods of the same names in JsXfa.
			scope.defineFunctionProperties(new String[] { "fc2jsHelperFuncIsRef", "fc2jsHelperFuncValueOf",
					"fc2jsHelperFuncNumericValueOf" }, JsXfa.class, ScriptableObject.EMPTY);
			// The value of the script's last expression, here n, is converted to a double.
			return Context.toNumber(context.evaluateString(scope, FormCalc2JavaScriptConverter.convert(formCalc),
					"formcalc", 1, null));
		} finally {
			Context.exit();
		}
	}

	@Test
	public void exposesHostAppEventUtilAndConsole() throws Exception {
		String[] scripts = { "'HOST-' + xfa.host.name", "'APP-' + app.viewerType + '-' + app.viewerVersion",
				"'EVENT-' + typeof event.target", "'UTIL-' + util.printd('yyyy-mm-dd', new Date(2024, 0, 31))",
				"(console.println('log'), 'CONSOLE-OK')" };
		StringBuilder fields = new StringBuilder();
		for (int i = 0; i < scripts.length; i++) {
			// Each script gets its own field F0 to F4 and runs on initialize, assigning rawValue
			// so its result shows up in the flattened text.
			fields.append("<field name=\"F").append(i).append("\" w=\"6in\" h=\"0.3in\"><ui><textEdit/></ui><event")
					.append(" activity=\"initialize\"><script contentType=\"application/x-javascript\">this.rawValue = ")
					.append(scripts[i]).append(";</script></event></field>");
		}
		String text = Forms.text(Forms.flatten(new XFAFlattener(), Forms.xdp(Forms.PAGE, fields.toString(), "")));
		// These are the host name, viewer type and version that the flattener's script environment
		// reports.
		Forms.assertContains(text, "HOST-Acrobat", "APP-Exchange-Pro-11", "EVENT-object", "UTIL-2024-01-31", "CONSOLE-OK");
	}
}
