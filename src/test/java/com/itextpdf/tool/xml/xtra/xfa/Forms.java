package com.itextpdf.tool.xml.xtra.xfa;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the test forms and flattens them; reads the output back with OpenPDF.
 */
public final class Forms {

	private Forms() {
	}

	public static byte[] resource(String name) throws IOException {
		try (InputStream in = Forms.class.getResourceAsStream("/xfa/" + name)) {
			return in.readAllBytes();
		}
	}

	public static byte[] flatten(String name) throws Exception {
		return flatten(new XFAFlattener(), resource(name));
	}

	public static byte[] flatten(XFAFlattener flattener, byte[] input) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		flattener.flatten(new ByteArrayInputStream(input), output);
		return output.toByteArray();
	}

	public static void assertContains(String text, String... expected) {
		for (String part : expected) {
			assertTrue(part + " in " + text, text.contains(part));
		}
	}

	/** The text of every page, pages separated by a form feed. */
	public static String text(byte[] pdf) throws IOException {
		PdfReader reader = new PdfReader(pdf);
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(extractor.getTextFromPage(page)).append('\f');
		}
		return text.toString();
	}
}
