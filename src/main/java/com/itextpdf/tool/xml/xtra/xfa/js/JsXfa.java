package com.itextpdf.tool.xml.xtra.xfa.js;

import com.itextpdf.tool.xml.xtra.xfa.XFALocale;
import com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalc2JavaScriptConverter;
import com.itextpdf.tool.xml.xtra.xfa.resolver.ConfigResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FormatResolver;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * The script root "xfa", top of the scope chain of every form script. Its own properties (xfa,
 * form, template, datasets, host, app, layout, event, util, console and the $ shortcuts) are the
 * global names of scripts; its prototype carries the FormCalc built-in functions that
 * FormCalc2JavaScriptConverter maps calls to through formCalcFunc.
 */
public class JsXfa extends JsNode {

	/**
	 * FormCalc built-ins in their canonical spelling; each is the script function "fc2js" + name.
	 */
	private static final String[] FORMCALC_FUNCTIONS = { "Abs", "Avg", "Ceil", "Count", "Floor", "Max", "Min", "Mod",
			"Round", "Sum", "Choose", "Exists", "HasValue", "Oneof", "Within", "At", "Concat", "Decode", "Encode",
			"Format", "Left", "Len", "Lower", "Ltrim", "Parse", "Replace", "Right", "Rtrim", "Space", "Str", "Stuff",
			"Substr", "Upper", "WordNum", "Date", "Date2Num", "DateFmt", "IsoDate2Num", "IsoTime2Num", "LocalDateFmt",
			"LocalTimeFmt", "Num2Date", "Num2GMTime", "Num2Time", "Time", "Time2Num", "TimeFmt", "Apr", "CTerm", "FV",
			"IPmt", "NPV", "Pmt", "PPmt", "PV", "Rate", "Term", "Null", "Ref", "UnitType", "UnitValue", "Eval" };

	/**
	 * Lower-case FormCalc function name to the name of the script function that implements it.
	 */
	public static Map<String, String> formCalcFunc = new HashMap<String, String>();

	/**
	 * Shared prototype holding the FormCalc functions, the converter's helpers and the record
	 * accessors.
	 */
	protected static final JsNode xfaJsObject = new JsNode("xfa");
	static {
		String[] jsNames = new String[FORMCALC_FUNCTIONS.length];
		for (int i = 0; i < jsNames.length; i++) {
			jsNames[i] = "fc2js" + FORMCALC_FUNCTIONS[i];
			formCalcFunc.put(FORMCALC_FUNCTIONS[i].toLowerCase(), jsNames[i]);
		}
		xfaJsObject.defineFunctionProperties(jsNames, JsXfa.class, PERMANENT);
		xfaJsObject.defineFunctionProperties(new String[] { "fc2jsHelperFuncIsRef", "fc2jsHelperFuncValueOf",
				"fc2jsHelperFuncNumericValueOf" }, JsXfa.class, PERMANENT);
		xfaJsObject.defineProperty("record", JsXfa.class, READONLY);
		xfaJsObject.defineProperty("$record", JsXfa.class, READONLY);
		xfaJsObject.defineProperty("$data", JsXfa.class, READONLY);
	}

	/** Day 1 of FormCalc's day numbers is 1 January 1900. */
	private static final LocalDate DAY_ZERO = LocalDate.of(1899, 12, 31);
	private static final long DAY_MS = 86400000L;
	private static final String[] FMT_STYLES = { "med", "short", "med", "long", "full" };
	private static final Pattern PICTURE = Pattern.compile("(num|date|time|text)(?:\\((\\w+)\\))?(?:\\.(\\w+))?\\{(.*)\\}");
	private static final Pattern CATEGORY = Pattern.compile("(num|date|time|text|null|zero)(\\(\\w+\\))?(\\.\\w+)?\\{");
	private static final Pattern NUMERIC_PICTURE = Pattern.compile("(?i)[-+($]*[9z8,.vse%\\s]+\\)?(cr|db)?[-+]?");
	private static final Pattern ISO_TIME = Pattern.compile("(?:.*T)?(\\d\\d):?(\\d\\d)(?::?(\\d\\d)(?:[.,](\\d{1,3}))?)?(Z|[+-]\\d\\d(?::?\\d\\d)?)?");
	private static final Pattern MEASUREMENT = Pattern.compile("\\s*([-+]?\\d*\\.?\\d*(?:[eE][-+]?\\d+)?)\\s*([a-zA-Z]*)\\s*");
	private static final String[][] UNITS = { { "in", "inch", "inches" }, { "cm", "centimeter", "centimeters" },
			{ "mm", "millimeter", "millimeters" }, { "pt", "point", "points" }, { "mp", "millipoint", "millipoints" } };
	/** Millipoints in one of each unit above. */
	private static final double[] UNIT_MP = { 72000, 72000 / 2.54, 72000 / 25.4, 1000, 1 };
	private static final List<String> ENTITIES = Arrays.asList("amp", "lt", "gt", "quot", "apos", "nbsp");
	private static final String ENTITY_CHARS = "&<>\"'\u00A0";
	private static final String[] SMALL_NUMBERS = { "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
			"Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen" };
	private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety" };
	private static final String[] THOUSANDS = { "", " Thousand", " Million", " Billion", " Trillion", " Quadrillion", " Quintillion" };

	private final JsForm form;

	/**
	 * Builds the root with its form, template, host, app, layout, event, util and console
	 * children. The data pipeline builds datasets with this root as parent; it becomes reachable
	 * once added with addChild. The layout builder hangs the root subform under getForm().
	 */
	public JsXfa(FlattenerContext flattenerContext) {
		super((JsNode) null);
		setPrototype(xfaJsObject);
		this.flattenerContext = flattenerContext;
		form = new JsForm(this);
		form.flattenerContext = flattenerContext;
		addChild(form);
		JsTemplate template = new JsTemplate(this);
		template.flattenerContext = flattenerContext;
		addChild(template);
		String[] names = { "host", "app", "layout", "event", "util", "console" };
		ScriptableObject[] objects = { new JsHost(flattenerContext.getHostConfig(), this), new JsApp(flattenerContext.getAppConfig()),
				new JsLayout(flattenerContext), new JsEvent(flattenerContext), new JsAcrobatUtil(flattenerContext), new JsConsole() };
		for (int i = 0; i < names.length; i++) {
			objects[i].setParentScope(this);
			defineProperty(names[i], objects[i]);
		}
		defineProperty("xfa", this);
		// the SOM shortcuts that are also script identifiers
		defineProperty("$xfa", this);
		defineProperty("$form", form);
		defineProperty("$template", template);
		defineProperty("$host", objects[0]);
		defineProperty("$layout", objects[2]);
		defineProperty("$event", objects[3]);
	}

	public JsForm getForm() {
		return form;
	}

	/**
	 * The current record: the data node the form's root subform is bound to, else the first data
	 * group under xfa.datasets.data, else that data node (null without datasets).
	 */
	public Object getRecord() {
		for (FormNode child : form.retrieveChildren()) {
			if (child instanceof JsContainer) {
				Object record = ((JsContainer) child).fetchDataNode(false);
				if (record != null) {
					return record;
				}
				break;
			}
		}
		JsNode data = get$data();
		if (data != null) {
			for (FormNode child : data.retrieveChildren()) {
				if (child instanceof JsDataGroup) {
					return child;
				}
			}
		}
		return data;
	}

	/**
	 * The root has no ancestors to search, so xfa.resolveNode("form1.x") searches down.
	 */
	@Override
	public JsTree resolveNodeInt(String somExpressions) {
		return searchNode(somExpressions, false);
	}

	@Override
	public RhinoJsNodeList resolveNodesInt(String somExpressions) {
		return searchNodes(somExpressions, false);
	}

	public Object get$record() {
		return getRecord();
	}

	public JsNode get$data() {
		JsNode datasets = getChild("datasets");
		return datasets != null ? datasets.getChild("data") : null;
	}

	// converter helpers

	public static boolean fc2jsHelperFuncIsRef(Object value) {
		return RhinoJsObject.unwrap(value) instanceof JsTree;
	}

	/**
	 * The value of a node (rawValue, else value; a list stands for its first node), or the value
	 * itself; undefined becomes null.
	 */
	public static Object fc2jsHelperFuncValueOf(Object value) {
		value = RhinoJsObject.unwrap(value);
		if (value instanceof RhinoJsNodeList) {
			value = ((RhinoJsNodeList) value).getLength() > 0 ? ((RhinoJsNodeList) value).item(0) : null;
		}
		if (value instanceof JsNode) {
			JsNode node = (JsNode) value;
			value = ScriptableObject.getProperty(node, "rawValue");
			if (value == NOT_FOUND) {
				value = ScriptableObject.getProperty(node, "value");
			}
			value = RhinoJsObject.unwrap(value);
			if (value instanceof JsNode) {
				value = null;
			}
		}
		return value == NOT_FOUND || value instanceof Undefined ? null : value;
	}

	/**
	 * FormCalc arithmetic operand: null and text that is no number count as 0.
	 */
	public static double fc2jsHelperFuncNumericValueOf(Object value) {
		return num(fc2jsHelperFuncValueOf(value));
	}

	// FormCalc arithmetic

	public static Object fc2jsAbs(Object n) {
		Object value = fc2jsHelperFuncValueOf(n);
		return value == null ? null : Math.abs(num(value));
	}

	public static Object fc2jsAvg(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object sum = fc2jsSum(cx, thisObj, args, funObj);
		return sum == null ? null : (Double) sum / values(args).size();
	}

	public static Object fc2jsCeil(Object n) {
		Object value = fc2jsHelperFuncValueOf(n);
		return value == null ? null : Math.ceil(num(value));
	}

	public static Object fc2jsCount(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		return values(args).size();
	}

	public static Object fc2jsFloor(Object n) {
		Object value = fc2jsHelperFuncValueOf(n);
		return value == null ? null : Math.floor(num(value));
	}

	public static Object fc2jsMax(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Double max = null;
		for (Object value : values(args)) {
			max = max == null ? num(value) : Math.max(max, num(value));
		}
		return max;
	}

	public static Object fc2jsMin(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Double min = null;
		for (Object value : values(args)) {
			min = min == null ? num(value) : Math.min(min, num(value));
		}
		return min;
	}

	/**
	 * The remainder takes the sign of the dividend: Mod(-13, 4) is -1.
	 */
	public static Object fc2jsMod(Object n1, Object n2) {
		Object dividend = fc2jsHelperFuncValueOf(n1), divisor = fc2jsHelperFuncValueOf(n2);
		if (dividend == null || divisor == null) {
			return null;
		}
		if (num(divisor) == 0) {
			throw Context.reportRuntimeError("Mod: division by zero");
		}
		return num(dividend) % num(divisor);
	}

	/**
	 * Rounds half away from zero to 0..12 decimal places (default 0).
	 */
	public static Object fc2jsRound(Object n, Object places) {
		Object value = fc2jsHelperFuncValueOf(n);
		if (value == null) {
			return null;
		}
		int scale = Math.max(0, Math.min(12, (int) num(fc2jsHelperFuncValueOf(places))));
		return BigDecimal.valueOf(num(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static Object fc2jsSum(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		List<Object> values = values(args);
		if (values.isEmpty()) {
			return null;
		}
		double sum = 0;
		for (Object value : values) {
			sum += num(value);
		}
		return sum;
	}

	// FormCalc logical

	/**
	 * The n-th of the following arguments (1-based), or "" when n is out of range.
	 */
	public static Object fc2jsChoose(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object n = value(args, 0);
		if (n == null) {
			return null;
		}
		int index = (int) num(n);
		return index >= 1 && index < args.length ? value(args, index) : "";
	}

	/**
	 * 1 if the accessor (the converter passes it as a SOM string) resolves from the current
	 * node.
	 */
	public Object fc2jsExists(Object accessor) {
		Object target = RhinoJsObject.unwrap(accessor);
		if (target instanceof JsTree) {
			return 1;
		}
		try {
			return target instanceof CharSequence && scopeNode().resolveNodes(target.toString()).getLength() > 0 ? 1 : 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static Object fc2jsHasValue(Object v) {
		Object value = fc2jsHelperFuncValueOf(v);
		return value != null && !str(value).trim().isEmpty() ? 1 : 0;
	}

	public static Object fc2jsOneof(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object value = value(args, 0);
		for (int i = 1; i < args.length; i++) {
			if (same(value, value(args, i))) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * 1 if s1 lies between s2 and s3 inclusive, compared as numbers when s1 is one, else as text.
	 */
	public static Object fc2jsWithin(Object s1, Object s2, Object s3) {
		Object value = fc2jsHelperFuncValueOf(s1), low = fc2jsHelperFuncValueOf(s2), high = fc2jsHelperFuncValueOf(s3);
		if (value == null) {
			return null;
		}
		if (value instanceof Number || (low instanceof Number && !Double.isNaN(Context.toNumber(value)))) {
			double number = num(value);
			return number >= num(low) && number <= num(high) ? 1 : 0;
		}
		String text = str(value);
		return text.compareTo(str(low)) >= 0 && text.compareTo(str(high)) <= 0 ? 1 : 0;
	}

	// FormCalc string

	/**
	 * 1-based position of s2 in s1, 0 when absent.
	 */
	public static Object fc2jsAt(Object s1, Object s2) {
		Object text = fc2jsHelperFuncValueOf(s1), part = fc2jsHelperFuncValueOf(s2);
		return text == null || part == null ? null : str(text).indexOf(str(part)) + 1;
	}

	public static Object fc2jsConcat(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		StringBuilder result = null;
		for (int i = 0; i < args.length; i++) {
			Object value = value(args, i);
			if (value != null) {
				result = (result == null ? new StringBuilder() : result).append(str(value));
			}
		}
		return result == null ? null : result.toString();
	}

	/**
	 * Decodes "url" (default: %XX escapes as UTF-8), "html" or "xml" (character references).
	 */
	public static Object fc2jsDecode(Object s, Object encoding) {
		Object value = fc2jsHelperFuncValueOf(s), kind = fc2jsHelperFuncValueOf(encoding);
		if (value == null) {
			return null;
		}
		boolean url = kind == null || "url".equalsIgnoreCase(str(kind));
		Matcher matcher = Pattern.compile(url ? "(%[0-9a-fA-F]{2})+" : "&(#[xX][0-9a-fA-F]+|#\\d+|\\w+);").matcher(str(value));
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String match = matcher.group(), decoded;
			if (url) {
				byte[] bytes = new byte[match.length() / 3];
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) Integer.parseInt(match.substring(3 * i + 1, 3 * i + 3), 16);
				}
				decoded = new String(bytes, StandardCharsets.UTF_8);
			} else {
				String name = matcher.group(1);
				int entity = ENTITIES.indexOf(name);
				decoded = name.startsWith("#x") || name.startsWith("#X") ? new String(Character.toChars(Integer.parseInt(name.substring(2), 16)))
						: name.startsWith("#") ? new String(Character.toChars(Integer.parseInt(name.substring(1))))
						: entity >= 0 ? String.valueOf(ENTITY_CHARS.charAt(entity)) : match;
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(decoded));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * Encodes as "url" (default: UTF-8 %XX escapes), "html" or "xml" (entities and numeric
	 * references for non-ASCII characters).
	 */
	public static Object fc2jsEncode(Object s, Object encoding) {
		Object value = fc2jsHelperFuncValueOf(s), kind = fc2jsHelperFuncValueOf(encoding);
		if (value == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		if (kind == null || "url".equalsIgnoreCase(str(kind))) {
			for (byte b : str(value).getBytes(StandardCharsets.UTF_8)) {
				char c = (char) (b & 0xff);
				if (c < 128 && (Character.isLetterOrDigit(c) || "-_.!~*'()".indexOf(c) >= 0)) {
					result.append(c);
				} else {
					result.append(String.format("%%%02X", b & 0xff));
				}
			}
		} else {
			boolean xml = "xml".equalsIgnoreCase(str(kind));
			str(value).codePoints().forEach(c -> result.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;"
					: c == '"' ? "&quot;" : c == '\'' && xml ? "&apos;" : c > 127 ? "&#x" + Integer.toHexString(c) + ";"
					: String.valueOf((char) c)));
		}
		return result.toString();
	}

	/**
	 * Formats the value with a picture clause in the ambient locale. A picture without category is
	 * taken as a date, time, number or text picture by its symbols; a second value is joined to
	 * the first as the time of a date-time.
	 */
	public static Object fc2jsFormat(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object picture = value(args, 0), data = value(args, 1);
		if (picture == null) {
			return null;
		}
		if (args.length > 2 && value(args, 2) != null) {
			data = str(data) + "T" + str(value(args, 2));
		}
		JsXfa xfa = (JsXfa) ScriptableObject.getTopLevelScope(thisObj);
		String result = xfa.flattenerContext.getFormatResolver().resolve(data instanceof Number ? data : str(data),
				categorized(str(picture)), null, null, xfa.locale(null).getName(), null);
		return result == null ? "" : result;
	}

	public static Object fc2jsLeft(Object s, Object n) {
		Object value = fc2jsHelperFuncValueOf(s), count = fc2jsHelperFuncValueOf(n);
		if (value == null || count == null) {
			return null;
		}
		String text = str(value);
		return text.substring(0, Math.max(0, Math.min(text.length(), (int) num(count))));
	}

	public static Object fc2jsLen(Object s) {
		Object value = fc2jsHelperFuncValueOf(s);
		return value == null ? 0 : str(value).length();
	}

	public static Object fc2jsLower(Object s, Object locale) {
		Object value = fc2jsHelperFuncValueOf(s);
		return value == null ? null : str(value).toLowerCase(javaLocale(locale));
	}

	public static Object fc2jsLtrim(Object s) {
		Object value = fc2jsHelperFuncValueOf(s);
		return value == null ? null : str(value).replaceAll("^\\s+", "");
	}

	/**
	 * Parses text with a picture clause in the ambient locale into its canonical value: a number,
	 * a date as YYYY-MM-DD, a time as HH:MM:SS, or the text without its literals; "" when the text
	 * does not fit.
	 */
	public Object fc2jsParse(Object picture, Object s) {
		Object pictureValue = fc2jsHelperFuncValueOf(picture), value = fc2jsHelperFuncValueOf(s);
		if (pictureValue == null || value == null) {
			return null;
		}
		Matcher matcher = PICTURE.matcher(categorized(str(pictureValue)));
		if (!matcher.matches()) {
			return "";
		}
		XFALocale locale = locale(matcher.group(2));
		String text = str(value), pattern = matcher.group(4);
		FormatResolver resolver = flattenerContext.getFormatResolver();
		try {
			switch (matcher.group(1)) {
			case "num":
				FormatResolver.NumberParseResult number = resolver.parseNumber(text, pattern, locale, false);
				return number != null && number.getNumber() != null ? (Object) number.getNumber().doubleValue() : "";
			case "date":
				Date date = resolver.parseDate(text, pattern, locale);
				return date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";
			case "time":
				Date time = resolver.parseTime(text, pattern, locale);
				return time != null ? new SimpleDateFormat("HH:mm:ss").format(time) : "";
			default:
				return parseText(text, pattern);
			}
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static Object fc2jsReplace(Object s1, Object s2, Object s3) {
		Object value = fc2jsHelperFuncValueOf(s1), search = fc2jsHelperFuncValueOf(s2);
		if (value == null) {
			return null;
		}
		return search == null || str(search).isEmpty() ? str(value) : str(value).replace(str(search), str(fc2jsHelperFuncValueOf(s3)));
	}

	public static Object fc2jsRight(Object s, Object n) {
		Object value = fc2jsHelperFuncValueOf(s), count = fc2jsHelperFuncValueOf(n);
		if (value == null || count == null) {
			return null;
		}
		String text = str(value);
		return text.substring(text.length() - Math.max(0, Math.min(text.length(), (int) num(count))));
	}

	public static Object fc2jsRtrim(Object s) {
		Object value = fc2jsHelperFuncValueOf(s);
		return value == null ? null : str(value).replaceAll("\\s+$", "");
	}

	public static Object fc2jsSpace(Object n) {
		Object count = fc2jsHelperFuncValueOf(n);
		return count == null ? null : " ".repeat(Math.max(0, (int) num(count)));
	}

	/**
	 * The number rounded to d decimals (default 0), right-aligned in w characters (default 10);
	 * w asterisks when it does not fit.
	 */
	public static Object fc2jsStr(Object n, Object w, Object d) {
		Object value = fc2jsHelperFuncValueOf(n), width = fc2jsHelperFuncValueOf(w);
		if (value == null) {
			return null;
		}
		int size = width == null ? 10 : (int) num(width);
		int scale = Math.max(0, Math.min(15, (int) num(fc2jsHelperFuncValueOf(d))));
		String text = BigDecimal.valueOf(num(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
		return text.length() > size ? "*".repeat(Math.max(0, size)) : " ".repeat(size - text.length()) + text;
	}

	/**
	 * Deletes n2 characters at the 1-based position n1 and inserts s2 there.
	 */
	public static Object fc2jsStuff(Object s1, Object n1, Object n2, Object s2) {
		Object value = fc2jsHelperFuncValueOf(s1), start = fc2jsHelperFuncValueOf(n1), length = fc2jsHelperFuncValueOf(n2);
		if (value == null || start == null || length == null) {
			return null;
		}
		String text = str(value);
		int from = Math.max(0, Math.min(text.length(), (int) num(start) - 1));
		int to = Math.max(from, Math.min(text.length(), from + (int) num(length)));
		return text.substring(0, from) + str(fc2jsHelperFuncValueOf(s2)) + text.substring(to);
	}

	/**
	 * n2 characters from the 1-based position n1.
	 */
	public static Object fc2jsSubstr(Object s, Object n1, Object n2) {
		Object value = fc2jsHelperFuncValueOf(s), start = fc2jsHelperFuncValueOf(n1), length = fc2jsHelperFuncValueOf(n2);
		if (value == null) {
			return null;
		}
		if (start == null || length == null) {
			return "";
		}
		String text = str(value);
		int from = Math.max(0, (int) num(start) - 1);
		return from >= text.length() ? "" : text.substring(from, Math.max(from, Math.min(text.length(), from + (int) num(length))));
	}

	public static Object fc2jsUpper(Object s, Object locale) {
		Object value = fc2jsHelperFuncValueOf(s);
		return value == null ? null : str(value).toUpperCase(javaLocale(locale));
	}

	/**
	 * English words for the number; format 1 adds " Dollars", format 2 also " And ... Cents".
	 * Negative, too large or non-numeric values give "*".
	 */
	public static Object fc2jsWordNum(Object n, Object f, Object locale) {
		Object value = fc2jsHelperFuncValueOf(n);
		if (value == null) {
			return null;
		}
		double number = Context.toNumber(value);
		if (Double.isNaN(number) || number < 0 || number > 922337203685477550d) {
			return "*";
		}
		BigDecimal amount = BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP);
		int format = (int) num(fc2jsHelperFuncValueOf(f));
		String result = words(amount.longValue());
		if (format >= 1) {
			result += " Dollars";
		}
		if (format == 2) {
			result += " And " + words(amount.remainder(BigDecimal.ONE).movePointRight(2).longValue()) + " Cents";
		}
		return result;
	}

	// FormCalc date and time

	public static Object fc2jsDate() {
		return dayNumber(new Date());
	}

	/**
	 * Day number of a date string read with the picture (default: the locale's medium date); 0
	 * when it does not fit or lies before 1900.
	 */
	public Object fc2jsDate2Num(Object d, Object f, Object k) {
		Object value = fc2jsHelperFuncValueOf(d);
		if (value == null) {
			return null;
		}
		XFALocale locale = locale(fc2jsHelperFuncValueOf(k));
		return dayNumber(parse(true, str(value), picture(f, locale.getDatePattern()), locale));
	}

	/**
	 * Date picture of style n: 0 default, 1 short, 2 medium, 3 long, 4 full.
	 */
	public Object fc2jsDateFmt(Object n, Object k) {
		return style(n, locale(fc2jsHelperFuncValueOf(k)).getDatePattern());
	}

	public Object fc2jsIsoDate2Num(Object d) {
		Object value = fc2jsHelperFuncValueOf(d);
		if (value == null) {
			return null;
		}
		try {
			return dayNumber(flattenerContext.getFormatResolver().parseDate(str(value).trim(), locale(null)));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Time number (milliseconds since midnight GMT, plus one) of an ISO 8601 time, local unless
	 * it carries a zone; a date part before "T" is skipped.
	 */
	public static Object fc2jsIsoTime2Num(Object d) {
		Object value = fc2jsHelperFuncValueOf(d);
		if (value == null) {
			return null;
		}
		Matcher matcher = ISO_TIME.matcher(str(value).trim());
		if (!matcher.matches()) {
			return 0;
		}
		try {
			LocalTime time = LocalTime.of(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
					matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3)));
			long millis = time.toSecondOfDay() * 1000L + (matcher.group(4) == null ? 0 : Integer.parseInt((matcher.group(4) + "00").substring(0, 3)));
			ZoneOffset offset = matcher.group(5) != null ? ZoneOffset.of(matcher.group(5))
					: ZoneId.systemDefault().getRules().getOffset(LocalDate.now().atTime(time));
			return (int) Math.floorMod(millis - offset.getTotalSeconds() * 1000L, DAY_MS) + 1;
		} catch (DateTimeException e) {
			return 0;
		}
	}

	public Object fc2jsLocalDateFmt(Object n, Object k) {
		return fc2jsDateFmt(n, k);
	}

	public Object fc2jsLocalTimeFmt(Object n, Object k) {
		return fc2jsTimeFmt(n, k);
	}

	/**
	 * Date string of a day number with the picture (default: the locale's medium date); "" below
	 * day 1.
	 */
	public Object fc2jsNum2Date(Object n, Object f, Object k) {
		Object value = fc2jsHelperFuncValueOf(n);
		if (value == null) {
			return null;
		}
		long days = (long) num(value);
		if (days < 1) {
			return "";
		}
		XFALocale locale = locale(fc2jsHelperFuncValueOf(k));
		Date date = Date.from(DAY_ZERO.plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant());
		return format(true, date, picture(f, locale.getDatePattern()), locale);
	}

	/**
	 * Time string in GMT of a time number with the picture (default: the locale's medium time).
	 */
	public Object fc2jsNum2GMTime(Object n, Object f, Object k) {
		return num2Time(n, f, k, true);
	}

	/**
	 * Local time string of a time number with the picture (default: the locale's medium time).
	 */
	public Object fc2jsNum2Time(Object n, Object f, Object k) {
		return num2Time(n, f, k, false);
	}

	/**
	 * The current time number: milliseconds since midnight GMT, plus one.
	 */
	public static Object fc2jsTime() {
		return (int) Math.floorMod(System.currentTimeMillis(), DAY_MS) + 1;
	}

	/**
	 * Time number of a local time string read with the picture (default: the locale's medium
	 * time); 0 when it does not fit.
	 */
	public Object fc2jsTime2Num(Object d, Object f, Object k) {
		Object value = fc2jsHelperFuncValueOf(d);
		if (value == null) {
			return null;
		}
		XFALocale locale = locale(fc2jsHelperFuncValueOf(k));
		Date time = parse(false, str(value), picture(f, locale.getTimePattern()), locale);
		return time == null ? 0 : (int) Math.floorMod(time.getTime(), DAY_MS) + 1;
	}

	/**
	 * Time picture of style n: 0 default, 1 short, 2 medium, 3 long, 4 full.
	 */
	public Object fc2jsTimeFmt(Object n, Object k) {
		return style(n, locale(fc2jsHelperFuncValueOf(k)).getTimePattern());
	}

	// FormCalc financial

	/**
	 * Annual rate (12 periods a year) of a loan of principal n1 repaid with n3 payments of n2.
	 */
	public static Object fc2jsApr(Object n1, Object n2, Object n3) {
		Object principal = fc2jsHelperFuncValueOf(n1), payment = fc2jsHelperFuncValueOf(n2), periods = fc2jsHelperFuncValueOf(n3);
		if (principal == null || payment == null || periods == null) {
			return null;
		}
		// the present value of the payments falls as the rate per period rises
		double low = 0, high = 1;
		for (int i = 0; i < 64; i++) {
			double rate = (low + high) / 2;
			if (num(fc2jsPV(payment, rate, periods)) > num(principal)) {
				low = rate;
			} else {
				high = rate;
			}
		}
		return 12 * low;
	}

	/**
	 * Periods for present value n3 to grow to future value n2 at the rate per period n1.
	 */
	public static Object fc2jsCTerm(Object n1, Object n2, Object n3) {
		Object rate = fc2jsHelperFuncValueOf(n1), future = fc2jsHelperFuncValueOf(n2), present = fc2jsHelperFuncValueOf(n3);
		return rate == null || future == null || present == null ? null : Math.log(num(future) / num(present)) / Math.log(1 + num(rate));
	}

	/**
	 * Future value of n3 payments of n1 at the rate per period n2.
	 */
	public static Object fc2jsFV(Object n1, Object n2, Object n3) {
		Object payment = fc2jsHelperFuncValueOf(n1), rate = fc2jsHelperFuncValueOf(n2), periods = fc2jsHelperFuncValueOf(n3);
		return payment == null || rate == null || periods == null ? null : num(rate) == 0 ? num(payment) * num(periods)
				: num(payment) * (Math.pow(1 + num(rate), num(periods)) - 1) / num(rate);
	}

	/**
	 * Interest paid in the n5 months from month n4 on a loan of principal n1 at the annual rate n2
	 * repaid with monthly payments of n3; 0 when a payment does not cover the first month's
	 * interest.
	 */
	public static Object fc2jsIPmt(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		for (int i = 0; i < 5; i++) {
			if (value(args, i) == null) {
				return null;
			}
		}
		double balance = num(value(args, 0)), rate = num(value(args, 1)) / 12, payment = num(value(args, 2)), interest = 0;
		double first = num(value(args, 3)), end = first + num(value(args, 4));
		if (payment <= balance * rate) {
			return 0;
		}
		for (int month = 1; month < end; month++) {
			if (month >= first) {
				interest += balance * rate;
			}
			balance -= payment - balance * rate;
		}
		return interest;
	}

	/**
	 * Net present value at the rate per period n1 of the cash flows that follow, one a period.
	 */
	public static Object fc2jsNPV(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object rate = value(args, 0);
		double sum = 0;
		for (int i = args.length - 1; i > 0 && rate != null; i--) {
			Object flow = value(args, i);
			if (flow == null) {
				return null;
			}
			sum = (sum + num(flow)) / (1 + num(rate));
		}
		return rate == null ? null : sum;
	}

	/**
	 * Payment per period that repays a loan of principal n1 in n3 periods at the rate per period n2.
	 */
	public static Object fc2jsPmt(Object n1, Object n2, Object n3) {
		Object principal = fc2jsHelperFuncValueOf(n1), rate = fc2jsHelperFuncValueOf(n2), periods = fc2jsHelperFuncValueOf(n3);
		return principal == null || rate == null || periods == null ? null : num(rate) == 0 ? num(principal) / num(periods)
				: num(principal) * num(rate) / (1 - Math.pow(1 + num(rate), -num(periods)));
	}

	/**
	 * Principal paid in the months IPmt counts the interest of: the payments less that interest.
	 */
	public static Object fc2jsPPmt(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
		Object interest = fc2jsIPmt(cx, thisObj, args, funObj);
		return interest == null || num(value(args, 2)) <= num(value(args, 0)) * num(value(args, 1)) / 12 ? interest
				: num(value(args, 2)) * num(value(args, 4)) - num(interest);
	}

	/**
	 * Present value of n3 payments of n1 at the rate per period n2.
	 */
	public static Object fc2jsPV(Object n1, Object n2, Object n3) {
		Object payment = fc2jsHelperFuncValueOf(n1), rate = fc2jsHelperFuncValueOf(n2), periods = fc2jsHelperFuncValueOf(n3);
		return payment == null || rate == null || periods == null ? null : num(rate) == 0 ? num(payment) * num(periods)
				: num(payment) * (1 - Math.pow(1 + num(rate), -num(periods))) / num(rate);
	}

	/**
	 * Rate per period for present value n2 to grow to future value n1 in n3 periods.
	 */
	public static Object fc2jsRate(Object n1, Object n2, Object n3) {
		Object future = fc2jsHelperFuncValueOf(n1), present = fc2jsHelperFuncValueOf(n2), periods = fc2jsHelperFuncValueOf(n3);
		return future == null || present == null || periods == null ? null : Math.pow(num(future) / num(present), 1 / num(periods)) - 1;
	}

	/**
	 * Periods for payments of n1 at the rate per period n2 to reach future value n3.
	 */
	public static Object fc2jsTerm(Object n1, Object n2, Object n3) {
		Object payment = fc2jsHelperFuncValueOf(n1), rate = fc2jsHelperFuncValueOf(n2), future = fc2jsHelperFuncValueOf(n3);
		return payment == null || rate == null || future == null ? null : num(rate) == 0 ? num(future) / num(payment)
				: Math.log(1 + num(future) * num(rate) / num(payment)) / Math.log(1 + num(rate));
	}

	// FormCalc miscellaneous

	public static Object fc2jsNull() {
		return null;
	}

	/**
	 * A node for a node or for a SOM string resolved from the current node; other values as
	 * they are.
	 */
	public Object fc2jsRef(Object reference) {
		Object target = RhinoJsObject.unwrap(reference);
		if (target instanceof CharSequence) {
			return scopeNode().resolveNode(target.toString());
		}
		return target instanceof Undefined ? null : target;
	}

	/**
	 * Unit of a measurement: in, cm, mm, pt or mp; "in" when it names none.
	 */
	public static Object fc2jsUnitType(Object s) {
		Object value = fc2jsHelperFuncValueOf(s);
		if (value == null) {
			return null;
		}
		Matcher matcher = MEASUREMENT.matcher(str(value));
		return UNITS[matcher.matches() ? unit(matcher.group(2)) : 0][0];
	}

	/**
	 * The measurement's number in the unit of s2 (a unit or a measurement; default: its own).
	 */
	public static Object fc2jsUnitValue(Object s1, Object s2) {
		Object value = fc2jsHelperFuncValueOf(s1), target = fc2jsHelperFuncValueOf(s2);
		if (value == null) {
			return null;
		}
		Matcher matcher = MEASUREMENT.matcher(str(value));
		if (!matcher.matches()) {
			return 0;
		}
		int from = unit(matcher.group(2)), to = from;
		if (target != null) {
			Matcher targetMatcher = MEASUREMENT.matcher(str(target));
			to = targetMatcher.matches() ? unit(targetMatcher.group(2)) : from;
		}
		double number = num(matcher.group(1)) * UNIT_MP[from] / UNIT_MP[to];
		return new BigDecimal(number).round(new MathContext(12)).doubleValue();
	}

	/**
	 * Value of a FormCalc expression evaluated in the current node's scope.
	 */
	public Object fc2jsEval(Object expression) {
		Object source = fc2jsHelperFuncValueOf(expression);
		String script = source == null ? null : FormCalc2JavaScriptConverter.convert(str(source));
		if (script == null) {
			return null;
		}
		return fc2jsHelperFuncValueOf(Context.getCurrentContext().evaluateString(scopeNode(), script, "eval", 1, null));
	}

	// private helpers

	private JsTree scopeNode() {
		return flattenerContext.getCurrentNode() != null ? flattenerContext.getCurrentNode() : this;
	}

	private XFALocale locale(Object name) {
		if (name != null) {
			return flattenerContext.getLocaleResolver().getLocale(str(name));
		}
		// without a name, the locale of the node running the script, replaced by the configured default locale as in formatting
		ConfigResolver configResolver = flattenerContext.getConfigResolver();
		String ambient = configResolver != null && configResolver.getDefaultAcrobatLocale() != null ? configResolver.getDefaultAcrobatLocale()
				: flattenerContext.getCurrentNode() != null ? flattenerContext.getCurrentNode().getTemplate().getAttributes().get("locale") : null;
		return flattenerContext.getLocaleResolver().getLocale(ambient);
	}

	private static Locale javaLocale(Object name) {
		Object value = fc2jsHelperFuncValueOf(name);
		return value == null ? Locale.getDefault() : Locale.forLanguageTag(str(value).replace('_', '-'));
	}

	private static Object value(Object[] args, int index) {
		return index < args.length ? fc2jsHelperFuncValueOf(args[index]) : null;
	}

	/**
	 * The non-null values of the arguments, with lists and arrays spread out.
	 */
	private static List<Object> values(Object[] args) {
		List<Object> values = new ArrayList<Object>();
		for (Object arg : args) {
			arg = RhinoJsObject.unwrap(arg);
			for (Object item : arg instanceof NativeArray ? ((NativeArray) arg).toArray() : new Object[] { arg }) {
				Object value = fc2jsHelperFuncValueOf(item);
				if (value != null) {
					values.add(value);
				}
			}
		}
		return values;
	}

	/** FormCalc number: null and text that is no number give 0. */
	private static double num(Object value) {
		double number = Context.toNumber(value);
		return Double.isNaN(number) ? 0 : number;
	}

	/** FormCalc text: null gives "", numbers print without a needless fraction. */
	private static String str(Object value) {
		return value == null ? "" : Context.toString(value);
	}

	/**
	 * FormCalc equality: null only equals null, numbers compare as numbers, else as text.
	 */
	private static boolean same(Object a, Object b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a instanceof Number || b instanceof Number) {
			return Context.toNumber(a) == Context.toNumber(b);
		}
		return str(a).equals(str(b));
	}

	private static Object dayNumber(Date date) {
		if (date == null) {
			return 0;
		}
		long days = ChronoUnit.DAYS.between(DAY_ZERO, date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
		return days < 1 ? 0 : (int) days;
	}

	/**
	 * The picture inside a categorized clause; a style clause (date.short{}) or none gives the
	 * locale's pattern of that style (default medium).
	 */
	private static String picture(Object f, Map<String, String> localePatterns) {
		Object value = fc2jsHelperFuncValueOf(f);
		if (value == null) {
			return localePatterns.get("med");
		}
		Matcher matcher = PICTURE.matcher(str(value));
		if (!matcher.matches()) {
			return str(value);
		}
		if (matcher.group(3) != null && matcher.group(4).isEmpty()) {
			String style = matcher.group(3).toLowerCase();
			return localePatterns.get("default".equals(style) || "medium".equals(style) ? "med" : style);
		}
		return matcher.group(4);
	}

	private static String style(Object n, Map<String, String> localePatterns) {
		int index = (int) num(fc2jsHelperFuncValueOf(n));
		return localePatterns.get(FMT_STYLES[index >= 0 && index < FMT_STYLES.length ? index : 0]);
	}

	/**
	 * Gives a picture without category the one its symbols suggest.
	 */
	private static String categorized(String picture) {
		if (CATEGORY.matcher(picture).find()) {
			return picture;
		}
		String category = picture.matches(".*([YJ]|D(?!B)).*") ? "date" : picture.matches(".*[HhKk].*") ? "time"
				: NUMERIC_PICTURE.matcher(picture).matches() ? "num" : "text";
		return category + "{" + picture + "}";
	}

	private Date parse(boolean date, String text, String picture, XFALocale locale) {
		try {
			FormatResolver resolver = flattenerContext.getFormatResolver();
			return date ? resolver.parseDate(text, picture, locale) : resolver.parseTime(text, picture, locale);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private String format(boolean date, Date value, String picture, XFALocale locale) {
		try {
			FormatResolver resolver = flattenerContext.getFormatResolver();
			return date ? resolver.formatDate(value, picture, locale) : resolver.formatTime(value, picture, locale);
		} catch (ParseException | RuntimeException e) {
			return "";
		}
	}

	private Object num2Time(Object n, Object f, Object k, boolean gmt) {
		Object value = fc2jsHelperFuncValueOf(n);
		if (value == null) {
			return null;
		}
		long millis = (long) num(value) - 1;
		if (millis < 0) {
			return "";
		}
		// the formatter prints local time, so GMT is shifted by the local offset first
		Date time = new Date(gmt ? millis - TimeZone.getDefault().getOffset(millis) : millis);
		XFALocale locale = locale(fc2jsHelperFuncValueOf(k));
		return format(false, time, picture(f, locale.getTimePattern()), locale);
	}

	/**
	 * The text's characters at the picture's placeholders (9 digit, A letter, O or 0 letter or
	 * digit, X any; * and + a space), "" when the text does not fit.
	 */
	private static String parseText(String text, String picture) {
		if (text.length() != picture.length()) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < picture.length(); i++) {
			char symbol = picture.charAt(i), c = text.charAt(i);
			boolean fits = symbol == '9' ? Character.isDigit(c) : symbol == 'A' ? Character.isLetter(c)
					: symbol == 'O' || symbol == '0' ? Character.isLetterOrDigit(c) : symbol == 'X'
					|| (symbol == '*' || symbol == '+' ? Character.isWhitespace(c) : c == symbol);
			if (!fits) {
				return "";
			}
			if ("9AO0X".indexOf(symbol) >= 0) {
				result.append(c);
			}
		}
		return result.toString();
	}

	private static int unit(String name) {
		for (int i = 0; i < UNITS.length; i++) {
			for (String unitName : UNITS[i]) {
				if (unitName.equalsIgnoreCase(name)) {
					return i;
				}
			}
		}
		return 0;
	}

	private static String words(long number) {
		if (number == 0) {
			return SMALL_NUMBERS[0];
		}
		String result = "";
		for (int scale = 0; number > 0; scale++, number /= 1000) {
			int group = (int) (number % 1000), rest = group % 100;
			if (group == 0) {
				continue;
			}
			String text = group >= 100 ? SMALL_NUMBERS[group / 100] + " Hundred" : "";
			if (rest > 0) {
				text += (text.isEmpty() ? "" : " ") + (rest < 20 ? SMALL_NUMBERS[rest]
						: TENS[rest / 10] + (rest % 10 > 0 ? "-" + SMALL_NUMBERS[rest % 10].toLowerCase() : ""));
			}
			result = text + THOUSANDS[scale] + (result.isEmpty() ? "" : " " + result);
		}
		return result;
	}
}
