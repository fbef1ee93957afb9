/*
 * Builds small forms inline through Forms.xdp, flattens them and checks the rendered text per
 * page, or calls the resolvers directly. The SOM and picture-clause tests skip layout: one parses
 * a template part into FormNode objects, the other asks a FormatResolver from a FlattenerContext.
 * The remaining tests rely on the flattened text, so each expected string encodes a value computed
 * by scripts, binding or layout. The page-area strings are complete pageArea elements, with the
 * Letter medium for each page.
 */
package com.itextpdf.tool.xml.xtra.xfa;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.itextpdf.tool.xml.xtra.xfa.resolver.FlattenerContext;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FormatResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.FormatResolver.FormatType;
import com.itextpdf.tool.xml.xtra.xfa.resolver.LocaleResolver;
import com.itextpdf.tool.xml.xtra.xfa.resolver.SomExpression;
import com.itextpdf.tool.xml.xtra.xfa.tags.FormNode;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * The rules the jobs rest on: SOM paths, data binding, picture clauses, script event
 * order, overflow, breaks and keep. The forms are built inline.
 */
public class RulesTest {

	/** Flattens a form with the given page areas, root subform content and data. */
	private static byte[] flatten(String pageAreas, String content, String data) throws Exception {
		// Empty data still adds a datasets packet, while null data leaves it out.
		return Forms.flatten(new XFAFlattener(), Forms.xdp(pageAreas, content, data));
	}

	/** The text of each page of the flattened form. */
	private static String[] pages(String pageAreas, String content, String data) throws Exception {
		return Forms.text(flatten(pageAreas, content, data)).split("\f");
	}

	/**
	 * A fixed 3in by 0.3in draw, so in a 1in content area three draws fill 0.9in.
	 */
	private static String draw(String text) {
		return "<draw w=\"3in\" h=\"0.3in\"><value><text>" + text + "</text></value></draw>";
	}

	/**
	 * Returns the id of the node that the SOM path reaches from the given node, or null when the
	 * path does not resolve.
	 */
	private static String id(String som, FormNode from, boolean up) {
		FormNode node = new SomExpression(som).resolveNode(from, up);
		return node == null ? null : node.retrieveAttribute("id");
	}

	@Test
	public void somExpressionsResolveInTheTemplate() throws Exception {
		String xml = """
				<template xmlns="http://www.xfa.org/schema/xfa-template/3.3/"><subform name="form1"><field name="T" id="t"/>
				<subform name="B"><field name="F" id="f0"/></subform><subform name="A"/>
				<subform name="B"><field name="F" id="f1"/><draw name="F" id="d1"/></subform></subform></template>""";
		FormNode root = (FormNode) XFAWorker.parseTemplatePart(new ByteArrayInputStream(xml.getBytes(UTF_8)), UTF_8);
		// Indices are zero-based and count same-named siblings, so B[1] is the second B and F[1]
		// is its second F, the draw d1.
		assertEquals("f1", id("form1.B[1].F", root, false));
		assertEquals("d1", id("form1.B[1].F[1]", root, false));
		// #subform[2] counts every subform child of form1, whatever its name (B, A, B), so it is
		// the second B, and #draw is its one draw.
		assertEquals("d1", id("form1.#subform[2].#draw", root, false));
		assertEquals("f0", id("#som(form1.B.F)", root, false));
		assertNull(id("form1.B[2]", root, false));
		// #t looks up the node whose id is t, here the field T.
		assertEquals("t", id("#t", new SomExpression("form1").resolveNode(root), false));
		assertEquals("t", id("T", new SomExpression("form1.B[1]").resolveNode(root), true)); // as overflow leaders are found
		// F matches under B[1] and T under it does not: the search up, in form1, looks for F.T, not for T
		assertNull(id("F.T", new SomExpression("form1.B[1]").resolveNode(root), true));
		assertNull(id("$form.B", root, false));
		SomExpression twice = new SomExpression("form1.B[1].F");
		twice.resolveNode(root);
		// Resolving the same expression a second time must give the same node as the first time.
		assertEquals("f1", twice.resolveNode(root).retrieveAttribute("id"));
	}

	@Test
	public void scriptsResolveSomNames() throws Exception {
		String text = pages(Forms.PAGE, """
				<subform name="S" layout="tb" w="8in">
				<subform name="Item" w="4in" h="0.3in"><occur min="1" max="-1"/><field name="V" w="4in" h="0.3in"/></subform>
				<field name="Out" w="8in" h="0.3in"><event activity="initialize"><script contentType="application/x-javascript">
				this.rawValue = ["SOM", xfa.resolveNodes("form1.S.Item[*]").length, Item[2].V.rawValue,
					xfa.resolveNode("S.Item[1].V").rawValue, $record.Title.value, this.parent.name, Item[1].index,
					xfa.resolveNode("form1..V").rawValue, xfa.resolveNode("$record").name].join("-");</script></event></field></subform>""",
				"<Title>TTL</Title><S><Item><V>a</V></Item><Item><V>b</V></Item><Item><V>c</V></Item></S>")[0];
		// Each part of the joined string checks one rule: 3 Item instances, "c" from index 2, "b"
		// from index 1, "TTL" from the data record, the parent "S", index 1, "a" as the first V
		// found by "..", and "form1" as the record's name.
		assertTrue(text, text.contains("SOM-3-c-b-TTL-S-1-a-form1"));
	}

	@Test
	public void dataBindingRules() throws Exception {
		String text = pages(Forms.PAGE, """
				<subform name="S" layout="tb" w="8in">
				<field name="None" w="4in" h="0.3in"><bind match="none"/><value><text>NONE-TEMPLATE</text></value></field>
				<field name="Shared" w="4in" h="0.3in"><bind match="global"/></field>
				<field name="Other" w="4in" h="0.3in"><value><text>OTHER-DEFAULT</text></value></field>
				<subform name="Item" w="4in" h="0.3in"><occur min="1" max="3"/><field name="V" w="4in" h="0.3in"/></subform>
				<subform name="Pad" w="4in" h="0.3in"><occur min="2" max="2"/><field name="V" w="4in" h="0.3in"><value><text>PAD</text></value></field></subform>
				</subform>""", """
				<S><None>NONE-DATA</None><Item><V>ITEM-1</V></Item><Item><V>ITEM-2</V></Item><Item><V>ITEM-3</V></Item>
				<Item><V>ITEM-4</V></Item></S><Elsewhere><Shared>GLOBAL-DATA</Shared><Other>OTHER-DATA</Other></Elsewhere>""")[0];
		// match none keeps the template text, match global finds Shared under Elsewhere, and a
		// normal match does not find Other there, so its default stays.
		for (String expected : new String[] {"NONE-TEMPLATE", "GLOBAL-DATA", "OTHER-DEFAULT", "ITEM-1", "ITEM-2", "ITEM-3"}) {
			assertTrue(expected + " in " + text, text.contains(expected));
		}
		// Item allows at most 3 instances, so the fourth data row is never drawn.
		assertFalse(text, text.contains("NONE-DATA") || text.contains("OTHER-DATA") || text.contains("ITEM-4"));
		// Pad occurs exactly twice, and with no data of its own each instance shows its default,
		// so "PAD" appears twice.
		assertEquals(text, 2, text.split("PAD", -1).length - 1);
	}

	@Test
	public void pictureClauses() {
		// Only the locale resolver is set, and the context hands out the format resolver used for
		// each case.
		FlattenerContext context = new FlattenerContext(null, null, null);
		LocaleResolver locales = new LocaleResolver();
		locales.setDefaultLocale(Locale.US);
		context.setLocaleResolver(locales);
		FormatResolver resolver = context.getFormatResolver();
		// Each row holds the value, picture, type and expected output; for example, 5 with
		// num{999.9} becomes "005.0", and "12345" is too short for 999-99-9999 and comes back
		// unchanged.
		Object[][] cases = {
				{1234.567, "num{z,zz9.99}", FormatType.FLOAT, "1,234.57"},
				{5, "num{999.9}", FormatType.FLOAT, "005.0"},
				{0, "zero{'NIL'}|num{z9.99}", FormatType.FLOAT, "NIL"},
				{7, "zero{'NIL'}|num{z9.99}", FormatType.FLOAT, "7.00"},
				{"", "null{'EMPTY'}|num{z9.99}", FormatType.FLOAT, "EMPTY"},
				{"2024-03-05", "date{DD/MM/YY}", FormatType.DATE, "05/03/24"},
				{"2024-03-05", "date{EEE, MMMM D}", FormatType.DATE, "Tue, March 5"},
				{"21:05:00", "time{h:MM A}", FormatType.TIME, "9:05 PM"},
				{"09:05:07", "time{HH:MM:SS}", FormatType.TIME, "09:05:07"},
				{"123456789", "text{999-99-9999}", FormatType.TEXT, "123-45-6789"},
				{"12345", "text{999-99-9999}", FormatType.TEXT, "12345"},
				{"AB12", "text{AA-99}", FormatType.TEXT, "AB-12"},
				{"A123", "text{AA-99}", FormatType.TEXT, "A123"},
				{"ab#d", "text{XX-XX}", FormatType.TEXT, "ab-#d"}};
		for (Object[] c : cases) {
			// The null data pattern asks the resolver to take the value as it is.
			assertEquals(c[1] + " of " + c[0], c[3], resolver.resolve(c[0], (String) c[1], null, (FormatType) c[2], "en_US", null));
		}
		// a data pattern whose v radix names the separator
		assertEquals("NIL", resolver.resolve("0.00", "zero{'NIL'}|num{z9.99}", "num{9v.99}", FormatType.FLOAT, "en_US", null));
	}

	@Test
	public void instanceManagerKeepsItsCount() throws Exception {
		String text = pages(Forms.PAGE, """
				<subform name="Items" layout="tb" w="8in"><event activity="initialize"><script contentType="application/x-javascript">
				var m = _Item; var log = "C" + Item.instanceManager.count; m.addInstance(true); log += "-" + m.count;
				m.insertInstance(0, true); log += "-" + m.count; m.removeInstance(1); log += "-" + m.count;
				m.setInstances(5); log += "-" + m.count; m.setInstances(2); Out.rawValue = log + "-" + m.count;</script></event>
				<subform name="Item" w="8in" h="0.3in"><occur min="1" max="-1"/>%s</subform>
				<field name="Out" w="4in" h="0.3in"/></subform>""".formatted(draw("ROW")), "")[0];
		// The trace is 1 at start (min 1), 2 after add, 3 after insert, 2 after remove, then 5 and
		// finally 2 from setInstances, so two ROW draws are left.
		assertTrue(text, text.contains("C1-2-3-2-5-2"));
		assertEquals(2, text.split("ROW", -1).length - 1);
	}

	@Test
	public void eventsRunInOrderAndCalculationsChain() throws Exception {
		String script = "<script contentType=\"application/x-javascript\">";
		String text = pages(Forms.PAGE, """
				<subform name="S" layout="tb" w="8in"><field name="Log" w="4in" h="0.3in">
				<event activity="docReady" ref="$host">%1$sthis.rawValue += "-D";</script></event>
				<event activity="ready" ref="$layout">%1$sthis.rawValue += "-L" + xfa.layout.pageCount();</script></event>
				<event activity="ready" ref="$form">%1$sthis.rawValue += "-R";</script></event>
				<validate>%1$sthis.rawValue += "-V"; true</script></validate>
				<calculate>%1$sthis.rawValue + "-C"</script></calculate>
				<event activity="initialize">%1$sthis.rawValue = "LOG-I";</script></event></field>
				<field name="Base" w="4in" h="0.3in"><event activity="initialize">%1$sthis.rawValue = 20;</script></event></field>
				<field name="Twice" w="4in" h="0.3in"><calculate>%1$sBase.rawValue * 2</script></calculate></field>
				<field name="Sum" w="4in" h="0.3in"><calculate>%1$s"SUM-" + (Twice.rawValue + 1)</script></calculate></field>
				<field name="Page" w="4in" h="0.3in"><event activity="ready" ref="$layout">%1$sthis.rawValue = "PAGE-" + xfa.layout.page(this);</script></event></field>
				</subform><subform name="Tall" w="8in" h="10in"/>""".formatted(script), "")[0];
		// The order checked is initialize, calculate, validate, form ready, layout ready and then
		// docReady, with L2 because the 10in Tall subform pushes the form onto a second page.
		assertTrue(text, text.contains("LOG-I-C-V-R-L2-D"));
		// Calculations run in dependency order: Base is 20, Twice is 40 and Sum is "SUM-41".
		assertTrue(text, text.contains("SUM-41") && text.contains("PAGE-1"));
	}

	@Test
	public void overflowBreaksAndKeep() throws Exception {
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			// Pads to two digits, so that "ROW01" does not occur as a substring of "ROW10".
			rows.append("<Row><N>ROW").append(i < 10 ? "0" : "").append(i).append("</N></Row>");
		}
		byte[] pdf = flatten("""
				<pageArea name="First"><contentArea x="0.5in" y="0.5in" w="3in" h="1in"/>
				<contentArea x="4in" y="0.5in" w="3in" h="1in"/>%1$s<subform x="0.5in" y="9in">%2$s</subform></pageArea>
				<pageArea name="Second" id="Second"><contentArea x="0.5in" y="0.5in" w="7in" h="9in"/>%1$s
				<subform x="0.5in" y="9.5in">%3$s</subform></pageArea>""".formatted(Forms.MEDIUM, draw("FIRST-AREA"), draw("SECOND-AREA")),
				"""
				<subform name="T" layout="tb" w="3in"><subform name="Row" w="3in" h="0.3in"><occur min="1" max="-1"/>
				<field name="N" w="3in" h="0.3in"/></subform></subform>
				<subform name="Kept" layout="tb" w="3in"><keep intact="contentArea"/>%s%s%s</subform>
				<subform name="Brk" layout="tb" w="3in"><break before="pageArea"/>%s</subform>
				<subform name="Tgt" layout="tb" w="3in"><breakBefore targetType="pageArea" target="#Second"/>%s</subform>"""
				.formatted(draw("KEEP-1"), draw("KEEP-2"), draw("KEEP-3"), draw("AFTER-BREAK"), draw("ON-SECOND")),
				"<T>" + rows + "</T>");
		String[] pages = Forms.text(pdf).split("\f");
		// Page 1 has two 1in areas of three rows each (ROW01 to ROW06), and page 2 holds ROW07 to
		// ROW10. The 0.7in left there is too small for the kept 0.9in block, so it moves to page
		// 3. The break then starts page 4, and the target starts page 5 on Second.
		assertEquals(Arrays.toString(pages), 5, pages.length);
		assertTrue(pages[0], pages[0].contains("ROW06") && !pages[0].contains("ROW07"));
		assertTrue(pages[1], pages[1].contains("ROW10") && !pages[1].contains("KEEP"));
		assertTrue(pages[2], pages[2].contains("KEEP-1") && pages[2].contains("KEEP-3") && !pages[2].contains("AFTER"));
		assertTrue(pages[3], pages[3].contains("FIRST-AREA") && pages[3].contains("AFTER-BREAK"));
		assertTrue(pages[4], pages[4].contains("SECOND-AREA") && pages[4].contains("ON-SECOND"));
		// the rows going on into the second content area move from the first one's x (36) to its x (4in)
		String content = new String(new PdfReader(pdf).getPageContent(1), ISO_8859_1);
		// 4in minus 0.5in is 3.5in, or 252 pt, so the text keeps the first area's x of 36 inside a
		// 252 translation.
		assertTrue(content, content.matches("(?s).*1 0 0 1 252 [\\d.]+ cm\\nBT\\n1 0 0 1 36 [\\d.]+ Tm\\n/F\\d+ 10 Tf\\n\\(ROW04\\).*"));
		// An empty subform with no data still gives exactly one page.
		assertEquals(1, new PdfReader(flatten(Forms.PAGE, "<subform name=\"Empty\" w=\"8in\" h=\"1in\"/>", "")).getNumberOfPages());
		// a page area used up to its max occur gives way to the page set after it, whose area then goes on
		String area = "<contentArea x=\"0.25in\" y=\"1in\" w=\"8in\" h=\"9in\"/>" + Forms.MEDIUM;
		String[] nested = pages("<pageArea name=\"A\"><occur max=\"1\"/>" + area + draw("PAGE-A") + "</pageArea><pageSet><pageArea name=\"B\">"
				+ area + draw("PAGE-B") + "</pageArea></pageSet>", "<subform w=\"8in\" h=\"6in\"/>".repeat(3), "");
		assertEquals("PAGE-A,PAGE-B,PAGE-B", String.join(",", nested).replaceAll("\\s", ""));
	}
}
