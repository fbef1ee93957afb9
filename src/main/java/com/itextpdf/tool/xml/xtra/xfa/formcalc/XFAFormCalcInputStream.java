package com.itextpdf.tool.xml.xtra.xfa.formcalc;

import org.antlr.v4.runtime.ANTLRInputStream;

/**
 * The characters of a FormCalc script as the FormCalcLexer reads them.
 * FormCalc keywords and word operators are case-insensitive, so the lexer looks ahead at
 * lower-case characters, while the token text keeps the spelling of the script.
 */
public class XFAFormCalcInputStream extends ANTLRInputStream {

	public XFAFormCalcInputStream(String formCalcScript) {
		super(formCalcScript);
	}

	@Override
	public int LA(int i) {
		int c = super.LA(i);
		// EOF (and 0 for no character) are passed on as they are.
		return c > 0 ? Character.toLowerCase(c) : c;
	}
}
