// Generated from FormCalc.g4 by ANTLR 4.5.3
package com.itextpdf.tool.xml.xtra.xfa.formcalc;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.misc.*;

/**
 * Tokenizes FormCalc script text. Some rules rewrite the text of the token they match: the word
 * operator not becomes !, and string literals become JavaScript string literals.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class FormCalcLexer extends Lexer {
	static { RuntimeMetaData.checkVersion("4.5.3", RuntimeMetaData.VERSION); }

	// One DFA per decision of _ATN, filled in by the static block at the end of the class; being
	// static, it is shared by every lexer instance, so each one reuses the prediction states the
	// others have built.
	protected static final DFA[] _decisionToDFA;
	// Shared by all instances along with _decisionToDFA, so prediction contexts cached while
	// lexing one script are reused for the next.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token types. T__0 to T__14 are the literal tokens without a name, and each one's text sits
	// at the same index in _LITERAL_NAMES: T__0=1 is '=', T__14=15 is '>='. WS and COMMENT are
	// types 50 and 51.
	public static final int
		T__0=1, T__1=2, T__2=3, T__3=4, T__4=5, T__5=6, T__6=7, T__7=8, T__8=9, 
		T__9=10, T__10=11, T__11=12, T__12=13, T__13=14, T__14=15, VAR=16, IF=17, 
		THEN=18, ELSEIF=19, ELSE=20, ENDIF=21, FOR=22, UPTO=23, DOWNTO=24, STEP=25, 
		DO=26, ENDFOR=27, WHILE=28, ENDWHILE=29, OR=30, AND=31, NULL=32, TRUE=33, 
		FALSE=34, EQ=35, NE=36, LT=37, LE=38, GT=39, GE=40, NOT=41, MUL=42, DIV=43, 
		PLUS=44, MINUS=45, IntegerLiteral=46, FloatingPointLiteral=47, StringLiteral=48, 
		Identifier=49, WS=50, COMMENT=51;
	// A single mode, so the lexer never switches between rule sets.
	public static String[] modeNames = {
		"DEFAULT_MODE"
	};

	// Rule names by rule index, which is the index action() receives. The list also holds the
	// fragment rules IdLetter, Digit and Exponent, which yield no token. Before them a rule's
	// index is its token type minus one (NULL is rule 31, type 32); after them the gap is three
	// (WS is rule 52, type 50).
	public static final String[] ruleNames = {
		"T__0", "T__1", "T__2", "T__3", "T__4", "T__5", "T__6", "T__7", "T__8", 
		"T__9", "T__10", "T__11", "T__12", "T__13", "T__14", "VAR", "IF", "THEN", 
		"ELSEIF", "ELSE", "ENDIF", "FOR", "UPTO", "DOWNTO", "STEP", "DO", "ENDFOR", 
		"WHILE", "ENDWHILE", "OR", "AND", "NULL", "TRUE", "FALSE", "EQ", "NE", 
		"LT", "LE", "GT", "GE", "NOT", "MUL", "DIV", "PLUS", "MINUS", "IntegerLiteral", 
		"FloatingPointLiteral", "StringLiteral", "Identifier", "IdLetter", "Digit", 
		"Exponent", "WS", "COMMENT"
	};

	// Literal texts by token type, with index 0 unused. The table ends at MINUS (45), so types 46
	// to 51 (numbers, strings, identifiers, whitespace, comments) have no literal text.
	private static final String[] _LITERAL_NAMES = {
		null, "'='", "','", "'['", "']'", "'.'", "'('", "')'", "'|'", "'&'", "'=='", 
		"'<>'", "'<'", "'<='", "'>'", "'>='", "'var'", "'if'", "'then'", "'elseif'", 
		"'else'", "'endif'", "'for'", "'upto'", "'downto'", "'step'", "'do'", 
		"'endfor'", "'while'", "'endwhile'", "'or'", "'and'", "'null'", "'true'", 
		"'false'", "'eq'", "'ne'", "'lt'", "'le'", "'gt'", "'ge'", "'not'", "'*'", 
		"'/'", "'+'", "'-'"
	};
	// Symbolic names by token type, 52 entries for types 0 to 51, null where a token has only a
	// literal text.
	private static final String[] _SYMBOLIC_NAMES = {
		null, null, null, null, null, null, null, null, null, null, null, null, 
		null, null, null, null, "VAR", "IF", "THEN", "ELSEIF", "ELSE", "ENDIF", 
		"FOR", "UPTO", "DOWNTO", "STEP", "DO", "ENDFOR", "WHILE", "ENDWHILE", 
		"OR", "AND", "NULL", "TRUE", "FALSE", "EQ", "NE", "LT", "LE", "GT", "GE", 
		"NOT", "MUL", "DIV", "PLUS", "MINUS", "IntegerLiteral", "FloatingPointLiteral", 
		"StringLiteral", "Identifier", "WS", "COMMENT"
	};
	// Joins both tables; a type beyond the end of a table gets null from it rather than an
	// exception.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// One name per token type: the literal text, else the symbolic name, else <INVALID>. Type
		// 1 gives '=', type 46 gives IntegerLiteral because the literal table ends at 45, and type
		// 0 gives <INVALID>. This block reads VOCABULARY and so must stay below its declaration,
		// since static initialisers run in textual order.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			if (tokenNames[i] == null) {
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	@Override
	@Deprecated
	public String[] getTokenNames() {
		// Returns the shared static array itself, not a copy, so changing an entry changes it for
		// every instance.
		return tokenNames;
	}

	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}


		/**
		 * Turns a FormCalc string literal into a JavaScript one: a doubled quote becomes \", a
		 * backslash that does not start a \\u escape is doubled and line breaks become \n and \r.
		 */
		private static String toJavaScriptString(String formCalc) {
			// The text still carries its enclosing quotes: index 0 and the last index are skipped,
			// and new double quotes are written around the result. An empty literal "" has length
			// 2, so the loop never runs and the result is again "".
			StringBuilder js = new StringBuilder("\"");
			int end = formCalc.length() - 1;
			// Trace for "a""b" (length 6, end 5): a is copied; the quote at index 2 becomes \" and
			// i moves past its partner at 3; b is copied; the result is "a\"b".
			for (int i = 1; i < end; i++) {
				char c = formCalc.charAt(i);
				if (c == '"') {
					js.append("\\\"");
					// Skips the second quote of the doubled pair.
					i++;
				} else if (c == '\\')
					js.append(i + 1 < end && formCalc.charAt(i + 1) == 'u' ? "\\" : "\\\\");
				else if (c == '\n')
					js.append("\\n");
				else if (c == '\r')
					js.append("\\r");
				else
					js.append(c);
			}
			// Line breaks were written as \n and \r because a JavaScript string literal may not
			// contain a raw line break.
			return js.append('"').toString();
		}


	public FormCalcLexer(CharStream input) {
		super(input);
		// The simulator for this instance works over the shared ATN, DFA array and context cache.
		_interp = new LexerATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}

	@Override
	public String getGrammarFileName() { return "FormCalc.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	// The same string that _ATN is deserialised from.
	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public String[] getModeNames() { return modeNames; }

	@Override
	public ATN getATN() { return _ATN; }

	@Override
	public void action(RuleContext _localctx, int ruleIndex, int actionIndex) {
		// Called as a token rule finishes, for each action embedded in it. ruleIndex is the
		// position in ruleNames: case 31 is NULL (token type 32) and case 47 is StringLiteral
		// (token type 48). Rules with no case here, such as VAR or WS, keep the text they matched.
		switch (ruleIndex) {
		case 31:
			NULL_action((RuleContext)_localctx, actionIndex);
			break;
		case 32:
			TRUE_action((RuleContext)_localctx, actionIndex);
			break;
		case 33:
			FALSE_action((RuleContext)_localctx, actionIndex);
			break;
		case 34:
			EQ_action((RuleContext)_localctx, actionIndex);
			break;
		case 35:
			NE_action((RuleContext)_localctx, actionIndex);
			break;
		case 36:
			LT_action((RuleContext)_localctx, actionIndex);
			break;
		case 37:
			LE_action((RuleContext)_localctx, actionIndex);
			break;
		case 38:
			GT_action((RuleContext)_localctx, actionIndex);
			break;
		case 39:
			GE_action((RuleContext)_localctx, actionIndex);
			break;
		case 40:
			NOT_action((RuleContext)_localctx, actionIndex);
			break;
		case 47:
			StringLiteral_action((RuleContext)_localctx, actionIndex);
			break;
		}
	}
	// Each action method answers one actionIndex, numbered 0 to 10 across the rules from NULL to
	// StringLiteral; any other index leaves the text unchanged. setText replaces the token's text
	// with a fixed spelling, so later stages see exactly this text whatever the rule matched.
	private void NULL_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 0:
			setText("null");
			break;
		}
	}
	private void TRUE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 1:
			setText("true");
			break;
		}
	}
	private void FALSE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 2:
			setText("false");
			break;
		}
	}
	// The word comparisons keep their words as text. The symbol forms ==, <>, <, <=, > and >= are
	// separate tokens, T__9 to T__14, with types of their own.
	private void EQ_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 3:
			setText("eq");
			break;
		}
	}
	private void NE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 4:
			setText("ne");
			break;
		}
	}
	private void LT_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 5:
			setText("lt");
			break;
		}
	}
	private void LE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 6:
			setText("le");
			break;
		}
	}
	private void GT_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 7:
			setText("gt");
			break;
		}
	}
	private void GE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 8:
			setText("ge");
			break;
		}
	}
	// not is the one word operator turned into a symbol: its text becomes the JavaScript !, while
	// its token type stays NOT.
	private void NOT_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 9:
			setText("!");
			break;
		}
	}
	// getText here is the whole matched literal, quotes included, and it is replaced by the
	// JavaScript literal that toJavaScriptString builds.
	private void StringLiteral_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 10:
			setText(toJavaScriptString(getText()));
			break;
		}
	}

	// The lexer's state machine in ANTLR's serialized form. It is read only by the deserializer at
	// _ATN and returned by getSerializedATN; editing it changes which input each rule matches.
	public static final String _serializedATN =
		"\3\u0430\ud6d1\u8206\uad2d\u4417\uaef1\u8d80\uaadd\2\65\u0184\b\1\4\2"+
		"\t\2\4\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4"+
		"\13\t\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22"+
		"\t\22\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31"+
		"\t\31\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t"+
		" \4!\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\4(\t(\4)\t)\4*\t*\4+\t"+
		"+\4,\t,\4-\t-\4.\t.\4/\t/\4\60\t\60\4\61\t\61\4\62\t\62\4\63\t\63\4\64"+
		"\t\64\4\65\t\65\4\66\t\66\4\67\t\67\3\2\3\2\3\3\3\3\3\4\3\4\3\5\3\5\3"+
		"\6\3\6\3\7\3\7\3\b\3\b\3\t\3\t\3\n\3\n\3\13\3\13\3\13\3\f\3\f\3\f\3\r"+
		"\3\r\3\16\3\16\3\16\3\17\3\17\3\20\3\20\3\20\3\21\3\21\3\21\3\21\3\22"+
		"\3\22\3\22\3\23\3\23\3\23\3\23\3\23\3\24\3\24\3\24\3\24\3\24\3\24\3\24"+
		"\3\25\3\25\3\25\3\25\3\25\3\26\3\26\3\26\3\26\3\26\3\26\3\27\3\27\3\27"+
		"\3\27\3\30\3\30\3\30\3\30\3\30\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\32"+
		"\3\32\3\32\3\32\3\32\3\33\3\33\3\33\3\34\3\34\3\34\3\34\3\34\3\34\3\34"+
		"\3\35\3\35\3\35\3\35\3\35\3\35\3\36\3\36\3\36\3\36\3\36\3\36\3\36\3\36"+
		"\3\36\3\37\3\37\3\37\3 \3 \3 \3 \3!\3!\3!\3!\3!\3!\3!\3\"\3\"\3\"\3\""+
		"\3\"\3\"\3\"\3#\3#\3#\3#\3#\3#\3#\3#\3$\3$\3$\3$\3$\3%\3%\3%\3%\3%\3&"+
		"\3&\3&\3&\3&\3\'\3\'\3\'\3\'\3\'\3(\3(\3(\3(\3(\3)\3)\3)\3)\3)\3*\3*\3"+
		"*\3*\3*\3*\3+\3+\3,\3,\3-\3-\3.\3.\3/\6/\u0128\n/\r/\16/\u0129\3\60\6"+
		"\60\u012d\n\60\r\60\16\60\u012e\3\60\3\60\7\60\u0133\n\60\f\60\16\60\u0136"+
		"\13\60\3\60\5\60\u0139\n\60\3\60\3\60\6\60\u013d\n\60\r\60\16\60\u013e"+
		"\3\60\5\60\u0142\n\60\3\60\6\60\u0145\n\60\r\60\16\60\u0146\3\60\3\60"+
		"\5\60\u014b\n\60\3\61\3\61\3\61\3\61\7\61\u0151\n\61\f\61\16\61\u0154"+
		"\13\61\3\61\3\61\3\61\3\62\5\62\u015a\n\62\3\62\3\62\3\62\7\62\u015f\n"+
		"\62\f\62\16\62\u0162\13\62\3\63\3\63\3\64\3\64\3\65\3\65\5\65\u016a\n"+
		"\65\3\65\6\65\u016d\n\65\r\65\16\65\u016e\3\66\6\66\u0172\n\66\r\66\16"+
		"\66\u0173\3\66\3\66\3\67\3\67\3\67\5\67\u017b\n\67\3\67\7\67\u017e\n\67"+
		"\f\67\16\67\u0181\13\67\3\67\3\67\2\28\3\3\5\4\7\5\t\6\13\7\r\b\17\t\21"+
		"\n\23\13\25\f\27\r\31\16\33\17\35\20\37\21!\22#\23%\24\'\25)\26+\27-\30"+
		"/\31\61\32\63\33\65\34\67\359\36;\37= ?!A\"C#E$G%I&K\'M(O)Q*S+U,W-Y.["+
		"/]\60_\61a\62c\63e\2g\2i\2k\64m\65\3\2\t\3\2$$\7\2&&C\\aac|\u00c2\0\3"+
		"\2\62;\4\2GGgg\4\2--//\5\2\13\f\16\17\"\"\4\2\f\f\17\17\u0193\2\3\3\2"+
		"\2\2\2\5\3\2\2\2\2\7\3\2\2\2\2\t\3\2\2\2\2\13\3\2\2\2\2\r\3\2\2\2\2\17"+
		"\3\2\2\2\2\21\3\2\2\2\2\23\3\2\2\2\2\25\3\2\2\2\2\27\3\2\2\2\2\31\3\2"+
		"\2\2\2\33\3\2\2\2\2\35\3\2\2\2\2\37\3\2\2\2\2!\3\2\2\2\2#\3\2\2\2\2%\3"+
		"\2\2\2\2\'\3\2\2\2\2)\3\2\2\2\2+\3\2\2\2\2-\3\2\2\2\2/\3\2\2\2\2\61\3"+
		"\2\2\2\2\63\3\2\2\2\2\65\3\2\2\2\2\67\3\2\2\2\29\3\2\2\2\2;\3\2\2\2\2"+
		"=\3\2\2\2\2?\3\2\2\2\2A\3\2\2\2\2C\3\2\2\2\2E\3\2\2\2\2G\3\2\2\2\2I\3"+
		"\2\2\2\2K\3\2\2\2\2M\3\2\2\2\2O\3\2\2\2\2Q\3\2\2\2\2S\3\2\2\2\2U\3\2\2"+
		"\2\2W\3\2\2\2\2Y\3\2\2\2\2[\3\2\2\2\2]\3\2\2\2\2_\3\2\2\2\2a\3\2\2\2\2"+
		"c\3\2\2\2\2k\3\2\2\2\2m\3\2\2\2\3o\3\2\2\2\5q\3\2\2\2\7s\3\2\2\2\tu\3"+
		"\2\2\2\13w\3\2\2\2\ry\3\2\2\2\17{\3\2\2\2\21}\3\2\2\2\23\177\3\2\2\2\25"+
		"\u0081\3\2\2\2\27\u0084\3\2\2\2\31\u0087\3\2\2\2\33\u0089\3\2\2\2\35\u008c"+
		"\3\2\2\2\37\u008e\3\2\2\2!\u0091\3\2\2\2#\u0095\3\2\2\2%\u0098\3\2\2\2"+
		"\'\u009d\3\2\2\2)\u00a4\3\2\2\2+\u00a9\3\2\2\2-\u00af\3\2\2\2/\u00b3\3"+
		"\2\2\2\61\u00b8\3\2\2\2\63\u00bf\3\2\2\2\65\u00c4\3\2\2\2\67\u00c7\3\2"+
		"\2\29\u00ce\3\2\2\2;\u00d4\3\2\2\2=\u00dd\3\2\2\2?\u00e0\3\2\2\2A\u00e4"+
		"\3\2\2\2C\u00eb\3\2\2\2E\u00f2\3\2\2\2G\u00fa\3\2\2\2I\u00ff\3\2\2\2K"+
		"\u0104\3\2\2\2M\u0109\3\2\2\2O\u010e\3\2\2\2Q\u0113\3\2\2\2S\u0118\3\2"+
		"\2\2U\u011e\3\2\2\2W\u0120\3\2\2\2Y\u0122\3\2\2\2[\u0124\3\2\2\2]\u0127"+
		"\3\2\2\2_\u014a\3\2\2\2a\u014c\3\2\2\2c\u0159\3\2\2\2e\u0163\3\2\2\2g"+
		"\u0165\3\2\2\2i\u0167\3\2\2\2k\u0171\3\2\2\2m\u017a\3\2\2\2op\7?\2\2p"+
		"\4\3\2\2\2qr\7.\2\2r\6\3\2\2\2st\7]\2\2t\b\3\2\2\2uv\7_\2\2v\n\3\2\2\2"+
		"wx\7\60\2\2x\f\3\2\2\2yz\7*\2\2z\16\3\2\2\2{|\7+\2\2|\20\3\2\2\2}~\7~"+
		"\2\2~\22\3\2\2\2\177\u0080\7(\2\2\u0080\24\3\2\2\2\u0081\u0082\7?\2\2"+
		"\u0082\u0083\7?\2\2\u0083\26\3\2\2\2\u0084\u0085\7>\2\2\u0085\u0086\7"+
		"@\2\2\u0086\30\3\2\2\2\u0087\u0088\7>\2\2\u0088\32\3\2\2\2\u0089\u008a"+
		"\7>\2\2\u008a\u008b\7?\2\2\u008b\34\3\2\2\2\u008c\u008d\7@\2\2\u008d\36"+
		"\3\2\2\2\u008e\u008f\7@\2\2\u008f\u0090\7?\2\2\u0090 \3\2\2\2\u0091\u0092"+
		"\7x\2\2\u0092\u0093\7c\2\2\u0093\u0094\7t\2\2\u0094\"\3\2\2\2\u0095\u0096"+
		"\7k\2\2\u0096\u0097\7h\2\2\u0097$\3\2\2\2\u0098\u0099\7v\2\2\u0099\u009a"+
		"\7j\2\2\u009a\u009b\7g\2\2\u009b\u009c\7p\2\2\u009c&\3\2\2\2\u009d\u009e"+
		"\7g\2\2\u009e\u009f\7n\2\2\u009f\u00a0\7u\2\2\u00a0\u00a1\7g\2\2\u00a1"+
		"\u00a2\7k\2\2\u00a2\u00a3\7h\2\2\u00a3(\3\2\2\2\u00a4\u00a5\7g\2\2\u00a5"+
		"\u00a6\7n\2\2\u00a6\u00a7\7u\2\2\u00a7\u00a8\7g\2\2\u00a8*\3\2\2\2\u00a9"+
		"\u00aa\7g\2\2\u00aa\u00ab\7p\2\2\u00ab\u00ac\7f\2\2\u00ac\u00ad\7k\2\2"+
		"\u00ad\u00ae\7h\2\2\u00ae,\3\2\2\2\u00af\u00b0\7h\2\2\u00b0\u00b1\7q\2"+
		"\2\u00b1\u00b2\7t\2\2\u00b2.\3\2\2\2\u00b3\u00b4\7w\2\2\u00b4\u00b5\7"+
		"r\2\2\u00b5\u00b6\7v\2\2\u00b6\u00b7\7q\2\2\u00b7\60\3\2\2\2\u00b8\u00b9"+
		"\7f\2\2\u00b9\u00ba\7q\2\2\u00ba\u00bb\7y\2\2\u00bb\u00bc\7p\2\2\u00bc"+
		"\u00bd\7v\2\2\u00bd\u00be\7q\2\2\u00be\62\3\2\2\2\u00bf\u00c0\7u\2\2\u00c0"+
		"\u00c1\7v\2\2\u00c1\u00c2\7g\2\2\u00c2\u00c3\7r\2\2\u00c3\64\3\2\2\2\u00c4"+
		"\u00c5\7f\2\2\u00c5\u00c6\7q\2\2\u00c6\66\3\2\2\2\u00c7\u00c8\7g\2\2\u00c8"+
		"\u00c9\7p\2\2\u00c9\u00ca\7f\2\2\u00ca\u00cb\7h\2\2\u00cb\u00cc\7q\2\2"+
		"\u00cc\u00cd\7t\2\2\u00cd8\3\2\2\2\u00ce\u00cf\7y\2\2\u00cf\u00d0\7j\2"+
		"\2\u00d0\u00d1\7k\2\2\u00d1\u00d2\7n\2\2\u00d2\u00d3\7g\2\2\u00d3:\3\2"+
		"\2\2\u00d4\u00d5\7g\2\2\u00d5\u00d6\7p\2\2\u00d6\u00d7\7f\2\2\u00d7\u00d8"+
		"\7y\2\2\u00d8\u00d9\7j\2\2\u00d9\u00da\7k\2\2\u00da\u00db\7n\2\2\u00db"+
		"\u00dc\7g\2\2\u00dc<\3\2\2\2\u00dd\u00de\7q\2\2\u00de\u00df\7t\2\2\u00df"+
		">\3\2\2\2\u00e0\u00e1\7c\2\2\u00e1\u00e2\7p\2\2\u00e2\u00e3\7f\2\2\u00e3"+
		"@\3\2\2\2\u00e4\u00e5\7p\2\2\u00e5\u00e6\7w\2\2\u00e6\u00e7\7n\2\2\u00e7"+
		"\u00e8\7n\2\2\u00e8\u00e9\3\2\2\2\u00e9\u00ea\b!\2\2\u00eaB\3\2\2\2\u00eb"+
		"\u00ec\7v\2\2\u00ec\u00ed\7t\2\2\u00ed\u00ee\7w\2\2\u00ee\u00ef\7g\2\2"+
		"\u00ef\u00f0\3\2\2\2\u00f0\u00f1\b\"\3\2\u00f1D\3\2\2\2\u00f2\u00f3\7"+
		"h\2\2\u00f3\u00f4\7c\2\2\u00f4\u00f5\7n\2\2\u00f5\u00f6\7u\2\2\u00f6\u00f7"+
		"\7g\2\2\u00f7\u00f8\3\2\2\2\u00f8\u00f9\b#\4\2\u00f9F\3\2\2\2\u00fa\u00fb"+
		"\7g\2\2\u00fb\u00fc\7s\2\2\u00fc\u00fd\3\2\2\2\u00fd\u00fe\b$\5\2\u00fe"+
		"H\3\2\2\2\u00ff\u0100\7p\2\2\u0100\u0101\7g\2\2\u0101\u0102\3\2\2\2\u0102"+
		"\u0103\b%\6\2\u0103J\3\2\2\2\u0104\u0105\7n\2\2\u0105\u0106\7v\2\2\u0106"+
		"\u0107\3\2\2\2\u0107\u0108\b&\7\2\u0108L\3\2\2\2\u0109\u010a\7n\2\2\u010a"+
		"\u010b\7g\2\2\u010b\u010c\3\2\2\2\u010c\u010d\b\'\b\2\u010dN\3\2\2\2\u010e"+
		"\u010f\7i\2\2\u010f\u0110\7v\2\2\u0110\u0111\3\2\2\2\u0111\u0112\b(\t"+
		"\2\u0112P\3\2\2\2\u0113\u0114\7i\2\2\u0114\u0115\7g\2\2\u0115\u0116\3"+
		"\2\2\2\u0116\u0117\b)\n\2\u0117R\3\2\2\2\u0118\u0119\7p\2\2\u0119\u011a"+
		"\7q\2\2\u011a\u011b\7v\2\2\u011b\u011c\3\2\2\2\u011c\u011d\b*\13\2\u011d"+
		"T\3\2\2\2\u011e\u011f\7,\2\2\u011fV\3\2\2\2\u0120\u0121\7\61\2\2\u0121"+
		"X\3\2\2\2\u0122\u0123\7-\2\2\u0123Z\3\2\2\2\u0124\u0125\7/\2\2\u0125\\"+
		"\3\2\2\2\u0126\u0128\5g\64\2\u0127\u0126\3\2\2\2\u0128\u0129\3\2\2\2\u0129"+
		"\u0127\3\2\2\2\u0129\u012a\3\2\2\2\u012a^\3\2\2\2\u012b\u012d\5g\64\2"+
		"\u012c\u012b\3\2\2\2\u012d\u012e\3\2\2\2\u012e\u012c\3\2\2\2\u012e\u012f"+
		"\3\2\2\2\u012f\u0130\3\2\2\2\u0130\u0134\7\60\2\2\u0131\u0133\5g\64\2"+
		"\u0132\u0131\3\2\2\2\u0133\u0136\3\2\2\2\u0134\u0132\3\2\2\2\u0134\u0135"+
		"\3\2\2\2\u0135\u0138\3\2\2\2\u0136\u0134\3\2\2\2\u0137\u0139\5i\65\2\u0138"+
		"\u0137\3\2\2\2\u0138\u0139\3\2\2\2\u0139\u014b\3\2\2\2\u013a\u013c\7\60"+
		"\2\2\u013b\u013d\5g\64\2\u013c\u013b\3\2\2\2\u013d\u013e\3\2\2\2\u013e"+
		"\u013c\3\2\2\2\u013e\u013f\3\2\2\2\u013f\u0141\3\2\2\2\u0140\u0142\5i"+
		"\65\2\u0141\u0140\3\2\2\2\u0141\u0142\3\2\2\2\u0142\u014b\3\2\2\2\u0143"+
		"\u0145\5g\64\2\u0144\u0143\3\2\2\2\u0145\u0146\3\2\2\2\u0146\u0144\3\2"+
		"\2\2\u0146\u0147\3\2\2\2\u0147\u0148\3\2\2\2\u0148\u0149\5i\65\2\u0149"+
		"\u014b\3\2\2\2\u014a\u012c\3\2\2\2\u014a\u013a\3\2\2\2\u014a\u0144\3\2"+
		"\2\2\u014b`\3\2\2\2\u014c\u0152\7$\2\2\u014d\u0151\n\2\2\2\u014e\u014f"+
		"\7$\2\2\u014f\u0151\7$\2\2\u0150\u014d\3\2\2\2\u0150\u014e\3\2\2\2\u0151"+
		"\u0154\3\2\2\2\u0152\u0150\3\2\2\2\u0152\u0153\3\2\2\2\u0153\u0155\3\2"+
		"\2\2\u0154\u0152\3\2\2\2\u0155\u0156\7$\2\2\u0156\u0157\b\61\f\2\u0157"+
		"b\3\2\2\2\u0158\u015a\7#\2\2\u0159\u0158\3\2\2\2\u0159\u015a\3\2\2\2\u015a"+
		"\u015b\3\2\2\2\u015b\u0160\5e\63\2\u015c\u015f\5e\63\2\u015d\u015f\5g"+
		"\64\2\u015e\u015c\3\2\2\2\u015e\u015d\3\2\2\2\u015f\u0162\3\2\2\2\u0160"+
		"\u015e\3\2\2\2\u0160\u0161\3\2\2\2\u0161d\3\2\2\2\u0162\u0160\3\2\2\2"+
		"\u0163\u0164\t\3\2\2\u0164f\3\2\2\2\u0165\u0166\t\4\2\2\u0166h\3\2\2\2"+
		"\u0167\u0169\t\5\2\2\u0168\u016a\t\6\2\2\u0169\u0168\3\2\2\2\u0169\u016a"+
		"\3\2\2\2\u016a\u016c\3\2\2\2\u016b\u016d\5g\64\2\u016c\u016b\3\2\2\2\u016d"+
		"\u016e\3\2\2\2\u016e\u016c\3\2\2\2\u016e\u016f\3\2\2\2\u016fj\3\2\2\2"+
		"\u0170\u0172\t\7\2\2\u0171\u0170\3\2\2\2\u0172\u0173\3\2\2\2\u0173\u0171"+
		"\3\2\2\2\u0173\u0174\3\2\2\2\u0174\u0175\3\2\2\2\u0175\u0176\b\66\r\2"+
		"\u0176l\3\2\2\2\u0177\u0178\7\61\2\2\u0178\u017b\7\61\2\2\u0179\u017b"+
		"\7=\2\2\u017a\u0177\3\2\2\2\u017a\u0179\3\2\2\2\u017b\u017f\3\2\2\2\u017c"+
		"\u017e\n\b\2\2\u017d\u017c\3\2\2\2\u017e\u0181\3\2\2\2\u017f\u017d\3\2"+
		"\2\2\u017f\u0180\3\2\2\2\u0180\u0182\3\2\2\2\u0181\u017f\3\2\2\2\u0182"+
		"\u0183\b\67\r\2\u0183n\3\2\2\2\25\2\u0129\u012e\u0134\u0138\u013e\u0141"+
		"\u0146\u014a\u0150\u0152\u0159\u015e\u0160\u0169\u016e\u0173\u017a\u017f"+
		"\16\3!\2\3\"\3\3#\4\3$\5\3%\6\3&\7\3\'\b\3(\t\3)\n\3*\13\3\61\f\b\2\2";
	// Deserialised once, when the class initialises; the static block below reads it and so must
	// stay after this declaration.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// One empty DFA per decision state, indexed by decision number, which the simulator fills
		// in while lexing.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
