package com.itextpdf.tool.xml.css.apply;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontProvider;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.XFAConstants;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFont;

import java.util.HashMap;
import java.util.Map;

/**
 * Styles a rich-text chunk with the CSS of its tag. The font is resolved through the given
 * {@link FontProvider} (the document's XFA font provider) and keeps every value the CSS does not set
 * undefined, so that the font of the field or draw fills it in later. Besides the font, the chunk gets
 * underline / line-through, letter spacing, horizontal scaling and the shift of superscript and
 * subscript as chunk attributes.
 */
public class XFAChunkCssApplier extends ChunkCssApplier {

	/** The XFA default font size, used where a length depends on a size the CSS does not give. */
	public static final float DEFAULT_FONT_SIZE = Float.parseFloat(XFAConstants.DEFAULT_FONT_SIZE);
	/** Chunk attribute holding the vertical shift of the baseline (positive is up). */
	static final String SUBSUPSCRIPT = "SUBSUPSCRIPT";

	private final FontProvider fontProvider;

	public XFAChunkCssApplier(FontProvider fontProvider) {
		this.fontProvider = fontProvider;
	}

	@Override
	public Chunk apply(Chunk chunk, Tag t) {
		Map<String, String> css = t.getCSS();
		CssUtils utils = CssUtils.getInstance();
		float size = getFontSize(t);
		float basis = size == Font.UNDEFINED ? DEFAULT_FONT_SIZE : size;
		String verticalAlign = css.get("vertical-align");
		float rise = 0;
		if ("super".equalsIgnoreCase(verticalAlign)) {
			rise = basis / 3;
		} else if ("sub".equalsIgnoreCase(verticalAlign)) {
			rise = -basis / 5;
		}
		if (rise != 0) {
			// superscript and subscript are set in two thirds of the size
			size = basis * 2 / 3;
			basis = size;
		}

		BaseColor color = parseColor(css.get("color"));
		int style = getStyle(css);
		String family = getFirstFamily(css.get("font-family"));
		Font font;
		if (fontProvider != null) {
			font = fontProvider.getFont(family, BaseFont.WINANSI, false, size, style, color);
		} else {
			font = new Font(Font.FontFamily.UNDEFINED, size, style, color);
		}
		chunk.setFont(font);

		HashMap<String, Object> attributes = chunk.getAttributes();
		String decoration = css.get("text-decoration");
		if (decoration != null) {
			decoration = decoration.toLowerCase();
			if (decoration.contains("none")) {
				// an explicit "no underline": the font's underline is not added either
				attributes.put(Chunk.UNDERLINE, null);
			}
		}
		if (rise != 0) {
			attributes.put(SUBSUPSCRIPT, Float.valueOf(rise));
		}
		if (decoration != null && decoration.contains("underline")) {
			chunk.setUnderline(0.75f, -basis / 8);
		}
		if (decoration != null && decoration.contains("line-through")) {
			chunk.setUnderline(0.3f, basis / 3);
		}

		String letterSpacing = css.get("letter-spacing");
		if (letterSpacing != null && !"normal".equalsIgnoreCase(letterSpacing)) {
			float spacing = utils.isRelativeValue(letterSpacing)
					? utils.parseRelativeValue(letterSpacing, basis) : utils.parsePxInCmMmPcToPt(letterSpacing);
			chunk.setCharacterSpacing(spacing);
		}
		String horizontalScale = css.get("xfa-font-horizontal-scale");
		if (horizontalScale != null) {
			float scale = utils.parseRelativeValue(horizontalScale.endsWith("%") ? horizontalScale : horizontalScale + "%", 1f);
			if (scale > 0 && scale != 1f) {
				chunk.setHorizontalScaling(scale);
			}
		}
		return chunk;
	}

	/**
	 * The font size of t in points, or {@link Font#UNDEFINED}. A relative size (em, ex, %) is taken
	 * from the size of the parent tag, or from the default size.
	 */
	private static float getFontSize(Tag t) {
		String value = t.getCSS().get("font-size");
		if (value == null) {
			return Font.UNDEFINED;
		}
		CssUtils utils = CssUtils.getInstance();
		if (!utils.isRelativeValue(value)) {
			return utils.parsePxInCmMmPcToPt(value);
		}
		Tag parent = t.getParent();
		float parentSize = parent != null ? getFontSize(parent) : Font.UNDEFINED;
		// an inherited relative value is the parent's size, not a size relative to it again
		if (parent != null && value.equals(parent.getCSS().get("font-size"))) {
			return parentSize;
		}
		return utils.parseRelativeValue(value, parentSize == Font.UNDEFINED ? DEFAULT_FONT_SIZE : parentSize);
	}

	/**
	 * The style bits for font-weight and font-style, {@link Font#UNDEFINED} when both are absent.
	 * An explicit normal weight or posture sets {@link XFAFont#WEIGHT_NORMAL} or
	 * {@link XFAFont#STYLE_NORMAL}, which clears bold or italic of the font it is merged with.
	 */
	private static int getStyle(Map<String, String> css) {
		String weight = css.get("font-weight");
		String posture = css.get("font-style");
		if (weight == null && posture == null) {
			return Font.UNDEFINED;
		}
		int style = 0;
		if (weight != null) {
			weight = weight.trim().toLowerCase();
			boolean bold = "bold".equals(weight) || "bolder".equals(weight)
					|| (Character.isDigit(weight.charAt(0)) && weight.compareTo("600") >= 0 && weight.length() == 3);
			style |= bold ? Font.BOLD : XFAFont.WEIGHT_NORMAL;
		}
		if (posture != null) {
			posture = posture.trim().toLowerCase();
			style |= "italic".equals(posture) || "oblique".equals(posture) ? Font.ITALIC : XFAFont.STYLE_NORMAL;
		}
		return style;
	}

	/** The first name of a font-family list, without quotes; null when there is none. */
	private static String getFirstFamily(String fontFamily) {
		if (fontFamily == null) {
			return null;
		}
		String first = fontFamily.split(",")[0].trim();
		if (first.length() > 1 && (first.charAt(0) == '\'' || first.charAt(0) == '"')) {
			first = first.substring(1, first.length() - 1).trim();
		}
		return first.length() > 0 ? first : null;
	}
}
