package com.itextpdf.tool.xml.xtra.xfa.util;

import com.itextpdf.text.BaseColor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for XFA attribute values: measurements, numbers, colours, SOM names, and float
 * comparisons with a small tolerance for layout coordinates.
 */
public class XFAUtil {
	/** Coordinates closer than this are treated as equal by the comparison helpers. */
	private static final float EPSILON = 0.001f;

	private static final Pattern MEASUREMENT = Pattern.compile("\\s*([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)\\s*([a-zA-Z]*)\\s*");
	private static final Pattern NAME_INDEX = Pattern.compile("(.*)\\[\\s*([^\\]]*)\\s*\\]");

	/**
	 * A node name split from its index, e.g. "item[2]" gives name "item" and index 2.
	 * The index is -1 when there is none, or when it is not a number ("item[*]").
	 */
	public static class NameIndexPair {
		public String name;
		public int index;

		public NameIndexPair(String name, int index) {
			this.name = name;
			this.index = index;
		}
	}

	/**
	 * @return the value of the attribute, or null when it or the map is absent
	 */
	public static String getAttributeValue(String name, Map<String, String> attributes) {
		return attributes != null ? attributes.get(name) : null;
	}

	/**
	 * Parses an XFA color value "r,g,b" (each 0-255). Missing components count as 0.
	 * @return the color, or null for a null or unreadable value
	 */
	public static BaseColor parseXfaColor(String value) {
		if (value == null) {
			return null;
		}
		String[] parts = value.trim().split("\\s*,\\s*|\\s+");
		int[] rgb = new int[3];
		try {
			for (int i = 0; i < rgb.length && i < parts.length; i++) {
				rgb[i] = Math.max(0, Math.min(255, Math.round(Float.parseFloat(parts[i]))));
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return new BaseColor(rgb[0], rgb[1], rgb[2]);
	}

	/**
	 * @return the number, or null for a null or unreadable value
	 */
	public static Float parseFloat(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Float.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Parses a percentage, "80%" gives 80. The percent sign may be left out.
	 * @return the number, or null for a null or unreadable value
	 */
	public static Float parsePercent(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		if (value.endsWith("%")) {
			value = value.substring(0, value.length() - 1);
		}
		return parseFloat(value);
	}

	/**
	 * @return the integer, or null for a null or unreadable value
	 */
	public static Integer parseInt(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return the integer, or defaultValue for a null or unreadable value
	 */
	public static int parseInt(String value, int defaultValue) {
		Integer result = parseInt(value);
		return result != null ? result : defaultValue;
	}

	/**
	 * Parses an XFA measurement to points. Units are in, cm, mm, pt, px, pc and mp; a number
	 * without unit is in inches, as XFA measurements are. "1in" and "2.54cm" both give 72.
	 * @return the size in points, or null for a null value, an unknown unit or an unreadable number
	 */
	public static Float parsePxInCmMmPcToPt(String value) {
		if (value == null) {
			return null;
		}
		Matcher m = MEASUREMENT.matcher(value);
		if (!m.matches()) {
			return null;
		}
		float number = Float.parseFloat(m.group(1));
		String unit = m.group(2).toLowerCase();
		if (unit.isEmpty() || unit.equals("in")) {
			return number * 72f;
		} else if (unit.equals("pt")) {
			return number;
		} else if (unit.equals("cm")) {
			return number * 72f / 2.54f;
		} else if (unit.equals("mm")) {
			return number * 72f / 25.4f;
		} else if (unit.equals("px")) {
			return number * 0.75f;
		} else if (unit.equals("pc")) {
			return number * 12f;
		} else if (unit.equals("mp")) {
			return number / 1000f;
		}
		return null;
	}

	/**
	 * Same as {@link #parsePxInCmMmPcToPt(String)}: an XFA measurement in points, null when absent.
	 */
	public static Float parseFloatToPt(String value) {
		return parsePxInCmMmPcToPt(value);
	}

	/**
	 * Parses a list of measurements separated by spaces or commas, such as columnWidths, to points.
	 * "-1" (size from content) stays -1. An unreadable entry gives a null element.
	 */
	public static ArrayList<Float> parseNumArray(String value) {
		ArrayList<Float> result = new ArrayList<Float>();
		if (value == null) {
			return result;
		}
		for (String item : value.trim().split("[\\s,]+")) {
			if (item.isEmpty()) {
				continue;
			}
			result.add("-1".equals(item) ? Float.valueOf(-1f) : parsePxInCmMmPcToPt(item));
		}
		return result;
	}

	/**
	 * Builds a rectangle from the x, y, w and h attributes (XFA measurements). Missing x and y
	 * give 0, a missing w or h leaves that size undefined. The y is still counted from the top;
	 * the caller converts it with {@link #reverseY(float, float, int)}.
	 */
	public static XFARectangle extractRectangleFromAttributes(Map<String, String> attributes) {
		Float x = parsePxInCmMmPcToPt(getAttributeValue("x", attributes));
		Float y = parsePxInCmMmPcToPt(getAttributeValue("y", attributes));
		return new XFARectangle(x != null ? x : 0f, y != null ? y : 0f,
				parsePxInCmMmPcToPt(getAttributeValue("w", attributes)),
				parsePxInCmMmPcToPt(getAttributeValue("h", attributes)));
	}

	/**
	 * When there is no content, an undefined height or width becomes minH or minW, or 0 without one.
	 */
	public static void setMinAsDefault(XFARectangle rectangle) {
		XFARectangle.setUndefinedSizes(rectangle);
	}

	/**
	 * Converts an x measured from the page's left edge into a page coordinate.
	 */
	public static float reverseX(float pageLeft, float x) {
		return pageLeft + x;
	}

	/**
	 * Converts a y measured downwards from the page top into a PDF y measured upwards, moved down
	 * by offset more points.
	 */
	public static float reverseY(float pageHeight, float y, int offset) {
		return pageHeight - y - offset;
	}

	/**
	 * Normalises the ref of a bind with match="dataRef" to a data path: the leading "$record",
	 * "$data" or "$" and the dot after it are removed, so "$.Address.City" gives "Address.City".
	 * Other expressions are returned unchanged.
	 */
	public static String checkSomExpression(String ref) {
		if (ref == null) {
			return null;
		}
		String result = ref.trim();
		for (String prefix : new String[] {"$record", "$data", "$"}) {
			if (result.equals(prefix)) {
				return "";
			}
			if (result.startsWith(prefix + ".")) {
				return result.substring(prefix.length() + 1);
			}
		}
		return result;
	}

	/**
	 * Splits "name[index]". Without brackets, or with a non-numeric index such as "*", the index is -1.
	 */
	public static NameIndexPair splitNameIndexPair(String nodeName) {
		Matcher m = NAME_INDEX.matcher(nodeName);
		if (m.matches()) {
			Integer index = parseInt(m.group(2));
			return new NameIndexPair(m.group(1), index != null ? index : -1);
		}
		return new NameIndexPair(nodeName, -1);
	}

	/**
	 * Reads the whole stream and closes it.
	 */
	public static byte[] inputStreamToByteArray(InputStream stream) throws IOException {
		try {
			return stream.readAllBytes();
		} finally {
			stream.close();
		}
	}

	public static boolean equal(float a, float b) {
		return Math.abs(a - b) < EPSILON;
	}

	public static boolean gt(float a, float b) {
		return a - b >= EPSILON;
	}

	public static boolean gte(float a, float b) {
		return a - b > -EPSILON;
	}

	public static boolean lt(float a, float b) {
		return b - a >= EPSILON;
	}

	public static boolean lte(float a, float b) {
		return b - a > -EPSILON;
	}
}
