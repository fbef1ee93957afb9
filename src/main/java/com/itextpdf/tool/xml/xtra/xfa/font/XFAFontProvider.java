/*
 * Builds and looks up fonts for XFA rendering from two sources: the AcroForm's /DR /Font resources
 * and an optional external fonts directory. The constructor registers that directory with the
 * inherited factory, then addFonts fills four maps. fonts holds base fonts by name, unicodeFonts
 * holds Identity-H fonts, fontNamesMap maps a font name to its family, and fontDescriptors maps a
 * family to its descriptor. getFont resolves the requested name through fontNamesMap, picks the
 * map by encoding, and runs the staged lookups of the three-argument getBaseFont before falling
 * back to the inherited factory. Style matching can rewrite the StyleWrapper's style so that bold
 * or italic carried by the font itself is flagged with the XFAFont family bits.
 */
package com.itextpdf.tool.xml.xtra.xfa.font;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactoryImp;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PRAcroForm;
import com.itextpdf.text.pdf.PRIndirectReference;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FontProvider, Factory Class responsible for keeping all the fonts for XFA.
 *
 */
public class XFAFontProvider extends FontFactoryImp {

	/**
	 * Map that contains all the font names in the AcroForm, with the BaseFont
	 * created for each of them (or the external font that replaces it).
	 */
	private final Map<String, BaseFont> fonts = new ConcurrentHashMap<String, BaseFont>();
	/**
	 * Keys are full font names, both as found and lowercased, plus lowercased "name style" keys
	 * such as "arial bold" added by getUnicodeBaseFont.
	 */
	private final Map<String, BaseFont> unicodeFonts = new ConcurrentHashMap<String, BaseFont>();
	
	/**
	 * Written by addFonts, read by resolveFontName and by getMatchingFonts when searching through
	 * font families.
	 */
	private Map<String, String> fontNamesMap = new HashMap<String, String>();
	/**
	 * Keyed by the descriptor's FontFamily, or by a family derived from the font name; a later
	 * descriptor with the same family replaces an earlier one.
	 */
	private Map<String, PdfDictionary> fontDescriptors  = new HashMap<String, PdfDictionary>();
	/**
	 * May be null; every use below checks for that first.
	 */
	private XFAFontSettings fontSettings;
	
	/**
	 * Constructor
	 * 
	 * @param acroForm
	 *            AcroForm class from the reader
	 */
	public XFAFontProvider(PRAcroForm acroForm) {
		// With null settings no directory is registered and no external or substituted fonts are
		// tried.
		this(acroForm, null);
	}

	/**
	 * Constructor
	 * 
	 * @param acroForm
	 *            AcroForm class from the reader
	 * @param fontSettings
	 *            XFA Font settings
	 */
	public XFAFontProvider(PRAcroForm acroForm, XFAFontSettings fontSettings) {
		super();
		this.fontSettings = fontSettings;
		if (fontSettings != null && fontSettings.getFontsPath() != null && fontSettings.getFontsPath().length() > 0) {
			super.registerDirectory(fontSettings.getFontsPath(), true);
		}
		
		PdfDictionary drFontDict = null;
		PdfDictionary fontsDict = null;
		// A missing AcroForm, /DR or /Font entry leaves every map empty.
		if (acroForm != null) {
			drFontDict = acroForm.getAsDict(PdfName.DR);
			fontsDict = drFontDict != null ? drFontDict.getAsDict(PdfName.FONT):null;
			if (fontsDict != null) {
				addFonts(fontsDict);
			}
		}
	}

	/**
	 * Adds the fonts to the factory
	 * 
	 * @param fontsDict
	 *            Dictionary that contains all the information for the AcroForm
	 *            fonts
	 */
	public void addFonts(PdfDictionary fontsDict) {
		Set<PdfName> keys = fontsDict.getKeys();
		for (PdfName key : keys) {
			PdfObject indRef = fontsDict.get(key);
			// Only entries that are indirect references are processed; direct font dictionaries
			// are skipped.
			if (indRef != null && indRef instanceof PRIndirectReference) {
				List<PdfDictionary> fontDescriptorList = new ArrayList<PdfDictionary>(1);
				PdfDictionary fontDictionary = (PdfDictionary) PdfReader.getPdfObject(indRef);
				if (fontDictionary != null) {
					PdfDictionary fontDescriptor = fontDictionary.getAsDict(PdfName.FONTDESCRIPTOR);
					// Composite (Type0) fonts carry no descriptor at the top level, so the
					// descriptors of their descendant fonts are collected instead.
					if (fontDescriptor == null) {
						PdfArray descendantFonts = fontDictionary.getAsArray(PdfName.DESCENDANTFONTS);
						if (descendantFonts != null) {
							for (int i = 0; i < descendantFonts.size(); i++) {
								fontDictionary = descendantFonts.getAsDict(i);
								fontDescriptor = fontDictionary.getAsDict(PdfName.FONTDESCRIPTOR);
								if (fontDescriptor != null) {
									fontDescriptorList.add(fontDescriptor);
								}
							}
						}
					} else {
						fontDescriptorList.add(fontDescriptor);
					}
				}
				BaseFont baseFont = BaseFont.createFont((PRIndirectReference) indRef);
				String fontName = null;
				if (baseFont != null) {
					// Element 3 of the first family-name entry is the name string itself.
					fontName = baseFont.getFamilyFontName()[0][3];
					// External replacement runs only when a fonts path is set and embedding of
					// external fonts is enabled.
					if (fontSettings != null && fontSettings.getFontsPath() != null && fontSettings.isEmbedExternalFonts()) {
						BaseFont externalFont = null;
						
						// Each descriptor that yields an external font replaces baseFont again, so
						// the last successful descriptor wins.
						for (PdfDictionary fontDescriptor: fontDescriptorList) {
							PdfString fontFamilyPdfString = fontDescriptor.getAsString(PdfName.FONTFAMILY);
							String fontFamily = fontFamilyPdfString == null ? fontName : fontFamilyPdfString.toUnicodeString();
							
							try {
								// The family is tried as given first, then through the
								// substitution map; exceptions are swallowed so a failed lookup
								// just leaves no replacement.
								externalFont = super.getBaseFont(fontFamily, baseFont.getEncoding(), true, true);
								if (externalFont == null && fontSettings.getFontSubstitutionMap() != null) {
									fontFamily = fontSettings.getSubstitutedFontName(fontFamily);
									if (fontFamily != null) {
										externalFont = super.getBaseFont(fontFamily, baseFont.getEncoding(), true, true);
									}
								}
							} catch (Exception e) {
							}
							
							if (externalFont != null) {
								baseFont = externalFont;
								if (fontFamily != null && fontName != null) {
									fontNamesMap.put(fontName, fontFamily);
								}
							}
						}
					}
					// If createFont returned null nothing is stored and fontName stays null.
					fonts.put(fontName, baseFont);
				}
				
				// This loop runs after the external lookup, so its fontNamesMap entry replaces the
				// one stored above for the same name.
				for (PdfDictionary fontDescriptor: fontDescriptorList) {
					PdfString fontFamilyPdfStr = fontDescriptor.getAsString(PdfName.FONTFAMILY);
					String fontFamily = fontFamilyPdfStr != null ? fontFamilyPdfStr.toUnicodeString() : null;
					if (fontFamily == null) {
						// Drops a subset tag such as "ABCDEF+"; with no '+', indexOf gives -1 and
						// the whole name is kept.
						fontFamily = fontName.substring(fontName.indexOf('+') + 1);
						// The style word and what follows it are cut: "ABCDEF+Arial-BoldItalic" gives "Arial".
						fontFamily = fontFamily.replaceFirst("(?i)[-,]?bold.*", "");
						fontFamily = fontFamily.replaceFirst("(?i)[-,]?italic.*", "");
						fontFamily = fontFamily.replaceFirst("(?i)[-,]?normal.*", "");
					}
					fontDescriptors.put(fontFamily, fontDescriptor);
					
					// Only FontFile2 or FontFile3 streams are read; a descriptor with neither gets
					// no unicode font.
					PRStream prs = (PRStream) PdfReader.getPdfObject(fontDescriptor.get(PdfName.FONTFILE2));
					if (prs == null) {
						prs = (PRStream) PdfReader.getPdfObject(fontDescriptor.get(PdfName.FONTFILE3));
					}
					if (prs != null) {
						try {
							// PdfName.toString includes the leading slash, so "/Helv" becomes
							// "Helv" before ".ttf" is appended.
							String fName = key.toString();
							fName = fName.substring(1, fName.length());
							BaseFont baseUnicodeFont = BaseFont.createFont(fName + ".ttf", "Identity-H", true, false, PdfReader.getStreamBytes(prs),
									null);
							// Overwrite the fontName
							fName = baseUnicodeFont.getFullFontName()[0][3];
							unicodeFonts.put(fName, baseUnicodeFont);
							// And one with all lowercases
							fName = fName.toLowerCase();
							// getUnicodeBaseFont lowercases its lookup key, so the lowercase copy
							// is what lets that cache find fonts added here.
							unicodeFonts.put(fName, baseUnicodeFont);
						} catch (Exception e) {
							// Eat it
						}
					}
					
					if (fontFamily != null && fontName != null) {
						fontNamesMap.put(fontName, fontFamily);
					}
				}
			}
		}
	}

	/**
	 * Get all the fonts that are registered in either the fonts Map or the
	 * unicode fonts Map
	 * 
	 * @param unicodeFonts
	 *            whether to list the unicode fonts instead of the fonts Map
	 * @return ArrayList of all the BaseFonts in the selected Map
	 */
	public ArrayList<BaseFont> getAcroFormFontsList(boolean unicodeFonts) {
		// A new list is returned, so callers can change it without touching the maps.
		ArrayList<BaseFont> list = new ArrayList<BaseFont>();
		if (unicodeFonts) {
			for (BaseFont bf : this.unicodeFonts.values()) {
				list.add(bf);
			}
		} else {
			for (BaseFont bf : fonts.values()) {
				list.add(bf);
			}
		}
		return list;
	}

	/**
	 * Get the Font object with the properties specified in the parameters.
	 * Main difference between the public Font getFont(String fontname,String
	 * encoding,float size,int style) is that BaseColor is being provided. This
	 * method is to reduce the creation of another Font object and only updating
	 * the color which saves going through all the fonts
	 **/
	@Override
	public XFAFont getFont(String fontname, String encoding, boolean embedded, float size, int style, BaseColor color) {
		// The embedded flag is not used; the font is looked up by name, encoding, size and style,
		// and the color is then set on it.
		XFAFont font = getFont(fontname, encoding, size, style);
		font.setColor(color);
		return font;
	}

	@Override
	public XFAFont getFont(String fontname, String encoding, float size, int style) {
		// A null name yields a font with an undefined family and no base font.
		if (fontname == null) {
			return new XFAFont(Font.FontFamily.UNDEFINED, size, style, this);
		}
		fontname = resolveFontName(fontname);
			
		// Retrieve the BaseFont object
		
		StyleWrapper wrapper = new StyleWrapper().setStyle(style);
		wrapper.setStyleName(getStyleString(style));
		Map<String, BaseFont> searchIn = fonts;
		// encoding must not be null. For Identity-H the unicode font is found or created and
		// registered first, so the name search below can match it.
		if (encoding.equals("Identity-H")) {
			// Get unicode Font
			searchIn = unicodeFonts;
			BaseFont unicodeBaseFont = getUnicodeBaseFont(fontname, size, style);
			String unicodeFontName = null;
			if (unicodeBaseFont != null) {
				unicodeFontName = unicodeBaseFont.getFullFontName()[0][3];
			}
			if (unicodeFontName != null && unicodeFonts.get(unicodeFontName) == null) {
				unicodeFonts.put(unicodeFontName, unicodeBaseFont);
			}
		}
		
		BaseFont baseFont = getBaseFont(fontname, wrapper, searchIn);
		// If no registered font matches, the inherited factory is tried by name and then by
		// substituted name; failures leave baseFont null.
		if (baseFont == null && fontSettings != null && fontSettings.getFontsPath() != null) {
			try {
				baseFont = super.getBaseFont(fontname, encoding, fontSettings.isEmbedExternalFonts(), true);
				if (baseFont == null) {
					baseFont = super.getBaseFont(fontSettings.getSubstitutedFontName(fontname), encoding, fontSettings.isEmbedExternalFonts(), true);
				}
			} catch (Exception e) {
				// Eat it
			}
		}
		// The wrapper's style may have been rewritten by getBaseFont to the XFAFont family bits.
		return new XFAFont(baseFont, size, wrapper.getStyle().intValue(), this);
	}

	/**
	 * Collects candidate keys, exact matches first and then first-word matches, so a key can
	 * appear twice. Within each group regular faces come before italic, bold and bold-italic. It
	 * returns the first candidate whose style fits, otherwise the first candidate seen.
	 */
	public BaseFont getBaseFont(String typeFaceValue, StyleWrapper wrapper, Map<String, BaseFont> searchIn, boolean searchThroughFontFamilies) {

		if (searchIn == null) {
			searchIn = fonts;
		}

		int style = wrapper.getStyle().intValue();
		int firstSuitableFontStyle = wrapper.getStyle().intValue();
		BaseFont firstSuitableFont = null;

		boolean isRegular = (style & Font.BOLD) == 0 && (style & Font.ITALIC) == 0;
		boolean isStyleUndefined = (style == Font.UNDEFINED);

		List<String> matchingFonts = getMatchingFonts(typeFaceValue, searchIn, searchThroughFontFamilies, false);
		matchingFonts.addAll(getMatchingFonts(typeFaceValue, searchIn, searchThroughFontFamilies, true));

		for (String key: matchingFonts) {
			BaseFont font = searchIn.get(key);
			// With an undefined style, an exact name match is returned at once and the wrapper is
			// left untouched.
			if (isStyleUndefined && key.equalsIgnoreCase(typeFaceValue)) {
				// There could be other font which has undefined style but match.
				// So we will applay the first perfect match we found.
				return font;
			} else {
				// Bold means a weight over 500 (FontWeight, or the weight class when that is 0),
				// or, with no weight, "bold" in the key or a "Bold" subfamily; italic means a
				// nonzero italic angle.
				float italicAngle = font.getFontDescriptor(BaseFont.ITALICANGLE, 1000);
				float weight = font.getFontDescriptor(BaseFont.FONT_WEIGHT, 1000);
				if (weight == 0) {
					weight = font.getFontDescriptor(BaseFont.WEIGHT_CLASS, 1000);
				}
				
				boolean bold = weight != 0? weight > 500 : key.toLowerCase().contains("bold");
				if (!bold && font.getSubfamily().equals("Bold")) {
					bold = true;
				}
				boolean italic = italicAngle != 0;

				// A plain font for a regular or undefined style, or a font whose style matches exactly
				if (!(!isRegular && !isStyleUndefined || bold || italic) || !(isRegular || isStyleUndefined) && bold == ((style & Font.BOLD) != 0)
						&& italic == ((style & Font.ITALIC) != 0)) {
					// Example: a request for BOLD and a font of weight 700 with angle 0 match;
					// BOLD is cleared and BOLD_FONT_FAMILY set, which marks the boldness as coming
					// from the font.
					if (style != Font.UNDEFINED) {
						if (bold && (style & Font.BOLD) != 0) {
							style &= ~Font.BOLD;
							style |= XFAFont.BOLD_FONT_FAMILY;
						}
						if (italic && (style & Font.ITALIC) != 0) {
							style &= ~Font.ITALIC;
							style |= XFAFont.ITALIC_FONT_FAMILY;
						}
						wrapper.setStyle(Integer.valueOf(style));
					}
					return font;
				}

				// The first non-matching candidate is kept as a fallback; its style is derived
				// from the wrapper's current style, while the bit tests use the requested style.
				if (firstSuitableFont == null) {
					firstSuitableFont = font;
					firstSuitableFontStyle = wrapper.getStyle().intValue();
					if (firstSuitableFontStyle != Font.UNDEFINED) {
						if (bold && (style & Font.BOLD) != 0) {
							firstSuitableFontStyle &= ~Font.BOLD;
							firstSuitableFontStyle |= XFAFont.BOLD_FONT_FAMILY;
						}
						if (italic && (style & Font.ITALIC) != 0) {
							firstSuitableFontStyle &= ~Font.ITALIC;
							firstSuitableFontStyle |= XFAFont.ITALIC_FONT_FAMILY;
						}
					}
				}
			}
		}
		// With no candidates the wrapper gets its original style back and null is returned.
		wrapper.setStyle(Integer.valueOf(firstSuitableFontStyle));
		return firstSuitableFont;
	}

	/**
	 * Works in one of three modes: the fontNamesMap family equals the name, the first words are
	 * equal, or the trimmed names are equal, ignoring case each time.
	 */
	private List<String> getMatchingFonts(String typeFaceValue, Map<String, BaseFont> searchIn, boolean searchThroughFontFamilies, boolean fontFaceEqualityStrip) {
		List<String> fontFaces = new ArrayList<String>();
		Set<String> searchKeys = new TreeSet<String>(searchIn.keySet());
		// Keys are visited in ComparableKey order, and keys that differ only in case collapse to
		// the first in natural string order, e.g. "Arial" over "arial".
		for (ComparableKey cmpKey: getComparableKeySet(searchKeys)) {
			String key = cmpKey.getKey();
			
			boolean fontFacesEqual;
			if (searchThroughFontFamilies) {
				String fontFamily = fontNamesMap.get(key);
				fontFacesEqual = fontFamily != null && fontFamily.equalsIgnoreCase(typeFaceValue);
			} else if (fontFaceEqualityStrip) {
				fontFacesEqual = isFontFacesEqual(key, typeFaceValue);
			} else {
				fontFacesEqual = key.trim().equalsIgnoreCase(typeFaceValue.trim());
			}
			if (fontFacesEqual) {
				fontFaces.add(key);
			}
		}
		
		return fontFaces;
	}

	/**
	 * Tries, in order, the name plus " Bold" by family when bold is requested and the name lacks
	 * "bold", then by family, then by key, then the substituted name by family and by key. Each
	 * attempt can rewrite the wrapper's style.
	 */
	public BaseFont getBaseFont(String typeFaceValue, StyleWrapper wrapper, Map<String, BaseFont> searchIn) {
		BaseFont font = null;
		if (wrapper.getStyle().intValue() != Font.UNDEFINED && (wrapper.getStyle().intValue() & Font.BOLD) != 0 && !typeFaceValue.toLowerCase().contains("bold")) {
			font = getBaseFont(typeFaceValue + " Bold", wrapper, searchIn, true);
		}
		if (font == null) {
			font = getBaseFont(typeFaceValue, wrapper, searchIn, true);
		}
		if (font == null) {
			font = getBaseFont(typeFaceValue, wrapper, searchIn, false);
		}
		if (font == null && fontSettings != null) {
			String substFontName = fontSettings.getSubstitutedFontName(typeFaceValue);
			if (substFontName != null && substFontName.length() > 0) {
				font = getBaseFont(substFontName, wrapper, searchIn, true);
				if (font == null) {
					font = getBaseFont(substFontName, wrapper, searchIn, false);
				}
			}
		}
		return font;
	}

	/**
	 * The cache key is the lowercased name plus style words, e.g. "arial bold italic". A miss goes
	 * to the inherited factory, then to the substituted name, then to a bundled Liberation font
	 * chosen from the descriptor flags; any result is cached.
	 */
	private BaseFont getUnicodeBaseFont(String fontName, float size, int style) {
		String fontNameAndStyle = fontName;
		String styleString = getStyleString(Integer.valueOf(style));
		if (styleString != null && styleString.length() > 0) {
			fontNameAndStyle = fontNameAndStyle + " " + styleString;
		}
		fontNameAndStyle = fontNameAndStyle.toLowerCase();
		BaseFont baseFont = unicodeFonts.get(fontNameAndStyle);
		
		if (baseFont == null) {
			baseFont = createUnicodeBaseFont(fontName, size, style);
		}
		
		if (baseFont == null && fontSettings != null) {
			String substFontName = fontSettings.getSubstitutedFontName(fontName);
			if (substFontName != null && substFontName.length() > 0) {
				baseFont = createUnicodeBaseFont(substFontName, size, style);
			}
		}
		
		if (baseFont == null) {
			// Looked up by the name as given, not lowercased, since fontDescriptors is keyed by
			// family name.
			PdfDictionary fontDesc = fontDescriptors.get(fontName);
			if (fontDesc != null) {
				PdfNumber flagsObject = fontDesc.getAsNumber(PdfName.FLAGS);
				int flags = flagsObject == null ? 0 : flagsObject.intValue();
				String substFontName = "Liberation";
				// Font descriptor flags: 1 = fixed pitch, 2 = serif
				if ((flags & 1) != 0) {
					substFontName += "Mono";
				} else if ((flags & 2) != 0) {
					substFontName += "Serif";
				} else {
					substFontName += "Sans";
				}
				
				// Only exact style values add a suffix: flags 2 with BOLD gives
				// "LiberationSerifBold.ttf", while a style with extra bits such as underline falls
				// back to the regular face.
				if (style == Font.BOLDITALIC) {
					substFontName += "BoldItalic";
				} else if (style == Font.BOLD) {
					substFontName += "Bold";
				} else if (style == Font.ITALIC) {
					substFontName += "Italic";
				}
				substFontName += ".ttf";
				
				// The file is read from the classpath under /fonts/; a missing resource gives a
				// null stream and no font.
				InputStream is = this.getClass().getResourceAsStream("/fonts/" + substFontName);
				if (is != null) {
					try {
						baseFont = BaseFont.createFont(substFontName, "Identity-H", true, true, XFAUtil.inputStreamToByteArray(is), null, true, false);
					} catch (IOException | DocumentException e) {
						// Eat it, Can't do anything
					}
				}
			}
		}
		
		if (baseFont != null && unicodeFonts.get(fontNameAndStyle) == null) {
			unicodeFonts.put(fontNameAndStyle, baseFont);
		}
		
		return baseFont;
	}

	/**
	 * Asks the inherited factory for an embedded Identity-H font; an unsupported charset or an
	 * unregistered name leaves the result null.
	 */
	private BaseFont createUnicodeBaseFont(String fontName, float size, int style) {
		BaseFont baseFont = null;
		Font f = null;
		try {
			f = super.getFont(fontName, "Identity-H", true, size, style, null);
		} catch (UnsupportedCharsetException e) {
		}
		if (f != null) {
			baseFont = f.getBaseFont();
		}
		return baseFont;
	}

	private String resolveFontName(String fontname) {
		// A quoted name such as "'Arial'" becomes "Arial" before the family lookup.
		if (fontname.startsWith("'") && fontname.endsWith("'")) {
			fontname = fontname.substring(1, fontname.length() - 1);
		}
		String resolved = fontNamesMap.get(fontname);
		if (resolved != null && resolved.length() > 0) {
			return resolved;
		} else {
			return fontname;
		}
	}

	/**
	 * Keeps the lowercased part before the first space or hyphen: "Arial-BoldMT" and "Arial
	 * Narrow" both give "arial"; a leading space gives "".
	 */
	private static String trimFontName(String fontName) {
		fontName = fontName.toLowerCase();
		String s = "";
		for (int i = 0; i < fontName.length(); i++) {
			char c = fontName.charAt(i);
			if (c == ' ' || c == '-') break;
			s += c;
		}
		return s;
	}

	private static boolean isFontFacesEqual(String s1, String s2) {
		String trimmedS1 = trimFontName(s1);
		String trimmedS2 = trimFontName(s2);
		return trimmedS1.equals(trimmedS2);
	}

	/**
	 * Gives "bold italic", "bold", "italic" or "", the same words used in the unicode cache keys.
	 */
	private String getStyleString(Integer style) {
		String styleName = "";
		if (style.intValue() != Font.UNDEFINED) {
			if ((style.intValue() & Font.BOLD) != 0 && (style.intValue() & Font.ITALIC) != 0) {
				styleName = "bold italic";
			} else if ((style.intValue() & Font.BOLD) != 0) {
				styleName = "bold";
			} else if ((style.intValue() & Font.ITALIC) != 0) {
				styleName = "italic";
			}
		}
		return styleName;
	}

	private Set<ComparableKey> getComparableKeySet(Set<String> keySet) {
		Set<ComparableKey> set = new TreeSet<ComparableKey>();
		for (String key: keySet) {
			set.add(new ComparableKey(key));
		}
		return set;
	}

	/**
	 * Orders keys into groups with a prefix, "a.regular.", "b.italic.", "c.bold." or
	 * "d.bold.italic.", before the lowercased name, so regular faces sort first. "black" counts as
	 * bold and "oblique" as italic; "Arial-BoldItalic" sorts as "d.bold.italic.arial-bolditalic".
	 */
	private static class ComparableKey implements Comparable {
		private String key;
		private String compareKey;

		public ComparableKey(String key) {
			this.key = key;
			// Comparison ignores case, so two keys equal after lowercasing compare as 0 and a
			// TreeSet keeps only one of them.
			this.compareKey = key.toLowerCase();
		}

		public String getKey() {
			return key;
		}

		@Override
		public int compareTo(Object o) {
			String key = this.compareKey;
			if (o instanceof ComparableKey) {
				String k = ((ComparableKey) o).compareKey;
				key = prepareKeyForComparison(key);
				k = prepareKeyForComparison(k);
				return key.compareTo(k);
			} else {
				// Comparing with any other type always gives -1.
				return -1;
			}
		}

		private String prepareKeyForComparison(String compareKey) {
			if ((compareKey.contains("bold") || compareKey.contains("black")) && (compareKey.contains("italic") || compareKey.contains("oblique"))) {
				return "d.bold.italic." + compareKey;
			} else if (compareKey.contains("bold") || compareKey.contains("black")) {
				return "c.bold." + compareKey;
			} else if (compareKey.contains("italic") || compareKey.contains("oblique")) {
				return "b.italic." + compareKey;
			} else {
				return "a.regular." + compareKey;
			}
		}

		@Override
		public String toString() {
			return prepareKeyForComparison(compareKey);
		}
	}
}
