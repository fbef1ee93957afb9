/*
 * Runs XFAFlattener end to end on resource files and on forms built inline, each flattened through
 * the Forms helper. Results are checked either by their extracted text or by reading the output
 * PDF's objects with OpenPDF's PdfReader. The cases cover PDF and XDP input, extra events,
 * signature appearances, view modes, the formstate checksum, font lookup and embedding, usehref
 * fragments, encrypted input and rejected usage. Each case builds a fresh flattener, except where
 * reusing one is itself under test.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.itextpdf.bouncycastle.cms.RecipientBC;
import com.itextpdf.bouncycastle.cms.RecipientIdBC;
import com.itextpdf.kernel.security.IExternalDecryptionProcess;
import com.itextpdf.tool.xml.xtra.xfa.XFAFlattener.ViewMode;
import com.itextpdf.tool.xml.xtra.xfa.checksum.XFAChecksumCalculator;
import com.itextpdf.tool.xml.xtra.xfa.checksum.XFANormalizer;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.ExceptionMessageConstant;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.IncorrectXFAStructureException;
import com.itextpdf.tool.xml.xtra.xfa.exceptions.XFAFlattenerUnexpectedUsageException;
import com.itextpdf.tool.xml.xtra.xfa.font.NoAcroFormFound;
import com.itextpdf.tool.xml.xtra.xfa.font.XFAFontSettings;
import com.itextpdf.tool.xml.xtra.xfa.resolver.HrefResolver;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XFAFlattenerTest {

	/**
	 * Gives each test an empty folder, deleted afterwards, for the font file and the fragment file
	 * written below.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A one-page form whose body subform holds the given template content. */
	private static byte[] form(String body) {
		// The body content is inserted unescaped, so it must be well-formed template XML.
		return Forms.xdp(Forms.PAGE, "<subform name=\"Body\" w=\"8in\" h=\"3in\">" + body + "</subform>", null);
	}

	private static String text(XFAFlattener flattener, byte[] input) throws Exception {
		return Forms.text(Forms.flatten(flattener, input));
	}

	/**
	 * Besides the four texts, a correct result has one page, no AcroForm in the catalog, and no
	 * /XFA name anywhere in the raw bytes.
	 */
	private static void assertStaticText(byte[] pdf) throws Exception {
		String text = Forms.text(pdf);
		for (String expected : new String[] {"STATIC TEXT SAMPLE TITLE", "BORDERED DRAW TEXT", "FIELD CAPTION", "FIELD DEFAULT VALUE"}) {
			assertTrue(expected, text.contains(expected));
		}
		PdfReader reader = new PdfReader(pdf);
		assertEquals(1, reader.getNumberOfPages());
		assertNull(reader.getCatalog().get(PdfName.ACROFORM));
		assertFalse(new String(pdf, UTF_8).contains("/XFA"));
	}

	@Test
	public void flattensXfaPdfWithStreamOrPacketArray() throws Exception {
		// The XFA entry may be one stream or an array of packet name and stream pairs; both must
		// give the same output.
		assertStaticText(Forms.flatten("static-text.pdf"));
		assertStaticText(Forms.flatten("static-text-packets.pdf"));
	}

	@Test
	public void flattensXdpAndUsesThePdfItCarries() throws Exception {
		assertStaticText(Forms.flatten("static-text.xdp"));
		assertStaticText(Forms.flatten("static-text-with-pdf.xdp"));
	}

	@Test
	public void extraEventsRunOnFieldsShownInText() throws Exception {
		// The visible draw embeds the raw value of the hidden field Stamp through
		// xfa:embed="#Stamp", and the field's prePrint script changes that value.
		byte[] input = form("<draw w=\"6in\" h=\"0.3in\"><value><exData contentType=\"text/html\"><body xmlns=\"http://www.w3.org/1999/xhtml\""
				+ " xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><p>STAMP <span xfa:embedType=\"uri\" xfa:embedMode=\"raw\""
				+ " xfa:embed=\"#Stamp\"/></p></body></exData></value></draw><field name=\"Stamp\" id=\"Stamp\" presence=\"hidden\">"
				+ "<value><text>PLAIN</text></value><event activity=\"prePrint\"><script contentType=\"application/x-javascript\">"
				+ "this.rawValue = \"PRE-PRINTED\";</script></event></field>");
		// With no extra events, prePrint does not run, so the field's default value PLAIN is
		// embedded.
		assertTrue(text(new XFAFlattener(), input).contains("STAMP PLAIN"));
		// Listing prePrint as an extra event runs its script before the embed is resolved.
		String text = text(new XFAFlattener().setExtraEventList(Collections.singletonList("prePrint")), input);
		assertTrue(text, text.contains("STAMP PRE-PRINTED"));
	}

	@Test
	public void signatureFieldKeepsSignedAppearance() throws Exception {
		// The signed file keeps the appearance stored with its signature. The unsigned XDP shows
		// only the field's own "SIGN HERE" text.
		assertTrue(Forms.text(Forms.flatten("signature-signed.pdf")).contains("SIGNED APPEARANCE"));
		String plain = Forms.text(Forms.flatten("signature.xdp"));
		assertTrue(plain.contains("SIGN HERE"));
		assertFalse(plain.contains("SIGNED APPEARANCE"));
		// a font the appearance names twice is copied once
		byte[] shared = new String(Forms.resource("signature-signed.pdf"), ISO_8859_1).replace("/Helv 5 0 R >> >>", "/Helv 5 0 R /Dup 5 0 R >> >>")
				.getBytes(ISO_8859_1);
		// ISO_8859_1 maps each byte to one char and back, so the binary PDF survives the string
		// edit. The edit adds /Dup as a second resource name for object 5. Splitting with limit -1
		// gives the match count plus one: "aXbXc" splits into 3 pieces, meaning 2 matches. Exactly
		// one /BaseFont/Helvetica/ must remain.
		assertEquals(1, new String(Forms.flatten(new XFAFlattener(), shared), ISO_8859_1).split("/BaseFont/Helvetica/", -1).length - 1);
	}

	@Test
	public void viewModeSelectsRelevantElementsAndHiddenOnesAreNotDrawn() throws Exception {
		// For every mode, the always-visible text and the text placed after the invisible and
		// hidden elements appear, and neither of those elements is drawn. Screen-only text is
		// missing only in PRINT, and print-only text is missing only in SCREEN.
		for (ViewMode mode : ViewMode.values()) {
			String text = text(new XFAFlattener().setViewMode(mode), Forms.resource("view-mode.xdp"));
			assertTrue(mode + text, text.contains("VISIBLE IN ALL MODES") && text.contains("AFTER INVISIBLE AND HIDDEN"));
			assertFalse(mode + text, text.contains("INVISIBLE TEXT") || text.contains("HIDDEN TEXT"));
			assertEquals(mode + text, mode != ViewMode.PRINT, text.contains("SCREEN ONLY TEXT"));
			assertEquals(mode + text, mode != ViewMode.SCREEN, text.contains("PRINT ONLY TEXT"));
		}
	}

	@Test
	public void formStateIsUsedWhenItsChecksumMatchesOrTheCheckIsSkipped() throws Exception {
		// a config packet holds a template element of its own
		String xdp = new String(Forms.resource("formstate.xdp"), UTF_8).replace("<template", "<config xmlns="
				+ "\"http://www.xfa.org/schema/xci/3.1/\"><present><common><template><base>http://example.org/base/</base></template>"
				+ "</common></present></config><template");
		// The checksum covers the normalized template and datasets packets. The config's inner
		// template is written as "<template>" without xmlns, so the search for "<template xmlns"
		// still finds the real template packet.
		String checksum = XFAChecksumCalculator.calculate(normalized(xdp, "<template xmlns", "</template>"),
				normalized(xdp, "<xfa:datasets", "</xfa:datasets>"));
		// Putting the matching checksum in place of the placeholder makes the formstate valid.
		String patched = xdp.replace("CHECKSUM-PLACEHOLDER", checksum);
		XFAFlattenerProperties skip = new XFAFlattenerProperties();
		skip.setSkipFormStateChecksumCheck(true);
		// The unpatched placeholder does not match, so the template default is used.
		assertStatus("STATUS-TEMPLATE-DEFAULT", new XFAFlattener(), xdp);
		assertStatus("STATUS-FROM-FORM-STATE", new XFAFlattener(), patched);
		// Skipping the check makes even the unpatched formstate apply.
		assertStatus("STATUS-FROM-FORM-STATE", new XFAFlattener().setFlattenerProperties(skip), xdp);
		// Changing the data after the checksum was computed breaks the match. "X FORMSTATE DATA
		// NAME" still contains the text that assertStatus requires.
		assertStatus("STATUS-TEMPLATE-DEFAULT", new XFAFlattener(), patched.replace("<Body><Name>FORMSTATE", "<Body><Name>X FORMSTATE"));
	}

	private static String normalized(String xdp, String start, String end) {
		// This takes the text from the first start marker through the first end marker after it,
		// end tag included. A missing start marker gives index -1, and substring throws.
		String packet = xdp.substring(xdp.indexOf(start), xdp.indexOf(end, xdp.indexOf(start)) + end.length());
		return XFANormalizer.getNormalizedXml(new ByteArrayInputStream(packet.getBytes(UTF_8)));
	}

	private static void assertStatus(String expected, XFAFlattener flattener, String xdp) throws Exception {
		String text = text(flattener, xdp.getBytes(UTF_8));
		assertTrue(text, text.contains("FORMSTATE DATA NAME") && text.contains(expected));
		// This asserts that the opposite status is absent, chosen by whether the expected status
		// is the default one.
		assertFalse(text, text.contains(expected.contains("DEFAULT") ? "STATUS-FROM-FORM-STATE" : "STATUS-TEMPLATE-DEFAULT"));
	}

	@Test
	public void fontsComeFromFolderBySubstitutionAndAreEmbeddedOnRequest() throws Exception {
		File fonts = folder.newFolder();
		try (InputStream ttf = getClass().getResourceAsStream("/fonts/LiberationSerif.ttf")) {
			Files.copy(ttf, new File(fonts, "LiberationSerif.ttf").toPath());
		}
		XFAFontSettings settings = new XFAFontSettings().setFontsPath(fonts.getPath());
		// A typeface found in the folder by its family name is used by name. A typeface found
		// nowhere falls back to Helvetica.
		assertEquals("LiberationSerif", fonts("Liberation Serif", settings));
		assertEquals("Helvetica", fonts("Corporate Face", settings));
		settings.setFontSubstitutionMap(Collections.singletonMap("Corporate Face", "Liberation Serif"));
		// The substitution map sends the unknown typeface to the folder font.
		assertEquals("LiberationSerif", fonts("Corporate Face", settings));
		// Turning on embedding adds a FontFile2 stream to the font's descriptor; the setter
		// returns the same settings object.
		assertEquals("LiberationSerif+FontFile2", fonts("Liberation Serif", settings.setEmbedExternalFonts(true)));
		// a font of the PDF whose descriptor names no family is found by its name less subset prefix and style
		byte[] input = Forms.pdf(form("<draw name=\"D\" w=\"4in\" h=\"0.4in\"><value><text>FONT SAMPLE</text></value>"
				+ "<font typeface=\"Corporate\"/></draw>"), (writer, acroForm) -> {
			// Flags 34 is the PDF nonsymbolic bit (32) plus the serif bit (2). The descriptor has
			// no FontFamily, so "Corporate" must be matched from the base font name with the
			// ABCDEF+ prefix and the Bold style removed.
			PdfDictionary descriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);
			descriptor.put(PdfName.FLAGS, new PdfNumber(34));
			PdfDictionary font = new PdfDictionary(PdfName.FONT);
			font.put(PdfName.SUBTYPE, PdfName.TRUETYPE);
			font.put(PdfName.BASEFONT, new PdfName("ABCDEF+CorporateBold"));
			font.put(PdfName.FONTDESCRIPTOR, writer.addToBody(descriptor).getIndirectReference());
			PdfDictionary formFonts = new PdfDictionary();
			formFonts.put(new PdfName("CorpB"), writer.addToBody(font).getIndirectReference());
			PdfDictionary resources = new PdfDictionary();
			resources.put(PdfName.FONT, formFonts);
			// The font goes into the AcroForm's default resources, beside an empty Fields array.
			acroForm.put(PdfName.DR, resources);
			acroForm.put(PdfName.FIELDS, new PdfArray());
		});
		// The output must reuse the PDF's own subset font rather than substitute another.
		assertTrue(new String(Forms.flatten(new XFAFlattener(), input), ISO_8859_1).contains("/BaseFont/ABCDEF+CorporateBold"));
	}

	/** The page's base font names without subset prefix, "+FontFile2" where embedded. */
	private static String fonts(String typeface, XFAFontSettings settings) throws Exception {
		byte[] pdf = Forms.flatten(new XFAFlattener().setFontSettings(settings), form(
				"<draw name=\"D\" w=\"4in\" h=\"0.4in\"><value><text>FONT SAMPLE</text></value><font typeface=\"" + typeface + "\"/></draw>"));
		// This reads the font resources of page 1 only.
		PdfDictionary fonts = new PdfReader(pdf).getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
		Set<String> names = new TreeSet<>();
		for (PdfName key : fonts.getKeys()) {
			PdfDictionary font = fonts.getAsDict(key), descriptor = font.getAsDict(PdfName.FONTDESCRIPTOR);
			String name = font.getAsName(PdfName.BASEFONT).toString();
			// Without a '+', indexOf gives -1, so substring(0) keeps the whole name and the
			// replace removes the leading slash: "/Helvetica" becomes "Helvetica", and
			// "/ABCDEF+LiberationSerif" becomes "LiberationSerif". The TreeSet sorts the names and
			// drops duplicates.
			names.add(name.substring(name.indexOf('+') + 1).replace("/", "")
					+ (descriptor != null && descriptor.get(PdfName.FONTFILE2) != null ? "+FontFile2" : ""));
		}
		return String.join(",", names);
	}

	@Test
	public void usehrefLoadsFragmentsBySomExpressionAndById() throws Exception {
		File fragment = folder.newFile("io-fragment.xdp");
		Files.write(fragment.toPath(), form("<draw name=\"Name\" w=\"3in\" h=\"0.3in\"><value><text>FRAGMENT BY SOM</text></value></draw>"
				+ "<draw id=\"Frag\" w=\"3in\" h=\"0.3in\"><value><text>FRAGMENT BY ID</text></value></draw>"));
		// The resolver looks up file names in the temporary folder. A is resolved by a SOM path to
		// the draw named Name, and B by the id Frag; B sits at 1in so the two do not overlap.
		String text = text(new XFAFlattener().setHrefResolver(new HrefResolver(folder.getRoot().getPath())), form(
				"<draw name=\"A\" usehref=\"io-fragment.xdp#som($template.#subform.Name)\"/>"
				+ "<draw name=\"B\" y=\"1in\" usehref=\"io-fragment.xdp#Frag\"/>"));
		assertTrue(text, text.contains("FRAGMENT BY SOM") && text.contains("FRAGMENT BY ID"));
	}

	@Test
	public void opensEncryptedInputWithPasswordOrCertificate() throws Exception {
		byte[] password = "open-me".getBytes(UTF_8);
		// With no certificate, the password serves as both user and owner password.
		byte[] locked = encrypted(null, password);
		assertStaticText(flatten(new XFAFlattenerProperties().setOpenPassword(password), locked));
		// A wrong open password makes the reader throw BadPasswordException.
		assertThrows(BadPasswordException.class, () -> flatten(new XFAFlattenerProperties().setOpenPassword("wrong".getBytes(UTF_8)), locked));

		// Registers BouncyCastle so the "BC" provider name below resolves; adding it again when it
		// is already installed is harmless.
		Security.addProvider(new BouncyCastleProvider());
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		X500Name name = new X500Name("CN=io-test");
		// Builds a self-signed certificate, with issuer equal to subject and serial 1, valid for
		// one day (86400000 ms).
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
				BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), name, keys.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		byte[] sealed = encrypted(certificate, null);
		assertStaticText(flatten(new XFAFlattenerProperties()
				.setOpenPublicKeySecurityParams(certificate, keys.getPrivate(), "BC", null), sealed));
		// An external decryption process gives the same key and certificate through the CMS
		// recipient and recipient id, instead of a raw private key.
		assertStaticText(flatten(new XFAFlattenerProperties().setOpenPublicKeySecurityParams(certificate,
				new IExternalDecryptionProcess() {
					public RecipientBC getCmsRecipient() {
						return new RecipientBC(new JceKeyTransEnvelopedRecipient(keys.getPrivate()));
					}

					public RecipientIdBC getCmsRecipientId() {
						return new RecipientIdBC(new JceKeyTransRecipientId(certificate));
					}
				}), sealed));
	}

	/** static-text.pdf encrypted for the certificate, or else with the password. */
	private static byte[] encrypted(Certificate certificate, byte[] password) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfStamper stamper = new PdfStamper(new PdfReader(Forms.resource("static-text.pdf")), out);
		// A certificate selects public-key encryption, and otherwise the password is used; both
		// use AES-128 and allow printing only.
		if (certificate != null) {
			stamper.setEncryption(new Certificate[] {certificate}, new int[] {PdfWriter.ALLOW_PRINTING}, PdfWriter.ENCRYPTION_AES_128);
		} else {
			stamper.setEncryption(password, password, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
		}
		// Closing the stamper writes the whole PDF, so it must come before toByteArray.
		stamper.close();
		return out.toByteArray();
	}

	private static byte[] flatten(XFAFlattenerProperties properties, byte[] input) throws Exception {
		return Forms.flatten(new XFAFlattener().setFlattenerProperties(properties), input);
	}

	@Test
	public void rejectsRepeatedFlattenMissingTemplateAndPdfWithoutAcroForm() throws Exception {
		// The first flatten succeeds; reusing the same instance afterwards must fail.
		XFAFlattener flattener = new XFAFlattener();
		byte[] flat = Forms.flatten(flattener, Forms.resource("static-text.xdp"));
		assertEquals(ExceptionMessageConstant.FLATTENING_COULD_NOT_BE_REPEATED, assertThrows(XFAFlattenerUnexpectedUsageException.class,
				() -> Forms.flatten(flattener, Forms.resource("static-text.xdp"))).getMessage());
		// An XDP with no template packet is rejected with this message.
		assertEquals(ExceptionMessageConstant.TEMPLATE_DOM_COULD_NOT_BE_FOUND, assertThrows(IncorrectXFAStructureException.class,
				() -> Forms.flatten("no-template.xdp")).getMessage());
		// Flattened output has no AcroForm, as assertStaticText shows, so feeding it back in
		// raises NoAcroFormFound.
		assertThrows(NoAcroFormFound.class, () -> Forms.flatten(new XFAFlattener(), flat));
	}
}
