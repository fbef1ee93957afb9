package com.itextpdf.tool.xml.xtra.xfa.formcalc;

public class FormCalcLexer extends org.antlr.v4.runtime.Lexer {
    public FormCalcLexer(org.antlr.v4.runtime.CharStream p0) {
        throw new UnsupportedOperationException();
    }
    public  String[] getRuleNames() {
        throw new UnsupportedOperationException();
    }
    public  String getGrammarFileName() {
        throw new UnsupportedOperationException();
    }
    public  org.antlr.v4.runtime.atn.ATN getATN() {
        throw new UnsupportedOperationException();
    }
}
