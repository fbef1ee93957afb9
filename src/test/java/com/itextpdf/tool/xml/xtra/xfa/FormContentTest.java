/*
 * Flattens the sample forms under the xfa resources and checks each output in two ways: the text
 * extracted per page, and the raw operators of page one's content stream. The content and count
 * helpers serve the operator checks, while Forms supplies flattening, text extraction and
 * substring assertions. Several tests flatten a form a second time after a string edit of its XDP,
 * so one sample also covers a layout variant. The variant asserts on exact operator numbers and so
 * pins the current geometry.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStream;
import com.lowagie.text.pdf.PdfString;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Flattens the content samples and reads back the texts and drawing operators of the output.
 */
public class FormContentTest {

	/**
	 * Decodes page one's content stream as ISO-8859-1, which maps each byte to one char, so
	 * operators, numbers and literal strings can be matched by regex without charset loss.
	 */
	private static String content(byte[] pdf) throws Exception {
		return new String(new PdfReader(pdf).getPageContent(1), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Counts non-overlapping matches of the regex in the text; returns 0 when nothing matches.
	 */
	private static int count(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	@Test
	public void mergesDataByNameAndBindRef() throws Exception {
		// Each listed string must come from the data or a template default, and a node that should
		// stay unbound must not pull in NOT-MERGED.
		String text = Forms.text(Forms.flatten("data-merge.xdp"));
		Forms.assertContains(text, "MERGED NAME ALICE", "MERGED CITY SPRINGFIELD", "ZIP-12345", "ORD-2024-0042", "1,234.50",
				"TEMPLATE-DEFAULT-KEPT");
		assertFalse(text.contains("NOT-MERGED"));
	}

	@Test
	public void paginatesRepeatedRowsWithPageNumbers() throws Exception {
		// Forms.text ends every page with a form feed, and split drops the trailing empty piece,
		// so four pages give exactly four parts.
		String[] pages = Forms.text(Forms.flatten("repeat-paginate.xdp")).split("\f");
		assertEquals(4, pages.length);
		StringBuilder rows = new StringBuilder();
		StringBuilder expected = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			Forms.assertContains(pages[i], "PAGINATION REPORT HEADER", "Page " + (i + 1) + " of 4", "NUMBER AND ROW LABEL");
			// Every page but the last carries the continuation footer, and only the last page
			// carries the end marker, exactly once.
			assertEquals(i < 3, pages[i].contains("CONTINUED ON NEXT PAGE"));
			assertEquals(i == 3 ? 1 : 0, count(pages[i], "END OF REPORT"));
			// Collects the row numbers in page order; the final comparison with "1 2 ... 100 "
			// proves that no row is lost, repeated or reordered across page breaks.
			Matcher row = Pattern.compile("(\\d+) DATA ROW").matcher(pages[i]);
			while (row.find()) {
				rows.append(row.group(1)).append(' ');
			}
		}
		for (int i = 1; i <= 100; i++) {
			expected.append(i).append(' ');
		}
		assertEquals(expected.toString(), rows.toString());
	}

	@Test
	public void formatsPicturesWithLocaleSetAndConfigLocale() throws Exception {
		Forms.assertContains(Forms.text(Forms.flatten("picture-format.xdp")), "1,234,567.89", "1.234.567,89", "1'234'567.89",
				"$1,234.50", "NIL", "15 March 2024", "Freitag, 15. M\u00e4rz 2024", "24. Dezember 2024", "2:30 PM",
				"123-45-6789");
		Forms.assertContains(Forms.text(Forms.flatten("config-locale.xdp")), "1.234.567,89", "15 M\u00e4rz 2024");
		// the acrobat element may also stand in present
		Forms.assertContains(Forms.text(Forms.flatten("config-locale.xdp", config -> {
			// The added 10 is the length of "</acrobat>", so the substring holds the whole acrobat
			// element, which the edit then moves from before present to inside it.
			String acrobat = config.substring(config.indexOf("<acrobat>"), config.indexOf("</acrobat>") + 10);
			return config.replace(acrobat + "\n<present>", "<present>" + acrobat);
		})), "1.234.567,89", "15 M\u00e4rz 2024");
	}

	@Test
	public void drawsRichText() throws Exception {
		byte[] pdf = Forms.flatten("rich-text.xdp");
		String text = Forms.text(pdf);
		Forms.assertContains(text, "RICH BOLD PART", "RICH   SPACERUN", "\u2022 RICH LIST ITEM ONE", "\u2022 RICH LIST ITEM TWO");
		assertTrue(text.matches("(?s).*RICH BIG RED LINE\\s*\\n\\s*RICH AFTER BREAK.*"));
		// Requires the big red line to be set in an 18 pt font with the red fill chosen before its
		// text is shown, not merely extracted as text.
		assertTrue(content(pdf).matches("(?s).*/F\\d+ 18 Tf\\s+1 0 0 rg\\s+\\(RICH BIG RED LINE\\).*"));
		PdfDictionary fonts = new PdfReader(pdf).getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
		StringBuilder faces = new StringBuilder();
		// Joins the BaseFont of every font resource on page one, so the bold run must have pulled
		// in the bold Helvetica face.
		for (Object name : fonts.getKeys()) {
			faces.append(fonts.getAsDict((PdfName) name).get(PdfName.BASEFONT));
		}
		Forms.assertContains(faces.toString(), "/Helvetica-Bold");
	}

	@Test
	public void drawsBarcodes() throws Exception {
		byte[] pdf = Forms.flatten("barcodes.xdp");
		String text = Forms.text(pdf);
		Forms.assertContains(text, "LABEL CODE 128", "LABEL PDF417", "LABEL DATA MATRIX", "XFA128-SAMPLE", "XFA39 SAMPLE",
				"20240315", "Ext39 lower");
		assertFalse(text.contains("XFA SAMPLE"));
		// A symbol is a run of ten or more "re" rectangles closed by one fill, and each match
		// counts one drawn barcode.
		Matcher symbol = Pattern.compile("([^\\n]* re\\n){10,}f\\n").matcher(content(pdf));
		int symbols = 0;
		while (symbol.find()) {
			symbols++;
			// every bar ends inside its field, drawn from the field's left edge; the widest is 3.3in
			for (String bar : symbol.group().replace("f\n", "").split(" re\n")) {
				String[] rectangle = bar.split(" ");
				// For each bar, x plus width must stay within 237.61, which is 3.3in times 72, or
				// 237.6 pt, plus a small slack.
				assertTrue(bar, Float.parseFloat(rectangle[0]) + Float.parseFloat(rectangle[2]) <= 237.61f);
			}
		}
		assertEquals(7, symbols);
		// without moduleHeight the Data Matrix modules are as high as wide (1mm), like the QR code's;
		// a Code 128 field without h is laid out
		String square = content(Forms.flatten("barcodes.xdp", xdp -> xdp.replace(" moduleHeight=\"1mm\"", "")
				.replace("w=\"3in\" h=\"0.8in\"><ui><barcode type=\"code128\"", "w=\"3in\"><ui><barcode type=\"code128\"")));
		// 2.83 is 1mm in points (72 / 25.4), so two symbols must have every module exactly that
		// high.
		assertEquals(2, count(square, "(\\S+ \\S+ \\S+ 2\\.83 re\\n){10,}f\\n"));
	}

	@Test
	public void drawsInlineAndFieldImages() throws Exception {
		byte[] pdf = Forms.flatten("image.xdp");
		Forms.assertContains(Forms.text(pdf), "IMAGE SAMPLE RED SQUARE BELOW", "PHOTO FIELD");
		// One XObject is drawn for the inline image and one for the image field.
		assertEquals(2, count(content(pdf), "/img\\d+ Do"));
		// aspect width in a box without h: the square image takes the box's width and as much height
		Forms.assertContains(content(Forms.flatten("image.xdp", xdp -> xdp.replace("w=\"1in\" h=\"1in\">\n<value><image aspect=\"fit\">",
				"w=\"1in\">\n<value><image aspect=\"width\">"))), "q 72 0 0 72 54 ");
	}

	@Test
	public void drawsImageNamedInXfaImages() throws Exception {
		// Swaps the first inline image for a reference by name, so the picture has to be looked up
		// in the PDF rather than in the XDP.
		String xdp = new String(Forms.resource("image.xdp"), StandardCharsets.UTF_8)
				.replaceFirst("<image aspect=\"fit\">[^<]*</image>", "<image href=\"LOGO\"/>");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// Adds an XFAImages name tree to the catalog's Names, pairing LOGO with a stream that
		// holds a 4 by 4 PNG.
		byte[] input = Forms.pdf(xdp.getBytes(StandardCharsets.UTF_8), (writer, acroForm) -> {
			PdfArray images = new PdfArray(new PdfString("LOGO"));
			images.add(writer.addToBody(new PdfStream(png.toByteArray())).getIndirectReference());
			PdfDictionary xfaImages = new PdfDictionary();
			xfaImages.put(PdfName.NAMES, images);
			PdfDictionary names = new PdfDictionary();
			names.put(new PdfName("XFAImages"), xfaImages);
			writer.getExtraCatalog().put(PdfName.NAMES, names);
		});
		// Two draws mean the named image was found and drawn alongside the field image.
		assertEquals(2, count(content(Forms.flatten(new XFAFlattener(), input)), "/img\\d+ Do"));
	}

	@Test
	public void drawsButtonsListsAndEdits() throws Exception {
		byte[] pdf = Forms.flatten("buttons-lists.xdp");
		String text = Forms.text(pdf);
		Forms.assertContains(text, "CHECKBOX AGREE", "RADIO GREEN SELECTED", "Gamma Choice", "PUSH BUTTON", "PW-VALUE-42");
		Forms.assertContains(text.replaceAll("\\s", ""), "COMBDIGITS246810");
		// the check mark and the one radio dot
		assertEquals(2, count(content(pdf), " Do\\b"));
		// the comb's five cell dividers are drawn whatever the border's hand
		String comb = content(Forms.flatten("buttons-lists.xdp", xdp -> xdp.replace("<border hand=\"right\">", "<border>")));
		// The backreference makes each move and line of a divider share the same x, so the five
		// vertical strokes in one path are the comb cells.
		assertEquals(1, count(comb, "(([\\d.]+) [\\d.]+ m\\n\\2 [\\d.]+ l\\n){5}S\\n"));
	}

	@Test
	public void drawsLinesBoxesArcsAndBorders() throws Exception {
		byte[] pdf = Forms.flatten("static-text.xdp");
		Forms.assertContains(Forms.text(pdf), "STATIC TEXT SAMPLE TITLE", "BORDERED DRAW TEXT", "FIELD CAPTION",
				"FIELD DEFAULT VALUE");
		String content = content(pdf);
		Forms.assertContains(content, "1 1 0 rg", "0 0 1 RG", "54 572.4 m\n558 572.4 l");
		// Requires a fill of 0 0.6 0, with any further decimals of the 0.6 allowed.
		assertTrue(content.matches("(?s).*\\n0 0\\.6\\d* 0 rg\\n.*"));
		// Requires a dash pattern: an array of numbers followed by a phase and the d operator.
		assertTrue(content.matches("(?s).*\\[\\d[\\d. ]*\\] \\d+ d.*"));
		// without a reserve the caption takes its own width, the value follows it (after the 1mm inset);
		// the bordered draw with minH and minW, and no h or w, grows to its line of text (9.25 high, not 7.2;
		// 129.68 wide, not 72)
		String auto = content(Forms.flatten("static-text.xdp", xdp -> xdp.replace(" reserve=\"1.5in\"", "")
				.replace("w=\"3in\" h=\"0.6in\"", "minW=\"1in\" minH=\"0.1in\"")));
		assertTrue(auto, auto.matches("(?s).*1 0 0 1 132\\.4 [\\d.]+ Tm\\n/F\\d+ 10 Tf\\n0 0 0 rg\\n\\(FIELD DEFAULT VALUE\\).*"));
		Forms.assertContains(auto, "53.5 678.35 m\n184.18 678.35 l");
	}

	@Test
	public void hyphenatesLongWords() throws Exception {
		String text = Forms.text(Forms.flatten("hyphenation.xdp"));
		// The text before "Extra" is the block hyphenated by dictionary; joining each "-" plus
		// line break must rebuild the three words exactly.
		String dictionary = text.substring(0, text.indexOf("Extra"));
		assertTrue(dictionary, dictionary.matches("(?s).*[a-z]-\\s*\\n.*"));
		assertEquals("Incomprehensibilities internationalization uncharacteristically",
				dictionary.replaceAll("-\\s*\\n\\s*", "").replaceAll("\\s+", " ").trim());
		// The second block must break as "Extra-ordinarily" and "supercali-fragilistic".
		assertTrue(text.matches("(?s).*Extra-\\s*\\n\\s*ordinarily\\s*\\n\\s*supercali-\\s*\\n\\s*fragilistic\\s*\\n.*"));
		String caps = text.substring(text.indexOf("UNHYPH")).trim();
		// The all-caps word must wrap onto several lines, but never with a hyphen.
		assertTrue(caps, caps.contains("\n") && !caps.contains("-"));
		assertEquals("UNHYPHENATEDCAPITALS", caps.replaceAll("\\s", ""));
	}
}
