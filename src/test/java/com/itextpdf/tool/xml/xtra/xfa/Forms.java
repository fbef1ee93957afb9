package com.itextpdf.tool.xml.xtra.xfa;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStream;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;

/**
 * Reads the test forms and flattens them; reads the output back with OpenPDF.
 */
public final class Forms {

	public static final String MEDIUM = "<medium stock=\"letter\" short=\"8.5in\" long=\"11in\"/>";
	/** A Letter page area with one content area. */
	public static final String PAGE = "<pageArea name=\"P\"><contentArea x=\"0.25in\" y=\"0.25in\" w=\"8in\" h=\"10.5in\"/>" + MEDIUM + "</pageArea>";

	private Forms() {
	}

	/**
	 * An XDP whose root subform form1 has the given page areas and content, and the given data
	 * under the data group form1 (no datasets when null).
	 */
	public static byte[] xdp(String pageAreas, String content, String data) {
		return ("<xdp:xdp xmlns:xdp=\"http://ns.adobe.com/xdp/\"><template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\">"
				+ "<subform name=\"form1\" layout=\"tb\" locale=\"en_US\"><pageSet>" + pageAreas + "</pageSet>" + content + "</subform></template>"
				+ (data == null ? "" : "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data><form1>" + data
						+ "</form1></xfa:data></xfa:datasets>")
				+ "</xdp:xdp>").getBytes(StandardCharsets.UTF_8);
	}

	public static byte[] resource(String name) throws IOException {
		try (InputStream in = Forms.class.getResourceAsStream("/xfa/" + name)) {
			return in.readAllBytes();
		}
	}

	public static byte[] flatten(String name) throws Exception {
		return flatten(new XFAFlattener(), resource(name));
	}

	/** Flattens a test form after an edit of its text. */
	public static byte[] flatten(String name, UnaryOperator<String> edit) throws Exception {
		return flatten(new XFAFlattener(), edit.apply(new String(resource(name), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
	}

	public static byte[] flatten(XFAFlattener flattener, byte[] input) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		flattener.flatten(new ByteArrayInputStream(input), output);
		return output.toByteArray();
	}

	/** Adds objects to the PDF that carries a form, and entries to its AcroForm. */
	public interface PdfParts {
		void add(PdfWriter writer, PdfDictionary acroForm) throws Exception;
	}

	/** A one-page PDF whose AcroForm carries the XDP as its XFA stream, with the given parts. */
	public static byte[] pdf(byte[] xdp, PdfParts parts) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter writer = PdfWriter.getInstance(document, output);
		document.open();
		writer.setPageEmpty(false);
		PdfDictionary acroForm = new PdfDictionary();
		acroForm.put(PdfName.XFA, writer.addToBody(new PdfStream(xdp)).getIndirectReference());
		parts.add(writer, acroForm);
		writer.getExtraCatalog().put(PdfName.ACROFORM, acroForm);
		document.close();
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
