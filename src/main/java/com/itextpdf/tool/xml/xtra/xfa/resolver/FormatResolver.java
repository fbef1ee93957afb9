/*
 * Turns XFA field values into display strings driven by XFA picture clauses. resolve picks the
 * presentation pattern, or a locale default, splits it into '|' alternatives and hands each to
 * format, which cuts it into categorized expressions such as num{...}, date{...}, null{...} or
 * zero{...} and the literal runs between them. simpleFormat splits each piece on quotes and sends
 * pattern runs to the text, date, time or number formatter, after parsing the data with the data
 * pattern or canonical patterns. The first alternative that formats completely wins; otherwise
 * resolve falls back to the locale default and then to the raw value. The flattener context
 * supplies locales and the XFA version, and the attributes map passed in may be modified.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.xtra.xfa.XFALocale;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DateFormatter;

/**
 * Holds no state besides the flattener context; every format call builds its own formatters.
 */
public class FormatResolver {

	/**
	 * Category that steers simpleFormat: null means date, then time, then text are tried, but
	 * never numbers; resolve turns DATE_TIME into null before formatting.
	 */
	public static enum FormatType {
		TEXT,
		FLOAT,
		INTEGER,
		DATE,
		TIME,
		DATE_TIME
	}

	/**
	 * parseDate tries these in order and keeps the first strict parse, so hyphenated forms are
	 * tried before compact ones.
	 */
	public static final String[]	CANONICAL_DATE_PATTERNS	= new String[] { "yyyy-MM-dd", "yyyy-MM", "yyyyMMdd",
															"yyyyMM", "yyyy" };

	/**
	 * parseTime prefixes each with "yyyy-MM-dd "; the "Z" form expects an offset such as +0530,
	 * which parseTime produces by removing the colon.
	 */
	public static final String[]	CANONICAL_TIME_PATTERNS	= new String[] { "HH:mm:ss.SSS", "HH:mm:ssZ", "HH:mm:ss", "HH:mm" };

	/**
	 * Creates a format resolver using the supplied flattener context.
	 */
	public FormatResolver(FlattenerContext flattenerContext) {
		this.flattenerContext = flattenerContext;
	}

	/**
	 * Returns the formatted text, the raw data's toString, or null for null data; when an explicit
	 * presentation pattern is given, "fracDigits" is removed from the caller's attributes map.
	 */
	public String resolve(final Object data, final String presPattern, final String dataPattern, final FormatType type, final String xfaLocale, final Map<String, String> attributes) {
		String formattedData = null;

		XFALocale locale = flattenerContext.getLocaleResolver().getLocale(xfaLocale);

		// Marks that the pattern came from the locale, which stops the fallback below from
		// recursing a second time.
		boolean originalPatternNotDefined = false;
		String pattern = presPattern;
		if (presPattern == null) {
			originalPatternNotDefined = true;

			// TEXT and TIME get no default here, so pattern stays null and the raw-value branch at
			// the end is used.
			if (type == FormatType.FLOAT)
				pattern = locale.getNumberPattern().get("numeric");
			else if (type == FormatType.INTEGER) {
				// An integer default keeps only what precedes the first dot: a numeric pattern
				// "z,zz9.zz" would become "z,zz9".
				pattern = locale.getNumberPattern().get("numeric");
				if (pattern != null && pattern.contains("."))
					pattern = pattern.substring(0, pattern.indexOf("."));
			} else if (type == FormatType.DATE)
				pattern = locale.getDatePattern().get("med");
			else if (type == FormatType.DATE_TIME) {
				// Yields "date{<med date>} time{<med time>}", which format splits into two
				// expressions.
				String time = String.format("time{%s}", locale.getTimePattern().get("med"));
				String date = String.format("date{%s}", locale.getDatePattern().get("med"));
				pattern = String.format("%s %s", date, time);
			}
		} else {
			// An explicit picture decides the fraction digits itself, so the attribute is dropped
			// before formatNumber can apply it.
			if (attributes != null)
				attributes.remove("fracDigits");
		}
		if (pattern != null && !pattern.isEmpty()) {

			FormatType origType = type;
			// With a null type simpleFormat tries date, then time, then text for each piece.
			if (origType == FormatType.DATE_TIME) origType = null;

			String parsingPattern = dataPattern;
			// Data patterns with alternatives or null/zero parts are discarded, so parsing falls
			// back to canonical and locale rules.
			if (parsingPattern != null && (parsingPattern.contains("|") || parsingPattern.contains("null") || parsingPattern.contains("zero")))
				parsingPattern = null;

			//	Resolve a categorized parsing pattern
			if (parsingPattern != null && parsingPattern.matches("((num)|(date)|(time)|(text))\\.?\\w*\\{.*\\}")) {
				StringBuilder normalized = new StringBuilder(); 
				// Reduces e.g. "date{YYYY-MM-DD}" to "YYYY-MM-DD" or "num.integer{}" to the
				// locale's integer pattern before it is used for parsing.
				FormatType cat = normalizeCategorizedPattern(parsingPattern, normalized, locale);
				if (cat != null)
					parsingPattern = normalized.toString();
			}

			// Try one or more (nested) patterns
			String[] nestedPatterns = pattern.split("\\|");
			// Each alternative gets a fresh buffer, so a rejected alternative leaves no partial
			// output behind.
			for(String nestedPattern : nestedPatterns) {
				StringBuilder formatted = new StringBuilder();
				if (format(data, parsingPattern, formatted, nestedPattern, origType, locale, attributes)) {
					formattedData = formatted.toString();
					break;
				}
			}

			// Fall back to the locale's default pattern or to the raw data
			if (formattedData == null) {
				// The recursive call passes a null presentation pattern, so it uses the locale
				// default for FLOAT, INTEGER or DATE and, having originalPatternNotDefined set,
				// can only end in the raw-value output.
				if (data != null && !originalPatternNotDefined)
					formattedData = resolve(data, null, parsingPattern, origType, xfaLocale, attributes);
				else
					formattedData = (data == null ? null : data.toString());
			}

		} else {
			// Just try to output the number
			if (data instanceof Number) {
				try {
					// The default constructor takes its pattern from the default locale, while the
					// US symbols fix the separators to '.' and ','.
					DecimalFormat df = new DecimalFormat();
					df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
					formattedData = df.format(data);
				} catch (Exception exc) {
					formattedData = data.toString();
				}
			} else
				formattedData = (data == null ? null : data.toString());
		}

		return formattedData;
	}

	/**
	 * Format the incoming data according to the given pattern
	 * @param data input data
	 * @param dataPattern optional parsing pattern
	 * @param formattedData buffer for the formatted data
	 * @param pattern formatting pattern 
	 * @param type optional type information
	 * @param xfaLocale current locale
	 * @return true if data matches the pattern
	 */
	private boolean format(Object data, String dataPattern, StringBuilder formattedData, String pattern, final FormatType type, final XFALocale xfaLocale, Map<String, String> attributes) {
		//	Construct regular expression matcher according to pattern
		Pattern regEx = Pattern.compile("((num)|(date)|(time)|(text)|(null)|(zero))(\\(\\w+\\))?\\.?\\w*\\{.*?\\}");
		// Expands only the empty-brace style form: "datetime.short{}" becomes "date.short{}
		// time.short{}".
		pattern = pattern.replaceAll("datetime\\.([a-z]*)\\{\\}", "date.$1{} time.$1{}").trim();
		Matcher matcher = regEx.matcher(pattern);

		// Iterate over parts of pattern as defined by the specified regular expression
		boolean failedToFormatData = false;
		int index = 0;
		// index is the end of the previous match, so text between expressions is found by
		// comparing it with matcher.start().
		while (matcher.find()) {
			//	Append characters in front of current expression
			if( index != matcher.start() ) {
				String patternChars = pattern.substring(index, matcher.start());
				// Literal text, or the whole pattern when no expression matches, is formatted with
				// the caller's type.
				String chars = simpleFormat(data, dataPattern, patternChars, type, xfaLocale, attributes);
				if(chars != null)
					formattedData.append( chars );
				else
					failedToFormatData = true;
			}

			//	Check if current expression has a category defined
			String part = pattern.substring(matcher.start(), matcher.end());
			StringBuilder normalized = new StringBuilder(); 
			XFALocale partLocale = null;
			if (part.matches("((num)|(date)|(time)|(text)|(null)|(zero))(\\(\\w+\\)).*")) {
				// Strips the keyword and '(' then cuts at ')': "num(fr_FR){z9}" yields "fr_FR",
				// used for this expression only.
				String currentLocaleName = part.replaceAll("((num)|(date)|(time)|(text)|(null)|(zero))\\(", "");
				currentLocaleName = currentLocaleName.substring(0, currentLocaleName.indexOf(")"));
				partLocale = flattenerContext.getLocaleResolver().getLocale(currentLocaleName);
			}
			// Returns null only for null{} and zero{} parts that contain no category word.
			FormatType cat = normalizeCategorizedPattern(part, normalized, partLocale == null ? xfaLocale : partLocale);
			if (cat != null)
				part = normalized.toString();
			else if (part.contains("null")) {
				// null{} applies only to null or empty-string data; its replacement text becomes
				// both data and pattern under FLOAT, so a literal word passes only when quoted. An
				// empty replacement returns true at once, keeping what was appended and skipping
				// the rest of the pattern.
				if (data == null || (data instanceof String && ((String)data).isEmpty())) {
					cat = FormatType.FLOAT;
					part = normalized.toString();
					if (part.isEmpty())
						return true;
					else
						data = part;
				} else
					return false;
			} else if (part.contains("zero")) {
				// zero{} accepts Numbers or non-empty text that parses, without zero fallback, to
				// exactly 0; anything else rejects this alternative so the next one is tried.
				if (data != null && data instanceof Number || 
					 (data instanceof CharSequence && ((CharSequence) data).length() != 0)) {
					Number number;
					if (data instanceof Number) {
						number = (Number) data;
					} else {
						NumberParseResult parseResult = parseNumber(data.toString(), dataPattern, partLocale == null ? xfaLocale : partLocale, false);
						number = (parseResult != null ? parseResult.getNumber() : null);
					}
					if (number != null && number.doubleValue() == 0) {
						cat = FormatType.FLOAT;
						part = normalized.toString();
						if (part.isEmpty())
							return true;
					} else
						return false;
				} else
					return false;
			}

			//	Format data with current expression
			if (data == null)
				data = "";
			String chars = simpleFormat( data, dataPattern, part, cat, partLocale == null ? xfaLocale : partLocale, attributes );
			if(chars != null)
				formattedData.append( chars );
			else
				failedToFormatData = true;

			// update current index
			index = matcher.end();
		}

		//	Append characters after the last regular expression whithin pattern
		if( index < pattern.length() ) {
			String patternChars = pattern.substring(index, pattern.length());
			// Trailing literal text after the last expression, formatted like the leading runs.
			String chars = simpleFormat(data, dataPattern, patternChars, type, xfaLocale, attributes);
			if( chars != null )
				formattedData.append( chars );
			else
				failedToFormatData = true;
		}

		// One failed piece discards the whole output, so resolve can try the next alternative.
		if (failedToFormatData) {
			formattedData.setLength(0);
			return false;
		} else
			return true;
	}

	/**
	 * Returns null whenever the data cannot be expressed by the pattern, including when any step
	 * throws.
	 */
	private String simpleFormat(final Object data, final String dataPattern, final String pattern, FormatType type, final XFALocale xfaLocale, Map<String, String> attributes) {

		try {
			//	Treat quoted literals as static text
			String[] patterns = pattern.split("[']");
			String result = "";

			// Process alternately patterns and static text, starting with a pattern
			boolean isPattern = true;
			// Data not yet consumed by text pictures; it stays null until the first text picture
			// and carries over so later pictures consume the data left to right.
			String unmatchedData = null;
			for(int i=0; i<patterns.length; i++) {

				//	Copy static text unchanged to output
				if (!isPattern) {
					result += patterns[i];
					isPattern = true;
				}

				//	Format data with the current pattern part
				else {
					isPattern = false;
					String part = patterns[i];

					// Skip empty pattern parts as they carry no information
					if (part.isEmpty()) continue;

					// Only pictures made purely of text placeholders and separators count as text.
					if ((type == FormatType.TEXT || type == null) && part.matches("[A|0|O|X|9|\\?|\\*|\\+|\\s|\\-|,|:|\\.]*")) {
						// Format as a text
						if (unmatchedData == null)
							unmatchedData = data.toString();

						StringBuffer buffer = new StringBuffer(unmatchedData);
						String chars = formatText(buffer, part);
						if (chars != null) {
							result += chars;
							unmatchedData = buffer.toString();
						} else
							return null;
					} else {
						Date date;
						// A date picture is refused if text pictures left data unconsumed before
						// it.
						if ((type == FormatType.DATE || type == null) && (date = parseDate(data.toString(), dataPattern, xfaLocale)) != null) {
							// Format as a date
							if (unmatchedData != null && unmatchedData.length() > 0) return null;
							unmatchedData = null;
							result += formatDate(date, part, xfaLocale);
						}
						else if ((type == FormatType.TIME || type == null) && (date = parseTime(data.toString(), dataPattern, xfaLocale)) != null) {
							// Format as a time
							if (unmatchedData != null && unmatchedData.length() > 0) return null;
							unmatchedData = null;
							result += formatTime(date, part, xfaLocale);
						}
						else if (type == FormatType.FLOAT || type == FormatType.INTEGER) {
							if (unmatchedData != null)
								if (unmatchedData.length() > 0)
									return null;

							unmatchedData = null;

							// Format number according to given pattern
							Number number = null;
							if (data instanceof Number)
								number = (Number) data;
							else {
								NumberParseResult parseResult = parseNumber(data.toString(), dataPattern, xfaLocale, false);
								number = (parseResult != null ? parseResult.getNumber() : null);
							}
							if (number == null)
								return null;

							result += formatNumber(number, part, xfaLocale, attributes);
						} 
						
						// We could not reasonably accept data for this alternative
						else return null;
					}
				}
			}

			// Fail if part of the data was not consumed by the text patterns
			if (unmatchedData != null && unmatchedData.length() > 0) return null;

			return result;
		} 
		
		// Catch exceptions for invalid patterns early and fail elegantly
		catch (Exception exc) {
			return null;
		}
	}

	private String formatNumber(Number number, String part, XFALocale xfaLocale, Map<String, String> attributes){

		// normalizeNumberPattern may set the decimal separator from a v radix, so a copy keeps the
		// locale's own symbols unchanged.
		DecimalFormatSymbols dfs = (DecimalFormatSymbols) xfaLocale.getDecimalFormatSymbols().clone();
		part = normalizeNumberPattern(part, true, dfs);

		//	Check alternative patterns one by one
		String[] nestedPatterns = part.split("\\|");
		for(String nestedPattern : nestedPatterns) {
			// Percent patterns too narrow for the value are skipped in favour of the next
			// alternative.
			if (canFormatNumberWithPattern(nestedPattern, number)) {
				try {
					NumberFormat df = new DecimalFormat(nestedPattern, dfs);

					// Apply the fracDigits attribute only for XFA versions up to 3.0
					if (attributes != null
							&& attributes.containsKey("fracDigits")
							&& flattenerContext.getXfaVersion() <= 3.0) {
						// A non-numeric value throws here and is caught below, moving on to the
						// next alternative; a value of 2 turns 2.678 into "2.67".
						int fracDigits = Integer.parseInt(attributes.get("fracDigits"));
						if(fracDigits >= 0) {
							df.setMaximumFractionDigits(fracDigits);
							df.setMinimumFractionDigits(fracDigits);

				 			//	Truncate instead of rounding
							df.setRoundingMode(RoundingMode.DOWN);
			 			}
					}

					return df.format(number);
				}
				catch (Exception ex) {
					//	ignore
				}
			}
		}
		// Last resort uses the locale numeric pattern with the locale's original symbols; an
		// exception here reaches simpleFormat's catch and fails the piece.
		String defaultPattern = normalizeNumberPattern(xfaLocale.getNumberPattern().get("numeric"), true, dfs);
		NumberFormat df = new DecimalFormat(defaultPattern, xfaLocale.getDecimalFormatSymbols());
		return df.format(number);
	}

	/**
	 * Maps XFA date letters to SimpleDateFormat letters and formats with the locale's date
	 * symbols, so month and day names follow the locale.
	 */
	public String formatDate(final Date value, String part, final XFALocale xfaLocale) throws ParseException {
		part = normalizeDatePattern(part);
		DateFormatter formatter = new DateFormatter(new SimpleDateFormat(part, xfaLocale.getDateFormatSymbols()));
		return formatter.valueToString(value);
	}

	/**
	 * Same as formatDate but with the time letter mapping.
	 */
	public String formatTime(final Date value, String part, final XFALocale xfaLocale) throws ParseException {
		part = normalizeTimePattern(part);
		DateFormatter formatter = new DateFormatter(new SimpleDateFormat(part, xfaLocale.getDateFormatSymbols()));
		return formatter.valueToString(value);
	}

	/**
	 * Matches each run of picture characters against the data buffer, copying separators from the
	 * picture: "999-99" with buffer "12345" gives "123-45" and empties the buffer.
	 */
	private String formatText(StringBuffer buffer, String part) {
		String chars = "";
		part = normalizeTextPattern(part);
		// Separators are comma, '|', '-', ':', '/', '.', whitespace and '}'; trailing empty runs
		// are dropped by split.
		String[] regExs = part.split("[,|\\-|:|/|\\.|\\s}]");
		for(String regEx : regExs){
			int index = part.indexOf(regEx);
			int regExLen = regEx.length();
			chars += part.substring(0, index);

			// part is advanced past the run so the next indexOf cannot find an earlier, identical
			// run.
			part = part.substring(index + regExLen, part.length());
			// A becomes a letter, X any character, O and 0 a word character, 9 a digit.
			regEx = regEx.replace("A", "[a-zA-Z]");
			regEx = regEx.replace("X", ".");
			regEx = regEx.replace("O", "\\w");
			regEx = regEx.replace("0", "\\w");
			regEx = regEx.replace("9", "\\d");
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(buffer);

			// find is not anchored, so data characters before the match are deleted without being
			// output.
			if(matcher.find()){
				String string = buffer.substring(matcher.start(), matcher.end());
				chars += string;
				buffer.delete(0, matcher.end());
			}
			else{
				return null;
			}
		}
		// Separators left after the last run are appended and the buffer is cleared, so remaining
		// data counts as consumed.
		if(part.length() > 0){
			chars += part;
			buffer.delete(0, buffer.length());
		}
		return chars;
	}

	private String normalizeDatePattern(String pattern) {
		// XFA uses upper-case Y, D, A and lower-case m for months, unlike SimpleDateFormat.
		pattern = pattern.replace('Y', 'y');
		pattern = pattern.replace('D', 'd');
		pattern = pattern.replace('A', 'a');
		pattern = pattern.replace('m', 'M');
		return pattern;
	}

	private String normalizeTimePattern(String pattern) {
		// E.g. "HH:MM:SS A" becomes "HH:mm:ss a".
		pattern = pattern.replace('A', 'a');
		pattern = pattern.replace('Z', 'z');
		pattern = pattern.replace('M', 'm');
		pattern = pattern.replace('S', 's');
		return pattern;
	}

	/**
	 * The placeholders become spaces, which formatText treats as separators copied to the output
	 * rather than matched against data.
	 */
	private String normalizeTextPattern(String pattern) {
		//	Treat the placeholders +, * and ? as spaces
		pattern = pattern.replace('+', ' ');
		pattern = pattern.replace('*', ' ');
		pattern = pattern.replace('?', ' ');
		return pattern;
	}

	/**
	 * Fills normalized with the concrete pattern and returns the category, or null when the text
	 * names none.
	 */
	private FormatType normalizeCategorizedPattern(String pattern, StringBuilder normalized, XFALocale xfaLocale) {

		FormatType cat = null;

		//	Check if pattern is categorized
		if (pattern.contains("date")) cat = FormatType.DATE;
		else if (pattern.contains("time")) cat = FormatType.TIME;
		else if (pattern.contains("num")) cat = FormatType.FLOAT;
		else if (pattern.contains("text")) cat = FormatType.TEXT;

		//	Resolve textual description
		if (pattern.matches("((num)|(date)|(time))\\.\\w+\\{\\}")) {
			String styleName = pattern.substring(pattern.indexOf(".") + 1, pattern.indexOf('{'));
			String str = null;

			if (cat == FormatType.DATE) {
				if(styleName.equalsIgnoreCase("default") || styleName.equalsIgnoreCase("medium")){
					str = xfaLocale.getDatePattern().get("med");
				}
				else{
					str = xfaLocale.getDatePattern().get(styleName);
				}
			}
			else if (cat == FormatType.TIME) {
				if(styleName.equalsIgnoreCase("default") || styleName.equalsIgnoreCase("medium")){
					str = xfaLocale.getTimePattern().get("med");
				}
				else{
					str = xfaLocale.getTimePattern().get(styleName);
				}
			}
			else if (cat == FormatType.FLOAT){
				if(styleName.equalsIgnoreCase("decimal")){
					str = xfaLocale.getNumberPattern().get("numeric");
				}
				else if(styleName.equalsIgnoreCase("integer")){
					str = xfaLocale.getNumberPattern().get("numeric");
					if (str != null && str.contains("."))
						str = str.substring(0, str.indexOf("."));
				}
				else{
					str = xfaLocale.getNumberPattern().get(styleName);
				}
			}

			if (str != null)
				normalized.append(str);
		}

		//	Get replacement text
		else {
			// Otherwise the text between the first braces is used as is.
			String str = pattern.substring(pattern.indexOf('{') + 1, pattern.indexOf('}'));

			// Prepare for null category if data is empty
			if (pattern.startsWith("null") && str.matches("[0-9\\sv]+"))
				str = str.replace("v", "");

			normalized.append(str);
		}

		return cat;
	}

	/**
	 * Converts an XFA number picture to a DecimalFormat pattern and returns "" when the result is
	 * not usable.
	 */
	private String normalizeNumberPattern(String pattern, boolean isOutput, DecimalFormatSymbols dfs) {

		String normalized = pattern;
		// z becomes optional '#', 9 and 8 become '0', and sign markers (s, S, parentheses) are
		// removed: "zz9.99" becomes "##0.00".
		normalized = normalized.replace('z', '#').replace('9', '0').replace('8', '0').replace("(", "").replace(")", "").replaceAll("s|S", "");
		int dotIndex;
		// When formatting, Z after the first dot becomes 0; without a dot, or when parsing, every
		// Z becomes '#'.
		if (isOutput && (dotIndex = normalized.indexOf(".")) >= 0) {
			String firstPart = normalized.substring(0, dotIndex);
			String secondPart = normalized.substring(dotIndex + 1, normalized.length());
			secondPart = secondPart.replace('Z', '0');
			normalized = String.format("%s.%s", firstPart, secondPart);
		} else
			normalized = normalized.replace('Z', '#');

		// Resolve currency symbols
		if(normalized.contains("$$"))
			normalized = normalized.replace("$$", "\u00A4\u00A4");
		else
			normalized = normalized.replace("$", "\u00A4");

		// A v radix sets the decimal separator from the next character and turns into the dot:
		// "##0v,00" becomes "##0.00" with ',' as separator, printing 1234.5 as "1234,50".
		if (normalized.contains("v")) {
			//	Look for first occurrence of v
			int i = normalized.indexOf("v");
			if (i < normalized.length() - 1) {
				//	Read required decimal radix
				char decimalRadix = normalized.charAt(i + 1);
				if (decimalRadix == ' ' || decimalRadix == '.' || decimalRadix == ',')
					dfs.setDecimalSeparator(decimalRadix);

				//	Remove the character following v
				normalized = normalized.substring(0, i + 1) + normalized.substring(i + 2, normalized.length());

				//	Replace dot
				normalized = normalized.replace("v", ".");
			} else 
				//	A trailing v is just removed
				normalized = normalized.substring(0, i) + normalized.substring(i + 1, normalized.length());
		}

		/*
		 *	Invalidate patterns whose numeric characters do not form one
		 *	contiguous block in each alternative
		 */
		String checker = "^([^0#\\.\\,Ee;\\-\\%\\?¤]*[0#\\.\\,Ee;\\-\\%\\?¤ ]*[^0#\\.\\,Ee;\\-\\%\\?¤]*)(\\|[^0#\\.\\,Ee;\\-\\%\\?¤]*[0#\\.\\,Ee;\\-\\%\\?¤ ]*[^0#\\.\\,Ee;\\-\\%\\?¤]*)*$";
		// Each '|' alternative may hold only one contiguous run of numeric characters with plain
		// text around it.
		if (!normalized.matches(checker))
			normalized = "";

		return normalized;
	}

	/**
	 * Strictly parses with the data pattern first; any failure falls back to the canonical parse.
	 */
	public Date parseDate(final String input, String inputParsingExpr, XFALocale xfaLocale) {

		//	Try the user defined parsing pattern first
		if (inputParsingExpr != null) {
			try {
				inputParsingExpr = normalizeDatePattern(inputParsingExpr);
				SimpleDateFormat df = new SimpleDateFormat(inputParsingExpr, xfaLocale.getDateFormatSymbols());
				df.setLenient(false);
				return df.parse(input);
			}
			catch (Exception parsExc) {
				return parseDate(input, xfaLocale);
			}
		}

		return parseDate(input, xfaLocale);
	}

	/**
	 * Accepts only ISO-like input with four leading year digits, optional month and day, and an
	 * optional T part; otherwise returns null.
	 */
	public Date parseDate(final String input, XFALocale xfaLocale) {

		// Input must start with 4 digits, preferably remaining digits are separated by hyphens 
		if (input == null || !input.matches("\\d{4}-?((0[1-9])|(1[0-2]))?-?((0[1-9])|([1,2][0-9])|(3[01]))?(T.+)?"))
			return null;

		//	Process some standard date formats subsequently
		Date date = null;
		for (String pattern: CANONICAL_DATE_PATTERNS) {
			try {
				SimpleDateFormat df = new SimpleDateFormat(pattern, xfaLocale.getLocale());
				df.setLenient(false);
				date = df.parse(input);
			}
			catch (Exception parsExc) {
				continue;
			}
			break;
		}

		//	Dates of before year 1900 are not accepted
		Calendar calendar = Calendar.getInstance();
		// Calendar uses the default time zone and locale; years below 1900 yield null.
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		if(year < 1900) return null;

		return date;
	}

	/**
	 * Like parseDate but with time letter mapping and the locale itself rather than its date
	 * symbols.
	 */
	public Date parseTime(final String input, String inputParsingExpr, XFALocale xfaLocale) {

		//	Try the user defined parsing pattern first
		if (inputParsingExpr != null) {
			try {
				inputParsingExpr = normalizeTimePattern(inputParsingExpr);
				SimpleDateFormat df = new SimpleDateFormat(inputParsingExpr, xfaLocale.getLocale());
				df.setLenient(false);
				return df.parse(input);
			}
			catch (Exception parsExc) {
				return parseTime(input, xfaLocale);
			}
		}

		return parseTime(input, xfaLocale);
	}

	/**
	 * Input must not be null; the returned Date carries the current day with the parsed time.
	 */
	public Date parseTime(final String input, XFALocale xfaLocale) {

		// Remove the colon of a time zone offset and discard a leading date part
		String simple = input.replaceAll("([^+-]*)(\\+|-)(\\d\\d):(\\d\\d)", "$1$2$3$4");
		if (simple.contains("T")) 
			simple = simple.substring(simple.indexOf("T") + 1, simple.length());

		//	Get current date and prepend to remaining time
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", xfaLocale.getLocale());
		// Today's date is prepended so the same "yyyy-MM-dd " prefix works for every canonical
		// time pattern.
		String date = df.format(new Date());
		simple = date + " " + simple;

		// Try the canonical time patterns in turn
		Date time = null;
		for (String pattern: CANONICAL_TIME_PATTERNS) {
			try {
				df = new SimpleDateFormat("yyyy-MM-dd " + pattern, xfaLocale.getLocale());
				df.setLenient(false);
				time = df.parse(simple);
			}
			catch (Exception parsExc) {
				continue;
			}
			break;
		}

		return time;
	}

	/**
	 * Parsed number plus the count of characters after the decimal separator, which is null when
	 * the input has none.
	 */
	public static class NumberParseResult {
		Number number;
		Integer numberOfFractionalDigits;

		public NumberParseResult(Number number, Integer numberOfFractionalDigits) {
			this.number = number;
			this.numberOfFractionalDigits = numberOfFractionalDigits;
		}

		public Number getNumber() {
			return number;
		}

		public Integer getNumberOfFractionalDigits() {
			return numberOfFractionalDigits;
		}
	}

	/**
	 * Public entry that returns zero, not null, when the parse fails.
	 */
	public NumberParseResult parseNumber(final String input, String inputParsingExpr, XFALocale xfaLocale) {
		return parseNumber(input, inputParsingExpr, xfaLocale, true);
	}

	/**
	 * Strict parse with the given pattern and symbols: "12.50" with '.' gives 12.5 and 2 fraction
	 * digits; leftover characters give null.
	 */
	private NumberParseResult parseNumber(String pattern, DecimalFormatSymbols dfs, final String input) {

		ParsePosition pos = new ParsePosition(0);
		try {
			DecimalFormat df = new DecimalFormat(pattern, dfs);
			Number value = df.parse(input, pos);
			if (pos.getIndex() != input.length() || pos.getErrorIndex() != -1) {
				return null;
			}

			//	Remember number of fractionary digits, if any
			Integer numberOfDecimalSymbols = input.indexOf(dfs.getDecimalSeparator());
			numberOfDecimalSymbols = (numberOfDecimalSymbols == -1 ? null : input.length() - numberOfDecimalSymbols - 1);

			return new NumberParseResult(value, numberOfDecimalSymbols);
		}
		catch (Exception parsExc) {
		}
		return null;
	}

	/**
	 * Tries each numeric alternative of the data pattern, then falls back to a generic US or
	 * locale parse.
	 */
	public NumberParseResult parseNumber(final String input, String inputParsingExpr, XFALocale xfaLocale,boolean returnZeroIfFailed) {

		// Remove leading and trailing space
		String string = input.trim();

		// Locales grouping with a no-break space get plain spaces converted so "1 234" matches.
		if (xfaLocale.getDecimalFormatSymbols().getGroupingSeparator() == '\u00A0')
			string = string.replace(' ', '\u00A0');		

		// Blank input yields null even when zero is requested.
		if (string.isEmpty()) {
			return null;
		}

		//	Try the user defined parsing patterns first
		if (inputParsingExpr != null && inputParsingExpr.length() > 0) {
			String[] exprs = inputParsingExpr.split("\\|");
			NumberParseResult result = returnZeroIfFailed ? new NumberParseResult(0, null) : null;
			boolean hasNumericPattern = false;
			for (String expr : exprs) {
				// null{} and zero{} alternatives describe no numeric form and are skipped.
				if (!expr.startsWith("zero") && !expr.startsWith("null")) {
					// Insert textually defined parts of pattern
					hasNumericPattern = true;
					if (expr.matches("((num)|(date)|(time)|(text))\\.?\\w*\\{.*\\}")) {
						StringBuilder normalized = new StringBuilder(); 
						FormatType cat = normalizeCategorizedPattern(expr, normalized, xfaLocale);
						if (cat != null)
							expr = normalized.toString();
					}

					expr = expr.trim();
					// A v radix may change the decimal separator, so the locale's symbols are cloned.
					DecimalFormatSymbols dfs = (DecimalFormatSymbols) xfaLocale.getDecimalFormatSymbols().clone();
					expr = normalizeNumberPattern(expr, false, dfs);

					result = parseNumber(expr, dfs, string);
					if (result != null) break;

					// A currency pattern is retried without the symbol under US rules, so plain
					// digits still parse.
					if (expr.contains("¤")) {
						result = parseNumber(expr.replace("¤","").trim(), new DecimalFormatSymbols(Locale.US), string);
						if (result != null) break;
					}

					// Reset so a failed alternative never leaves a stale result.
					result = returnZeroIfFailed ? new NumberParseResult(0, null) : null;
				}
			}

			// When only null/zero alternatives exist, the generic parse below is used instead.
			if (hasNumericPattern) 
				return result;
		}

		// Fall back to standard parsing in US or locale notation
		return parseNumber(string, returnZeroIfFailed, xfaLocale);
	}

	/**
	 * Never returns null; the number is null, or 0 when requested, on failure.
	 */
	private NumberParseResult parseNumber(String input, boolean returnZeroIfFailed, XFALocale xfaLocale) {

		// Detect US decimal in input to handle exponentials correctly
		Locale locale = xfaLocale.getLocale(); 
		// Plain digits with dots and an optional exponent use US rules even in a comma-decimal
		// locale, so "1.5E3" parses as 1500.
		if (input.matches("[\\+|\\-]?[0-9]*\\.*([e|E][\\+|\\-]*[0-9]*)*") || 
				input.matches("[\\+|\\-]?[0-9]*\\.*[0-9]*([e|E][\\+|\\-]*[0-9]*)*"))
			locale = Locale.US;

		Number number = null;
		Integer numberOfDecimalSymbols = null;
		ParsePosition pos = new ParsePosition(0);
		try {
			DecimalFormat df = new DecimalFormat();
			df.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
			number = df.parse(input, pos);
			if (pos.getIndex() != input.length()) {
				number = null;
			} else {
				Integer decimalSeparatorPos = input.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
				boolean hasExponentSeparator = input.contains(df.getDecimalFormatSymbols().getExponentSeparator());
				Integer minusExponentSeparator = input.indexOf(df.getDecimalFormatSymbols().getMinusSign(), decimalSeparatorPos);
				// An exponent without a later minus sign gives 0 fraction digits: "1.5E3" yields
				// 0.
				if (hasExponentSeparator && minusExponentSeparator < 0) {
					numberOfDecimalSymbols = 0;
				}
				else
					numberOfDecimalSymbols = (decimalSeparatorPos == -1) ? null : input.length() - decimalSeparatorPos - 1;
			}
		}
		catch (Exception parsExc) {
			number = null;
		}

		// Zero substitution happens only after strict parsing failed.
		if (number == null && returnZeroIfFailed)
			number = 0;

		return new NumberParseResult(number, numberOfDecimalSymbols);
	}

	/**
	 * Rejects percent patterns without a dot whose digit count before '%' cannot hold value × 100.
	 */
	private static boolean canFormatNumberWithPattern(String pattern, Number number) {
		if (pattern.contains("%") && !pattern.contains(".")) {
			int maximalNumOfDigitsInIntegerPart = 0;
			for (int i = 0; i<pattern.length(); i++) {
				if (pattern.charAt(i) == '#' || pattern.charAt(i) == '0')
					maximalNumOfDigitsInIntegerPart++;
				else if (pattern.charAt(i) == '%')
					break;
			}
			// "#0%" allows 2 digits, so 99; 0.995 becomes 99.5 and is rejected, 0.5 becomes 50 and
			// fits.
			double maximalValueToFit = Math.pow(10, maximalNumOfDigitsInIntegerPart) - 1;
			double numberToFormat = number.doubleValue() * 100;
			if (numberToFormat > maximalValueToFit)
				return false;
		}
		return true;
	}

	/**
	 * Supplies the locale resolver and the XFA version checked for fracDigits.
	 */
	private FlattenerContext flattenerContext;
}
