/*
 * Flattens forms under different XFAFlattenerProperties and reads the PDF back with PdfReader to
 * check the header version, PDF/A output intent and XMP, tagged structure and document metadata.
 * The pdf and flatten helpers always use static-text.xdp, while the PDF/A and table tests build
 * their XDP inline through Forms.xdp. The xmp helper decodes the catalog metadata stream as UTF-8.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.itextpdf.tool.xml.xtra.xfa.font.XFAFontSettings;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfXConformanceException;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import org.junit.Test;

public class OutputOptionsTest {

	private static byte[] pdf(XFAFlattenerProperties properties) throws Exception {
		return Forms.flatten(new XFAFlattener().setFlattenerProperties(properties), Forms.resource("static-text.xdp"));
	}

	private static PdfReader flatten(XFAFlattenerProperties properties) throws Exception {
		return new PdfReader(pdf(properties));
	}

	private static String xmp(PdfReader reader) throws Exception {
		return new String(reader.getMetadata(), UTF_8);
	}

	@Test
	public void writesRequestedPdfVersion() throws Exception {
		byte[] pdf = pdf(new XFAFlattenerProperties().setPdfVersion(XFAFlattenerProperties.PDF_1_7));
		// The first eight bytes of the file are the header, here "%PDF-1.7".
		assertEquals("%PDF-1.7", new String(pdf, 0, 8, ISO_8859_1));
	}

	@Test
	public void writesPdfAWithOutputIntent() throws Exception {
		// static-text.xdp is in Helvetica, which is not embedded
		assertThrows(PdfXConformanceException.class, () -> pdf(new XFAFlattenerProperties().setConformanceLevel(PdfALevel.PDF_A_3U)));
		byte[] icc = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
		// Points the font settings at the test fonts folder and embeds external fonts, so the
		// Liberation Sans text is embedded as PDF/A requires.
		XFAFontSettings embedded = new XFAFontSettings().setFontsPath(new File(getClass().getResource("/fonts").toURI()).getPath())
				.setEmbedExternalFonts(true);
		// with a PNG that has an alpha channel: PDF/A-2 keeps its soft mask
		byte[] pdf = Forms.flatten(new XFAFlattener().setFontSettings(embedded).setFlattenerProperties(
				new XFAFlattenerProperties().setConformanceLevel(PdfALevel.PDF_A_2B).setOutputIntent(new ByteArrayInputStream(icc),
						"IO-RGB", "IO condition", "http://www.color.org", "IO info")),
				Forms.xdp(Forms.PAGE, "<draw w=\"4in\" h=\"0.4in\"><value><text>PDFA</text></value><font typeface=\"Liberation Sans\"/></draw>"
						+ "<draw w=\"1in\" h=\"1in\"><value><image contentType=\"image/png\">iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4n"
						+ "GP4z8DQgA8zjAwFAJKHX8FJV0QtAAAAAElFTkSuQmCC</image></value></draw>", null));
		// The soft mask shows up as "/SMask" in the raw bytes, which ISO-8859-1 decodes one char
		// per byte.
		assertTrue(new String(pdf, ISO_8859_1).contains("/SMask"));
		PdfReader reader = new PdfReader(pdf);
		PdfDictionary intent = reader.getCatalog().getAsArray(PdfName.OUTPUTINTENTS).getAsDict(0);
		// GTS_PDFA1 is the output intent subtype that PDF/A uses at every part, so the value does
		// not change for PDF/A-2.
		assertEquals(PdfName.GTS_PDFA1, intent.getAsName(PdfName.S));
		assertEquals("IO-RGB", intent.getAsString(PdfName.OUTPUTCONDITIONIDENTIFIER).toString());
		PRStream profile = (PRStream) PdfReader.getPdfObject(intent.get(PdfName.DESTOUTPUTPROFILE));
		// The embedded profile must decode to exactly as many bytes as the sRGB profile that was
		// passed in.
		assertEquals(icc.length, PdfReader.getStreamBytes(profile).length);
		String xmp = xmp(reader).replaceAll("\\s", "");
		// Whitespace is removed first, and each regex accepts either the element form or the
		// attribute form of pdfaid:part and pdfaid:conformance.
		assertTrue(xmp, xmp.matches(".*pdfaid:part(>|=\")2.*") && xmp.matches(".*pdfaid:conformance(>|=\")B.*"));
	}

	@Test
	public void writesTaggedPdf() throws Exception {
		PdfDictionary catalog = flatten(new XFAFlattenerProperties().setTagged()).getCatalog();
		assertNotNull(catalog.get(PdfName.STRUCTTREEROOT));
		assertEquals("true", catalog.getAsDict(PdfName.MARKINFO).get(PdfName.MARKED).toString());
		// the cells of a table subform's rows nest in a /TR in a /Table
		PdfReader table = new PdfReader(Forms.flatten(new XFAFlattener().setFlattenerProperties(new XFAFlattenerProperties().setTagged()),
				Forms.xdp(Forms.PAGE, "<subform layout=\"table\"><subform layout=\"row\"><draw w=\"1in\" h=\"0.3in\"><value><text>CELL</text>"
						+ "</value></draw></subform></subform>", null)));
		int cells = 0;
		// Walks every indirect object, finds the structure elements of type TD, and checks that
		// each one's parent is a TR whose parent is a Table.
		for (int i = 1; i < table.getXrefSize(); i++) {
			if (table.getPdfObject(i) instanceof PdfDictionary cell && PdfName.TD.equals(cell.get(PdfName.S))) {
				assertEquals(new PdfName("TR"), cell.getAsDict(PdfName.P).get(PdfName.S));
				assertEquals(PdfName.TABLE, cell.getAsDict(PdfName.P).getAsDict(PdfName.P).get(PdfName.S));
				cells++;
			}
		}
		// The form has one table with one row and one cell, so exactly one TD may exist.
		assertEquals(1, cells);
	}

	@Test
	public void writesMetaDataToInfoAndXmp() throws Exception {
		PdfReader reader = flatten(new XFAFlattenerProperties().createXmpMetaData().setMetaData(new MetaData().setTitle("IO Title")
				.setAuthor("IO Author").setSubject("IO Subject").setKeywords("io, keys").setCreator("IO Creator").setLanguage("de-DE")));
		Map<String, String> info = reader.getInfo();
		assertEquals("IO Title", info.get("Title"));
		assertEquals("IO Author", info.get("Author"));
		assertEquals("IO Subject", info.get("Subject"));
		assertEquals("io, keys", info.get("Keywords"));
		assertEquals("IO Creator", info.get("Creator"));
		assertEquals("de-DE", reader.getCatalog().getAsString(PdfName.LANG).toString());
		assertTrue(xmp(reader).contains("IO Title"));
		// Splitting with a limit of -1 keeps trailing empty pieces, so the piece count minus one
		// is the number of dc:format tags, and that number must be one.
		assertEquals(xmp(reader), 1, xmp(reader).split("<dc:format>", -1).length - 1);
		// Requests XMP through MetaData.setCreateXmp instead of createXmpMetaData, and checks that
		// the title reaches the XMP this way too.
		assertTrue(xmp(flatten(new XFAFlattenerProperties().setMetaData(new MetaData().setTitle("XMP Title").setCreateXmp(true))))
				.contains("XMP Title"));
	}
}
