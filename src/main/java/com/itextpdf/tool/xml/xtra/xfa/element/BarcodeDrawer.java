/*
 * Builds one barcode from an attribute map and a text value, then sizes it and draws it on a PDF
 * canvas. The constructor reads the "type" attribute and fills at most one of four fields: the
 * linear `barcode`, PDF417, QR or Data Matrix. For a linear code it also sets the module width X
 * so the bars fill the given width. setBarHeight is meant to follow construction; it may change
 * moduleWidth and moduleHeight, which getBarcodeWidth, getBarcodeHeight and draw then read.
 * isEmpty tells the caller whether any barcode object was created.
 */
package com.itextpdf.tool.xml.xtra.xfa.element;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.Barcode;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.Barcode39;
import com.itextpdf.text.pdf.BarcodeDatamatrix;
import com.itextpdf.text.pdf.BarcodeInter25;
import com.itextpdf.text.pdf.BarcodePDF417;
import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.qrcode.EncodeHintType;
import com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel;
import com.itextpdf.tool.xml.css.CssUtils;
import com.itextpdf.tool.xml.xtra.xfa.util.XFARectangle;
import com.itextpdf.tool.xml.xtra.xfa.util.XFAUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;

public class BarcodeDrawer extends AbstractDrawer {
	public static final String CODE128 = "code128" ;
	public static final String CODE128A = CODE128 + "a";
	public static final String CODE128B = CODE128 + "b";
	public static final String CODE128C = CODE128 + "c";
	public static final String PDF417 = "pdf417" ;
	public static final String CODE30F9 = "code3Of9" ;
	public static final String CODE30F9EXT = "code3Of9extended" ;
	public static final String CODE2OF5INTER = "code2of5interleaved" ;
	public static final String QRCODE = "QRCode" ;
	public static final String DATA_MATRIX = "dataMatrix" ;

	/**
	 * Both colours are fixed to black and passed to every placeBarcode call in draw.
	 */
	private final BaseColor barcodeColor = BaseColor.BLACK;
	private final BaseColor textColor = BaseColor.BLACK;

	protected Barcode barcode;
	protected BarcodePDF417 pdf417Barcode;
	protected BarcodeQRCode qrBarcode;
	protected BarcodeDatamatrix datamatrixBarcode;
	protected float width;
	
	protected static final float DEFAULT_MODULE_HEIGHT = CssUtils.getInstance().parsePxInCmMmPcToPt("5mm");
	protected static final float DEFAULT_MODULE_WIDTH = CssUtils.getInstance().parsePxInCmMmPcToPt("0.25mm");
	
	/**
	 * Module sizes start at the defaults and may be replaced by attributes or by setBarHeight. For
	 * QR and Data Matrix, moduleWidth is used for both directions, so their modules stay square.
	 */
	protected float moduleHeight = DEFAULT_MODULE_HEIGHT;
	protected float moduleWidth = DEFAULT_MODULE_WIDTH;
	/**
	 * Holds the parsed "errorCorrectionLevel" attribute. PDF417 uses it as its error level, and QR
	 * maps it by index; it stays null when there are no attributes.
	 */
	Integer errorCorrectionLevel = null;
	/**
	 * Both code and width must be non-null: code is dereferenced at once, and width is unboxed
	 * into a float.
	 */
	public BarcodeDrawer(Map<String, String> attributes, String code, Float width) {
		this.width = width;
		// U+FFFC object-replacement characters become tabs before any encoding.
		code = code.replace("\uFFFC", "\t");
		// The empty default type matches no branch below, so without attributes the default Code
		// 128 is used.
		String type = "";
		Float dataLength = null;
		// 3 is the fallback wide-to-narrow ratio. Every path that rejects the attribute leaves or
		// restores this value.
		Float wideNarrowRatio = 3f;
		String checksum = null;
		if (attributes != null) {
			type = attributes.get("type");
			checksum = attributes.get("checksum");
			errorCorrectionLevel = XFAUtil.parseInt(attributes.get("errorCorrectionLevel"));
			// NOT SUPPORTED: checkDigit
			// NOT SUPPORTED: dataColumnCount		
			// NOT SUPPORTED: dataRowCount
			String dataLengthAttr = attributes.get("dataLength");
			if (dataLengthAttr != null && dataLengthAttr.length() > 0) {
				// Data length is not used in pdf417 creation
				dataLength = XFAUtil.parseFloat(dataLengthAttr);
			}
			// TODO check default values for module height and width. This ones also apply to the PDF417 barcode
			String moduleHeightStr = attributes.get("moduleHeight");
			if (moduleHeightStr != null) {
				moduleHeight = CssUtils.getInstance().parsePxInCmMmPcToPt(moduleHeightStr);
			}
			String moduleWidthStr = attributes.get("moduleWidth");
			if (moduleWidthStr != null) {
				moduleWidth = CssUtils.getInstance().parsePxInCmMmPcToPt(moduleWidthStr);
			}
			// The ratio is given either as "wide:narrow" (for example "5:2" gives 2.5) or as one
			// number. Missing, non-positive or unparsable parts keep the ratio at 3.
			String wideNarrowRationAttrVal = attributes.get("wideNarrowRatio");
			if (wideNarrowRationAttrVal != null && wideNarrowRationAttrVal.length() > 0) {
				try {
					if (wideNarrowRationAttrVal.contains(":")) {
						String[] values = wideNarrowRationAttrVal.split(":");
						if (values.length == 2) {
							Float wide = XFAUtil.parseFloat(values[0]);
							Float narrow = XFAUtil.parseFloat(values[1]);
							if (wide != null && wide > 0 && narrow != null && narrow > 0) {
								wideNarrowRatio = wide / narrow;
							}
						}
					} else {
						wideNarrowRatio = XFAUtil.parseFloat(wideNarrowRationAttrVal);
						if (wideNarrowRatio == null || wideNarrowRatio <= 0) {
							wideNarrowRatio = 3f;
						}
					}
				} catch (Exception exc) {
					wideNarrowRatio = 3f;
				}
			}
		}
		if (PDF417.equalsIgnoreCase(type)) {
			// An empty code leaves pdf417Barcode null, so the drawer reports itself empty.
			if (code.length() > 0) {
				// getBytes with no charset uses the platform default encoding.
				byte[] text = code.getBytes();
				String dataPrep = null;
				if (attributes != null) {
					dataPrep = attributes.get("dataPrep");
				}
				pdf417Barcode = new BarcodePDF417();
				if (errorCorrectionLevel != null) {
					// The explicit level only takes effect once PDF417_USE_ERROR_LEVEL is added to
					// the options.
					pdf417Barcode.setOptions(pdf417Barcode.getOptions() | BarcodePDF417.PDF417_USE_ERROR_LEVEL);           
					pdf417Barcode.setErrorLevel(errorCorrectionLevel);     
				}
				if ("flateCompress".equals(dataPrep)) {					
					// The buffer allows 100 + 5n bytes for n input bytes, leaving two leading
					// bytes for the marker written below.
					byte[] output = new byte[100 + 5 * text.length];
					Deflater compresser = new Deflater();
					compresser.setInput(text);					
					compresser.finish();					
					// Compressed bytes are written from index 2. For example, if 40 input bytes
					// deflate to 25 bytes, the text becomes 27 bytes after the copy below.
					int len = compresser.deflate(output, 2, output.length - 2);					
					compresser.end();
					output[0] = (byte)129;
					output[1] = 1;  // flateCompress
					text = Arrays.copyOfRange(output, 0, len + 2);
				}
				pdf417Barcode.setText(text);
			}
		} else if (QRCODE.equalsIgnoreCase(type)) {			
			ErrorCorrectionLevel qrCodeErrorCorrection = null;
			if (errorCorrectionLevel != null) {		
				// Levels 0 to 3 map to L, M, Q and H. Any other value adds no ERROR_CORRECTION
				// hint, so the library default applies.
				switch(errorCorrectionLevel) {
					case 0:
						qrCodeErrorCorrection = ErrorCorrectionLevel.L;
						break;
					case 1:
						qrCodeErrorCorrection = ErrorCorrectionLevel.M;
						break;
					case 2:
						qrCodeErrorCorrection = ErrorCorrectionLevel.Q;
						break;
					case 3:
						qrCodeErrorCorrection = ErrorCorrectionLevel.H;
						break;
				}
			}
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			if (qrCodeErrorCorrection != null) {
				hints.put(EncodeHintType.ERROR_CORRECTION, qrCodeErrorCorrection);
			}
			if (code != null && code.length() != 0) {
				// An empty code leaves qrBarcode null.
				qrBarcode = new BarcodeQRCode(code, 1, 1, hints);		
			}
		} else if (DATA_MATRIX.equalsIgnoreCase(type)) {
			// The Data Matrix object is created whatever the code is, so this type never makes the
			// drawer empty. Forced square size keeps width equal to height.
			datamatrixBarcode = new BarcodeDatamatrix();		
			datamatrixBarcode.setForceSquareSize(true);		
			try {
				datamatrixBarcode.generate(code);
			} catch (UnsupportedEncodingException e) {								
			}
		} else if (CODE128.equalsIgnoreCase(type) ||
				CODE128A.equalsIgnoreCase(type) ||
				CODE128B.equalsIgnoreCase(type) ||
				CODE128C.equalsIgnoreCase(type)) {
			barcode = new Barcode128();		
			// The subtype is whatever follows the first seven characters of the type. Only exactly
			// "A" or "C" changes the code set; anything else keeps set B.
			String subtype = type.substring(CODE128.length());
			Barcode128.Barcode128CodeSet codeSet = Barcode128.Barcode128CodeSet.B;
			if ("A".equals(subtype)) {
				codeSet = Barcode128.Barcode128CodeSet.A;
			} else if ("C".equals(subtype)) {
				codeSet = Barcode128.Barcode128CodeSet.C;
			}
			((Barcode128)barcode).setCodeSet(codeSet);
			// A placeholder code of dataLength characters is built by doubling and cutting; for
			// example, "12" with dataLength 5 becomes "12121212" and then "12121". X is then
			// scaled by width / current barcode width so the placeholder fills the box exactly.
			// The real code replaces it further down and keeps this X.
			String fakeCode = code.length() == 0 ? "1" : code;
			while (dataLength != null && fakeCode.length() < dataLength) { // make a code that will fit the box (we will fit code and ratios later to match)
				fakeCode = fakeCode + fakeCode;
			}
			if (dataLength != null) {
				fakeCode = fakeCode.substring(0, dataLength.intValue());
			}
			barcode.setCode(fakeCode);
			barcode.setX(barcode.getX() * width / barcode.getBarcodeSize().getWidth());
		} else if (CODE30F9.equalsIgnoreCase(type) || CODE30F9EXT.equalsIgnoreCase(type)) {
			barcode = new Barcode39();
			String encoded = null;
			if (CODE30F9EXT.equalsIgnoreCase(type)) {
				((Barcode39)barcode).setExtended(true);
				// If the text cannot be encoded, the code is cleared, and the empty-code check
				// below then drops the barcode.
				try {
					encoded = Barcode39.getCode39Ex(code);
				} catch (IllegalArgumentException exc) {	
					code = "";
				}
			} else {
				// Plain Code 39 is uppercased first and validated with getBarsCode39; invalid text
				// is cleared in the same way.
				code = code.toUpperCase();
				try {
					Barcode39.getBarsCode39(code);
				} catch (IllegalArgumentException exc) {
					code = "";
				}
			}
			// Each Code 39 character has 6 narrow and 3 wide elements (6 + 3N units), plus one
			// narrow gap between characters. For example, 10 characters with N = 3 and no checksum
			// give 12 × 15 + 11 = 191 units, so X = width / 191. The extended encoding takes two
			// characters for a lowercase letter or a symbol.
			float barcodeLength = (dataLength != null ? dataLength.floatValue()
					: (encoded != null ? encoded : code).length()) + 2f; // two '*'...
			// An automatic checksum adds one more character to the width calculation.
			if ("auto".equals(checksum)) {
				((Barcode39)barcode).setGenerateChecksum(true);
				barcodeLength += 1;
			}
			barcode.setX(width / (barcodeLength * ( 6f + 3f * wideNarrowRatio) + (barcodeLength-1f))); // 6 bars, two of which are wide), one for white space with "wide" width and white space between symbols
		}
		else if(CODE2OF5INTER.equalsIgnoreCase(type))
		{
			// Each interleaved 2 of 5 digit takes 3 narrow and 2 wide units, and 6 + N more units
			// cover the start and stop patterns. For example, 10 digits with N = 3 give 10 × 9 + 6
			// + 3 = 99 units, so X = width / 99.
			barcode = new BarcodeInter25();
			float barcodeLength = dataLength != null ?  dataLength.floatValue() : code.length();
			barcode.setX(width / (barcodeLength * (3f + 2f * wideNarrowRatio) + 6f + wideNarrowRatio));
		}
		else {
			// Default barcode is linear
			barcode = new Barcode128();
		}
		if (barcode != null) {
			// Surrounding asterisks are removed, so "*ABC*" is encoded as "ABC"; a lone "*" is
			// kept.
			if (code.length() > 1 && code.startsWith("*") && code.endsWith("*")) {
				code = code.substring(1, code.length() - 1);
			}
			// An empty code nulls the linear barcode. Otherwise the code and ratio are set, and a
			// null font keeps the library from printing human-readable text.
			if (code.length() == 0) {
				barcode = null;
			} else {
				barcode.setCode(code);
				barcode.setN(wideNarrowRatio);
				barcode.setFont(null);
			}
		}
	}

	/**
	 * A linear barcode already has its size in points from X. The 2D codes multiply their size in
	 * modules by the current moduleWidth, so the result reflects any change made by setBarHeight.
	 */
	public float getBarcodeWidth() {
		if (barcode != null) {
			return barcode.getBarcodeSize().getWidth();
		} else if (pdf417Barcode != null) {
			return pdf417Barcode.getBarcodeSize().getWidth() * moduleWidth;
		} else if (qrBarcode != null) {
			return qrBarcode.getBarcodeSize().getWidth() * moduleWidth;
		} else if (datamatrixBarcode != null) {
			return datamatrixBarcode.getWidth() * moduleWidth;
		} else {
			return 0f;
		}
	}
	
	/**
	 * A PDF417 height is its row count times moduleHeight. QR and Data Matrix multiply by
	 * moduleWidth, matching their square modules.
	 */
	public float getBarcodeHeight() {
		if (barcode != null) {
			return barcode.getBarcodeSize().getHeight();
		}else if (pdf417Barcode != null) {
			return pdf417Barcode.getBarcodeSize().getHeight() * moduleHeight;
		} else if (qrBarcode != null) {
			return qrBarcode.getBarcodeSize().getHeight() * moduleWidth;
		} else if (datamatrixBarcode != null) {
			return datamatrixBarcode.getHeight() * moduleWidth;
		}
		return 0f;
	}

	/**
	 * A linear barcode just takes the height. For PDF417, 6 points are reserved for margins, and
	 * the columns are fixed from the width at 17 modules per column minus 4 columns of overhead.
	 * For example, width 200 and moduleWidth 0.7 give 285 modules, then 16, then 12 columns.
	 * moduleHeight is then the remaining height divided by the resulting row count. QR and Data
	 * Matrix can only shrink moduleWidth to fit the width, never grow it.
	 */
	public void setBarHeight(float height) {
		if (barcode != null) {
			barcode.setBarHeight(height);
		} else if (pdf417Barcode != null) {
			float verticalMargin = 6f;
			height -= verticalMargin; 
			pdf417Barcode.setOptions(pdf417Barcode.getOptions() | BarcodePDF417.PDF417_FIXED_COLUMNS);
			int codeBitsInRow = (int)(width / moduleWidth);
			pdf417Barcode.setCodeColumns(codeBitsInRow /  17 - 4);
			moduleHeight = height / pdf417Barcode.getBarcodeSize().getHeight();
			// When rows would be taller than 15 module widths, the code switches to fixed rows at
			// the default module height and stretches moduleWidth so the symbol spans the full
			// width.
			if (moduleHeight > 15 * moduleWidth) { // too tall modules: switch to a fixed number of rows instead
				moduleHeight = DEFAULT_MODULE_HEIGHT;
				pdf417Barcode.setOptions((pdf417Barcode.getOptions() & ~BarcodePDF417.PDF417_FIXED_COLUMNS) | BarcodePDF417.PDF417_FIXED_ROWS);
				pdf417Barcode.setCodeRows((int)(height / moduleHeight));
				// Horizontal adjust is always made
				moduleWidth = width / pdf417Barcode.getBarcodeSize().getWidth();
			}
		} else if (qrBarcode != null) {
			// TODO implement properly
			moduleWidth = Math.min(moduleWidth, width / qrBarcode.getBarcodeSize().getWidth());
		} else if (datamatrixBarcode != null) {
			moduleWidth = Math.min(moduleWidth, width / datamatrixBarcode.getWidth());
		}
	}

	/**
	 * Draws at the canvas origin, so the caller must translate the canvas first. Only the one
	 * non-null barcode is drawn; on a tagged canvas it is wrapped in a marked-content block for
	 * this drawer.
	 */
	@Override
	public void draw(PdfContentByte canvas, XFARectangle borderArea) {
		if (barcode != null) {
			if (canvas.isTagged()) {			
				canvas.openMCBlock(this);				
		    }
			barcode.placeBarcode(canvas, barcodeColor, textColor);
			if (canvas.isTagged()) {
				canvas.closeMCBlock(this);
			}
		} else if (pdf417Barcode != null) {
			if (canvas.isTagged()) {			
				canvas.openMCBlock(this);				
		    }
			pdf417Barcode.placeBarcode(canvas, barcodeColor, moduleHeight, moduleWidth);
			if (canvas.isTagged()) {			
				canvas.closeMCBlock(this);				
		    }
		} else if (qrBarcode != null) {
			if (canvas.isTagged()) {			
				canvas.openMCBlock(this);				
		    }
			qrBarcode.placeBarcode(canvas, barcodeColor, moduleWidth);
			if (canvas.isTagged()) {
				canvas.closeMCBlock(this);
			}
		} else if (datamatrixBarcode != null) {
			if (canvas.isTagged()) {			
				canvas.openMCBlock(this);				
		    }
			datamatrixBarcode.placeBarcode(canvas, barcodeColor, moduleWidth, moduleWidth);
			if (canvas.isTagged()) {
				canvas.closeMCBlock(this);
			}
		}
	}

	@Override
	public boolean isEmpty() {
		return barcode == null && pdf417Barcode == null && qrBarcode == null && datamatrixBarcode == null;
	}
	
	/**
	 * Returns true for linear codes and also when no barcode exists. Only the 2D codes report
	 * false.
	 */
	public boolean barcodeHasTextOnIt() {
		return pdf417Barcode == null && qrBarcode == null && datamatrixBarcode == null;
	}
}
