// Generated from FormCalc.g4 by ANTLR 4.5.3
package com.itextpdf.tool.xml.xtra.xfa.formcalc;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.misc.*;
import org.antlr.v4.runtime.tree.*;
import java.util.List;
import java.util.Iterator;
import java.util.ArrayList;

/**
 * Recursive-descent parser for FormCalc scripts. It reads tokens from a TokenStream and builds a
 * tree of the context classes declared below, one class per grammar rule. Each rule method creates
 * its context, attaches it under the current one, matches tokens or calls other rule methods, and
 * returns the context even after a reported syntax error. Choices that one token cannot settle go
 * to the ATN simulator built from _serializedATN, which caches its work in static tables shared by
 * every instance. The tree is then walked with a FormCalcListener or a FormCalcVisitor.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class FormCalcParser extends Parser {
	static { RuntimeMetaData.checkVersion("4.5.3", RuntimeMetaData.VERSION); }

	// One prediction cache per decision point, filled by the static block at the end of the class
	// once _ATN exists. Because it is static, what one parse learns about a decision speeds up
	// every later parse in the same class loader.
	protected static final DFA[] _decisionToDFA;
	// Stores equal prediction contexts once across all decisions and all parser instances; the
	// constructor hands it to each ParserATNSimulator it creates.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token type numbers, which must match the types the lexer emits. The T__n names are
	// punctuation tokens whose text is the entry at the same index in _LITERAL_NAMES, so T__0 (1)
	// is '=', T__5 (6) is '(' and T__14 (15) is '>='. Every type is below 64, which the long
	// bit-set tests in the rule methods rely on.
	public static final int
		T__0=1, T__1=2, T__2=3, T__3=4, T__4=5, T__5=6, T__6=7, T__7=8, T__8=9, 
		T__9=10, T__10=11, T__11=12, T__12=13, T__13=14, T__14=15, VAR=16, IF=17, 
		THEN=18, ELSEIF=19, ELSE=20, ENDIF=21, FOR=22, UPTO=23, DOWNTO=24, STEP=25, 
		DO=26, ENDFOR=27, WHILE=28, ENDWHILE=29, OR=30, AND=31, NULL=32, TRUE=33, 
		FALSE=34, EQ=35, NE=36, LT=37, LE=38, GT=39, GE=40, NOT=41, MUL=42, DIV=43, 
		PLUS=44, MINUS=45, IntegerLiteral=46, FloatingPointLiteral=47, StringLiteral=48, 
		Identifier=49, WS=50, COMMENT=51, NO_STATEMENT=52;
	// Rule indexes. Each equals the position of the rule's name in ruleNames, is returned by that
	// context's getRuleIndex and is passed to enterRule. sempred switches on 33, RULE_expression,
	// because that is the rule that carries predicates.
	public static final int
		RULE_compilationUnit = 0, RULE_variableAssign = 1, RULE_variableDeclarator = 2, 
		RULE_variableDeclaratorId = 3, RULE_variableInitializer = 4, RULE_arrayInitializer = 5, 
		RULE_type = 6, RULE_primitiveType = 7, RULE_variableModifier = 8, RULE_qualifiedNameList = 9, 
		RULE_methodBody = 10, RULE_qualifiedName = 11, RULE_literal = 12, RULE_integerLiteral = 13, 
		RULE_booleanLiteral = 14, RULE_block = 15, RULE_blockStatement = 16, RULE_ifStatement = 17, 
		RULE_thenStatement = 18, RULE_elseIfStatement = 19, RULE_elseStatement = 20, 
		RULE_forUpToStatement = 21, RULE_forDownToStatement = 22, RULE_whileStatement = 23, 
		RULE_statement = 24, RULE_parExpression = 25, RULE_expressionList = 26, 
		RULE_statementExpression = 27, RULE_accessor = 28, RULE_funcCallExpression = 29, 
		RULE_wildcardExpression = 30, RULE_assign = 31, RULE_nullEqualityExpression = 32, 
		RULE_expression = 33, RULE_primary = 34, RULE_orOperators = 35, RULE_andOperators = 36, 
		RULE_equalityOperators = 37, RULE_relationalOperators = 38, RULE_numericOperators = 39, 
		RULE_arguments = 40;
	// Rule names indexed by the RULE_ constants. Error messages and tree printing, for example
	// toStringTree given this parser, look names up here, so the order has to follow those
	// constants.
	public static final String[] ruleNames = {
		"compilationUnit", "variableAssign", "variableDeclarator", "variableDeclaratorId", 
		"variableInitializer", "arrayInitializer", "type", "primitiveType", "variableModifier", 
		"qualifiedNameList", "methodBody", "qualifiedName", "literal", "integerLiteral", 
		"booleanLiteral", "block", "blockStatement", "ifStatement", "thenStatement", 
		"elseIfStatement", "elseStatement", "forUpToStatement", "forDownToStatement", 
		"whileStatement", "statement", "parExpression", "expressionList", "statementExpression", 
		"accessor", "funcCallExpression", "wildcardExpression", "assign", "nullEqualityExpression", 
		"expression", "primary", "orOperators", "andOperators", "equalityOperators", 
		"relationalOperators", "numericOperators", "arguments"
	};

	// Quoted source text of each token type, indexed by type. Index 0 is unused and the array ends
	// at MINUS (45), so types 46 to 52, the literals, identifiers, whitespace, comments and
	// NO_STATEMENT, have no literal name.
	private static final String[] _LITERAL_NAMES = {
		null, "'='", "','", "'['", "']'", "'.'", "'('", "')'", "'|'", "'&'", "'=='", 
		"'<>'", "'<'", "'<='", "'>'", "'>='", "'var'", "'if'", "'then'", "'elseif'", 
		"'else'", "'endif'", "'for'", "'upto'", "'downto'", "'step'", "'do'", 
		"'endfor'", "'while'", "'endwhile'", "'or'", "'and'", "'null'", "'true'", 
		"'false'", "'eq'", "'ne'", "'lt'", "'le'", "'gt'", "'ge'", "'not'", "'*'", 
		"'/'", "'+'", "'-'"
	};
	// Symbolic names indexed by type. The first sixteen entries are null because index 0 and the
	// punctuation types T__0 to T__14 have no symbolic name, which is why tokenNames tries the
	// literal name first.
	private static final String[] _SYMBOLIC_NAMES = {
		null, null, null, null, null, null, null, null, null, null, null, null, 
		null, null, null, null, "VAR", "IF", "THEN", "ELSEIF", "ELSE", "ENDIF", 
		"FOR", "UPTO", "DOWNTO", "STEP", "DO", "ENDFOR", "WHILE", "ENDWHILE", 
		"OR", "AND", "NULL", "TRUE", "FALSE", "EQ", "NE", "LT", "LE", "GT", "GE", 
		"NOT", "MUL", "DIV", "PLUS", "MINUS", "IntegerLiteral", "FloatingPointLiteral", 
		"StringLiteral", "Identifier", "WS", "COMMENT", "NO_STATEMENT"
	};
	// Combines both arrays; getLiteralName and getSymbolicName return null for a type with no such
	// name, including types past the end of the shorter literal array.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// Sized by the symbolic array, which has an entry for every type from 0 to 52.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			// The quoted literal wins when present, so type 16 reads as 'var' rather than VAR in
			// messages.
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				// Types with no fixed text, such as IntegerLiteral (46) or NO_STATEMENT (52), fall
				// back to their symbolic name.
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			if (tokenNames[i] == null) {
				// Index 0 is the one entry with neither name, so it alone becomes <INVALID>.
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	// Kept for callers of the older API; it returns the static array built above, mixing quoted
	// literals and symbolic names, so every caller shares the same array object.
	@Override
	@Deprecated
	public String[] getTokenNames() {
		return tokenNames;
	}

	// Preferred source of token display names for error messages; it covers the same types as
	// tokenNames but keeps literal and symbolic names apart.
	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}

	@Override
	public String getGrammarFileName() { return "FormCalc.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	// The text _ATN was deserialized from; the parser's own predictions use getATN, not this
	// string.
	@Override
	public String getSerializedATN() { return _serializedATN; }

	// The shared static ATN that the interpreter walks in adaptivePredict and that error recovery
	// reads to compute expected and follow tokens.
	@Override
	public ATN getATN() { return _ATN; }


		/**
		 * Tells if the next token is of one of the two types: picks the precedence level of a numeric
		 * operator. The expression is not looked at: the predicate passes the context only so that
		 * ANTLR evaluates it for the expression being parsed alone (evaluated for the enclosing ones,
		 * it would force a slow full-context prediction at every operator).
		 */
		private boolean nextIs(ParserRuleContext expression, int type, int otherType) {
			// Peeks without consuming. In the inline check in expression, and when the simulator
			// evaluates this predicate during prediction after rewinding the stream to the
			// decision start, the stream stands just after the left operand, so LA(1) is the
			// candidate operator.
			int next = _input.LA(1);
			// Example: for 'a + b' at the multiplication level the next token is PLUS, the test
			// against MUL and DIV fails, that branch is ruled out, and the addition level takes
			// the operator instead.
			return next == type || next == otherType;
		}

	// The stream must carry tokens typed with the constants above. After construction any rule
	// method may be called; each call starts from the stream's current position.
	public FormCalcParser(TokenStream input) {
		super(input);
		// Each instance gets its own simulator but over the shared static ATN, DFA array and
		// context cache, so prediction results learned by one parser are reused by the next.
		_interp = new ParserATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}
	// Root node. statement() is null when the input held no statement, either because it was empty
	// or because the first token cannot start one. Every context class here follows the same
	// pattern: child getters search only direct children by type, enterRule and exitRule call the
	// matching FormCalcListener method when the listener is one, and accept falls back to
	// visitChildren for other visitors.
	public static class CompilationUnitContext extends ParserRuleContext {
		public StatementContext statement() {
			// getRuleContext(type, 0) returns the first direct child of that type or null; it does
			// not search deeper, so nested statements are reached through this child.
			return getRuleContext(StatementContext.class,0);
		}
		public CompilationUnitContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_compilationUnit; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			// Called by ParseTreeWalker on entering this node; a listener that does not implement
			// FormCalcListener gets no call here and the walk continues.
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterCompilationUnit(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitCompilationUnit(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			// The cast is unchecked: a FormCalcVisitor is taken to return T for this node. Any
			// other visitor walks the children and combines their results with its own
			// aggregateResult.
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitCompilationUnit(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses an optional single statement. Since a statement is a block of one or more block
	// statements, this takes every statement in sequence up to the first token that cannot start
	// one. No end-of-file token is matched, so tokens after that point stay in the stream unread.
	public final CompilationUnitContext compilationUnit() throws RecognitionException {
		// The new node records the caller's context as parent and the current ATN state as
		// invoking state; error recovery walks these invoking states to build the set of tokens
		// that may follow.
		CompilationUnitContext _localctx = new CompilationUnitContext(_ctx, getState());
		// enterRule makes the node current, records its start token, adds it to the parent's
		// children when trees are built, and fires enter events to listeners added with
		// addParseListener.
		enterRule(_localctx, 0, RULE_compilationUnit);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			// setState numbers are ATN state ids, not semantic values; they tell error reporting
			// and recovery where in the rule the parser stands, so each must stay paired with the
			// step it precedes.
			setState(83);
			_la = _input.LA(1);
			// Tests whether the next token can start a statement. The first clause keeps the shift
			// legal: a type of 64 or more, or EOF (-1, whose high bits are all set), fails it.
			// Example: for MINUS (45), bit 45 is in the set and a statement is parsed; for ENDIF
			// (21) the bit is absent and the rule ends with no child.
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(82);
				statement();
				}
			}

			}
		}
		catch (RecognitionException re) {
			// On a syntax error the exception is stored on the node, reported to the error
			// listeners, and recover skips tokens until one that can follow this rule, so the
			// caller continues with a partial node and never sees the exception.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			// exitRule records the stop token, fires exit events, restores the invoking state and
			// makes the parent current again; it runs on success and after recovery alike.
			exitRule();
		}
		// Returned even after an error; the node's exception field or the parser's
		// getNumberOfSyntaxErrors tells whether the parse was clean.
		return _localctx;
	}

	// Node for a var declaration with an optional initializer. variableInitializer() is null when
	// no '=' followed. One initializer follows the whole declarator list, so 'var a, b = 1' gives
	// one declarator holding two ids and a single initializer.
	public static class VariableAssignContext extends ParserRuleContext {
		public VariableDeclaratorContext variableDeclarator() {
			return getRuleContext(VariableDeclaratorContext.class,0);
		}
		public VariableInitializerContext variableInitializer() {
			return getRuleContext(VariableInitializerContext.class,0);
		}
		public VariableAssignContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_variableAssign; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterVariableAssign(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitVariableAssign(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitVariableAssign(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses the declarator list, then takes '=' and an expression only when the next token is
	// T__0 ('='); any other token ends the rule without error and is left for the caller.
	public final VariableAssignContext variableAssign() throws RecognitionException {
		VariableAssignContext _localctx = new VariableAssignContext(_ctx, getState());
		enterRule(_localctx, 2, RULE_variableAssign);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(85);
			variableDeclarator();
			setState(88);
			_la = _input.LA(1);
			if (_la==T__0) {
				{
				setState(86);
				match(T__0);
				setState(87);
				variableInitializer();
				}
			}

			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// variableDeclaratorId(i) counts ids in source order; 'var a, b, c' gives indexes 0 to 2, with
	// the comma tokens as separate children in between.
	public static class VariableDeclaratorContext extends ParserRuleContext {
		public TerminalNode VAR() { return getToken(FormCalcParser.VAR, 0); }
		public List<VariableDeclaratorIdContext> variableDeclaratorId() {
			return getRuleContexts(VariableDeclaratorIdContext.class);
		}
		public VariableDeclaratorIdContext variableDeclaratorId(int i) {
			return getRuleContext(VariableDeclaratorIdContext.class,i);
		}
		public VariableDeclaratorContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_variableDeclarator; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterVariableDeclarator(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitVariableDeclarator(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitVariableDeclarator(this);
			else return visitor.visitChildren(this);
		}
	}

	// Requires the var keyword and at least one id; each further id must be preceded by ','
	// (T__1).
	public final VariableDeclaratorContext variableDeclarator() throws RecognitionException {
		VariableDeclaratorContext _localctx = new VariableDeclaratorContext(_ctx, getState());
		enterRule(_localctx, 4, RULE_variableDeclarator);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(90);
			match(VAR);
			setState(91);
			variableDeclaratorId();
			setState(96);
			// sync checks the next token against what may come at this loop; if it fits neither
			// the loop nor what follows, the error strategy tries to delete one stray token or
			// reports and consumes until it does, before the loop condition is tested.
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Continues while a ',' follows; a trailing comma with no id after it makes
			// variableDeclaratorId report an error.
			while (_la==T__1) {
				{
				{
				setState(92);
				match(T__1);
				setState(93);
				variableDeclaratorId();
				}
				}
				setState(98);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// An id is one primary, which matches a single Identifier; dotted or subscripted names are not
	// accepted here.
	public static class VariableDeclaratorIdContext extends ParserRuleContext {
		public PrimaryContext primary() {
			return getRuleContext(PrimaryContext.class,0);
		}
		public VariableDeclaratorIdContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_variableDeclaratorId; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterVariableDeclaratorId(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitVariableDeclaratorId(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitVariableDeclaratorId(this);
			else return visitor.visitChildren(this);
		}
	}

	public final VariableDeclaratorIdContext variableDeclaratorId() throws RecognitionException {
		VariableDeclaratorIdContext _localctx = new VariableDeclaratorIdContext(_ctx, getState());
		enterRule(_localctx, 6, RULE_variableDeclaratorId);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(99);
			primary();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	public static class VariableInitializerContext extends ParserRuleContext {
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public VariableInitializerContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_variableInitializer; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterVariableInitializer(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitVariableInitializer(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitVariableInitializer(this);
			else return visitor.visitChildren(this);
		}
	}

	// expression(0) opens every operator level, so an initializer may use any operator, from or
	// down to unary ones.
	public final VariableInitializerContext variableInitializer() throws RecognitionException {
		VariableInitializerContext _localctx = new VariableInitializerContext(_ctx, getState());
		enterRule(_localctx, 8, RULE_variableInitializer);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(101);
			expression(0);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// expressionList() is null for an empty pair of brackets; otherwise its expression(i) is the
	// i-th element.
	public static class ArrayInitializerContext extends ParserRuleContext {
		public ExpressionListContext expressionList() {
			return getRuleContext(ExpressionListContext.class,0);
		}
		public ArrayInitializerContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_arrayInitializer; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterArrayInitializer(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitArrayInitializer(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitArrayInitializer(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses '[' (T__2), an optional comma-separated list, and ']' (T__3).
	public final ArrayInitializerContext arrayInitializer() throws RecognitionException {
		ArrayInitializerContext _localctx = new ArrayInitializerContext(_ctx, getState());
		enterRule(_localctx, 10, RULE_arrayInitializer);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(103);
			match(T__2);
			setState(105);
			_la = _input.LA(1);
			// This expression-start set is the statement-start set without var, if, for and while,
			// which cannot begin an expression. Example: for '[]' the next token is ']' (4),
			// absent from the set, so no list is parsed and ']' is matched at once.
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(104);
				expressionList();
				}
			}

			setState(107);
			match(T__3);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// A type wraps primitiveType, which is a bare Identifier, so any identifier is accepted as a
	// type name; nothing here checks it against known names.
	public static class TypeContext extends ParserRuleContext {
		public PrimitiveTypeContext primitiveType() {
			return getRuleContext(PrimitiveTypeContext.class,0);
		}
		public TypeContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_type; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterType(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitType(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitType(this);
			else return visitor.visitChildren(this);
		}
	}

	public final TypeContext type() throws RecognitionException {
		TypeContext _localctx = new TypeContext(_ctx, getState());
		enterRule(_localctx, 12, RULE_type);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(109);
			primitiveType();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	public static class PrimitiveTypeContext extends ParserRuleContext {
		public TerminalNode Identifier() { return getToken(FormCalcParser.Identifier, 0); }
		public PrimitiveTypeContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_primitiveType; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterPrimitiveType(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitPrimitiveType(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitPrimitiveType(this);
			else return visitor.visitChildren(this);
		}
	}

	public final PrimitiveTypeContext primitiveType() throws RecognitionException {
		PrimitiveTypeContext _localctx = new PrimitiveTypeContext(_ctx, getState());
		enterRule(_localctx, 14, RULE_primitiveType);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(111);
			match(Identifier);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Holds the var keyword alone, with no following name.
	public static class VariableModifierContext extends ParserRuleContext {
		public TerminalNode VAR() { return getToken(FormCalcParser.VAR, 0); }
		public VariableModifierContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_variableModifier; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterVariableModifier(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitVariableModifier(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitVariableModifier(this);
			else return visitor.visitChildren(this);
		}
	}

	public final VariableModifierContext variableModifier() throws RecognitionException {
		VariableModifierContext _localctx = new VariableModifierContext(_ctx, getState());
		enterRule(_localctx, 16, RULE_variableModifier);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(113);
			match(VAR);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// One or more qualified names separated by ',' (T__1); qualifiedName(i) follows source order.
	public static class QualifiedNameListContext extends ParserRuleContext {
		public List<QualifiedNameContext> qualifiedName() {
			return getRuleContexts(QualifiedNameContext.class);
		}
		public QualifiedNameContext qualifiedName(int i) {
			return getRuleContext(QualifiedNameContext.class,i);
		}
		public QualifiedNameListContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_qualifiedNameList; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterQualifiedNameList(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitQualifiedNameList(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitQualifiedNameList(this);
			else return visitor.visitChildren(this);
		}
	}

	public final QualifiedNameListContext qualifiedNameList() throws RecognitionException {
		QualifiedNameListContext _localctx = new QualifiedNameListContext(_ctx, getState());
		enterRule(_localctx, 18, RULE_qualifiedNameList);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(115);
			qualifiedName();
			setState(120);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__1) {
				{
				{
				setState(116);
				match(T__1);
				setState(117);
				qualifiedName();
				}
				}
				setState(122);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// A method body is a block, so it needs at least one statement; with none, the prediction in
	// blockStatement reports an error.
	public static class MethodBodyContext extends ParserRuleContext {
		public BlockContext block() {
			return getRuleContext(BlockContext.class,0);
		}
		public MethodBodyContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_methodBody; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterMethodBody(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitMethodBody(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitMethodBody(this);
			else return visitor.visitChildren(this);
		}
	}

	public final MethodBodyContext methodBody() throws RecognitionException {
		MethodBodyContext _localctx = new MethodBodyContext(_ctx, getState());
		enterRule(_localctx, 20, RULE_methodBody);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(123);
			block();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Identifiers joined by '.' (T__4); unlike accessor, segments carry no '[...]' subscript. For
	// 'a.b.c', primary(0) to primary(2) hold a, b and c.
	public static class QualifiedNameContext extends ParserRuleContext {
		public List<PrimaryContext> primary() {
			return getRuleContexts(PrimaryContext.class);
		}
		public PrimaryContext primary(int i) {
			return getRuleContext(PrimaryContext.class,i);
		}
		public QualifiedNameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_qualifiedName; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterQualifiedName(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitQualifiedName(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitQualifiedName(this);
			else return visitor.visitChildren(this);
		}
	}

	public final QualifiedNameContext qualifiedName() throws RecognitionException {
		QualifiedNameContext _localctx = new QualifiedNameContext(_ctx, getState());
		enterRule(_localctx, 22, RULE_qualifiedName);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(125);
			primary();
			setState(130);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__4) {
				{
				{
				setState(126);
				match(T__4);
				setState(127);
				primary();
				}
				}
				setState(132);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// After a clean parse one getter returns non-null: integers sit in an integerLiteral child and
	// booleans in a booleanLiteral child, while floating-point, string and null literals are
	// direct token children.
	public static class LiteralContext extends ParserRuleContext {
		public IntegerLiteralContext integerLiteral() {
			return getRuleContext(IntegerLiteralContext.class,0);
		}
		public TerminalNode FloatingPointLiteral() { return getToken(FormCalcParser.FloatingPointLiteral, 0); }
		public TerminalNode StringLiteral() { return getToken(FormCalcParser.StringLiteral, 0); }
		public BooleanLiteralContext booleanLiteral() {
			return getRuleContext(BooleanLiteralContext.class,0);
		}
		public TerminalNode NULL() { return getToken(FormCalcParser.NULL, 0); }
		public LiteralContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_literal; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterLiteral(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitLiteral(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitLiteral(this);
			else return visitor.visitChildren(this);
		}
	}

	// One token of lookahead picks the alternative; a token that begins no literal raises
	// NoViableAltException, which the catch below reports and recovers from.
	public final LiteralContext literal() throws RecognitionException {
		LiteralContext _localctx = new LiteralContext(_ctx, getState());
		enterRule(_localctx, 24, RULE_literal);
		try {
			setState(138);
			switch (_input.LA(1)) {
			case IntegerLiteral:
				enterOuterAlt(_localctx, 1);
				{
				setState(133);
				integerLiteral();
				}
				break;
			case FloatingPointLiteral:
				enterOuterAlt(_localctx, 2);
				{
				setState(134);
				match(FloatingPointLiteral);
				}
				break;
			case StringLiteral:
				enterOuterAlt(_localctx, 3);
				{
				setState(135);
				match(StringLiteral);
				}
				break;
			// Both boolean keywords share one alternative; booleanLiteral tells them apart.
			case TRUE:
			case FALSE:
				enterOuterAlt(_localctx, 4);
				{
				setState(136);
				booleanLiteral();
				}
				break;
			case NULL:
				enterOuterAlt(_localctx, 5);
				{
				setState(137);
				match(NULL);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	public static class IntegerLiteralContext extends ParserRuleContext {
		public TerminalNode IntegerLiteral() { return getToken(FormCalcParser.IntegerLiteral, 0); }
		public IntegerLiteralContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_integerLiteral; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterIntegerLiteral(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitIntegerLiteral(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitIntegerLiteral(this);
			else return visitor.visitChildren(this);
		}
	}

	public final IntegerLiteralContext integerLiteral() throws RecognitionException {
		IntegerLiteralContext _localctx = new IntegerLiteralContext(_ctx, getState());
		enterRule(_localctx, 26, RULE_integerLiteral);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(140);
			match(IntegerLiteral);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// TRUE() or FALSE() returns the matched keyword and the other returns null.
	public static class BooleanLiteralContext extends ParserRuleContext {
		public TerminalNode TRUE() { return getToken(FormCalcParser.TRUE, 0); }
		public TerminalNode FALSE() { return getToken(FormCalcParser.FALSE, 0); }
		public BooleanLiteralContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_booleanLiteral; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterBooleanLiteral(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitBooleanLiteral(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitBooleanLiteral(this);
			else return visitor.visitChildren(this);
		}
	}

	public final BooleanLiteralContext booleanLiteral() throws RecognitionException {
		BooleanLiteralContext _localctx = new BooleanLiteralContext(_ctx, getState());
		enterRule(_localctx, 28, RULE_booleanLiteral);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(142);
			_la = _input.LA(1);
			// Consumes the token when it is true or false; otherwise the error strategy's inline
			// recovery runs, which tries to delete or insert one token and throws when it cannot,
			// sending control to the catch.
			if ( !(_la==TRUE || _la==FALSE) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// blockStatement(i) is the i-th statement in source order; after a clean parse there is at
	// least one.
	public static class BlockContext extends ParserRuleContext {
		public List<BlockStatementContext> blockStatement() {
			return getRuleContexts(BlockStatementContext.class);
		}
		public BlockStatementContext blockStatement(int i) {
			return getRuleContext(BlockStatementContext.class,i);
		}
		public BlockContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_block; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterBlock(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitBlock(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitBlock(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses one block statement unconditionally, then continues while the next token can start
	// another. Statements need no separator, so 'x = 1 y = 2' gives two children: the first
	// expression stops at the identifier y, which no operator branch accepts.
	public final BlockContext block() throws RecognitionException {
		BlockContext _localctx = new BlockContext(_ctx, getState());
		enterRule(_localctx, 30, RULE_block);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(145); 
			_errHandler.sync(this);
			_la = _input.LA(1);
			// A do-while loop, because block is entered only where a statement is expected; a
			// missing first statement is reported by blockStatement's prediction.
			do {
				{
				{
				setState(144);
				blockStatement();
				}
				}
				setState(147); 
				_errHandler.sync(this);
				_la = _input.LA(1);
			} while ( (((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0) );
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// After a clean parse exactly one getter returns non-null, naming the kind of statement found;
	// declarations, assignments and bare expressions all come through statementExpression().
	public static class BlockStatementContext extends ParserRuleContext {
		public IfStatementContext ifStatement() {
			return getRuleContext(IfStatementContext.class,0);
		}
		public ForUpToStatementContext forUpToStatement() {
			return getRuleContext(ForUpToStatementContext.class,0);
		}
		public ForDownToStatementContext forDownToStatement() {
			return getRuleContext(ForDownToStatementContext.class,0);
		}
		public WhileStatementContext whileStatement() {
			return getRuleContext(WhileStatementContext.class,0);
		}
		public StatementExpressionContext statementExpression() {
			return getRuleContext(StatementExpressionContext.class,0);
		}
		public BlockStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_blockStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterBlockStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitBlockStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitBlockStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// The kinds cannot all be told apart by one token: both for loops start with 'for' and an
	// assignment, and only the later 'upto' or 'downto' decides. So the choice goes to
	// adaptivePredict, which reads ahead as far as needed.
	public final BlockStatementContext blockStatement() throws RecognitionException {
		BlockStatementContext _localctx = new BlockStatementContext(_ctx, getState());
		enterRule(_localctx, 32, RULE_blockStatement);
		try {
			setState(154);
			_errHandler.sync(this);
			// The switch has no default because adaptivePredict throws NoViableAltException itself
			// when no alternative fits; the catch below handles it.
			switch ( getInterpreter().adaptivePredict(_input,8,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(149);
				ifStatement();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(150);
				forUpToStatement();
				}
				break;
			case 3:
				enterOuterAlt(_localctx, 3);
				{
				setState(151);
				forDownToStatement();
				}
				break;
			case 4:
				enterOuterAlt(_localctx, 4);
				{
				setState(152);
				whileStatement();
				}
				break;
			case 5:
				enterOuterAlt(_localctx, 5);
				{
				setState(153);
				statementExpression();
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// parExpression() is the condition and thenStatement() the first branch; elseIfStatement(i)
	// lists elseif branches in order, and elseStatement() is null when there is no else.
	public static class IfStatementContext extends ParserRuleContext {
		public TerminalNode IF() { return getToken(FormCalcParser.IF, 0); }
		public ParExpressionContext parExpression() {
			return getRuleContext(ParExpressionContext.class,0);
		}
		public ThenStatementContext thenStatement() {
			return getRuleContext(ThenStatementContext.class,0);
		}
		public TerminalNode ENDIF() { return getToken(FormCalcParser.ENDIF, 0); }
		public List<ElseIfStatementContext> elseIfStatement() {
			return getRuleContexts(ElseIfStatementContext.class);
		}
		public ElseIfStatementContext elseIfStatement(int i) {
			return getRuleContext(ElseIfStatementContext.class,i);
		}
		public ElseStatementContext elseStatement() {
			return getRuleContext(ElseStatementContext.class,0);
		}
		public IfStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ifStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterIfStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitIfStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitIfStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// Fixed order: 'if', a parenthesized condition, the then branch, any number of elseif
	// branches, at most one else branch, and 'endif', which is required even after an else.
	public final IfStatementContext ifStatement() throws RecognitionException {
		IfStatementContext _localctx = new IfStatementContext(_ctx, getState());
		enterRule(_localctx, 34, RULE_ifStatement);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(156);
			match(IF);
			setState(157);
			parExpression();
			setState(158);
			thenStatement();
			setState(162);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Each elseif begins with ELSEIF, so one token decides whether another branch follows.
			while (_la==ELSEIF) {
				{
				{
				setState(159);
				elseIfStatement();
				}
				}
				setState(164);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(166);
			_la = _input.LA(1);
			// Else must come after all elseif branches; after elseStatement returns only ENDIF is
			// matched, so an ELSEIF placed later is reported as unexpected.
			if (_la==ELSE) {
				{
				setState(165);
				elseStatement();
				}
			}

			setState(168);
			match(ENDIF);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// statement(i) counts the optional leading statement together with those after each
	// NO_STATEMENT token. When the leading one is missing, statement(0) is the one after the first
	// NO_STATEMENT, so indexes alone do not tell the two cases apart. Example: 'then s1
	// NO_STATEMENT s2' gives statement(0) = s1, statement(1) = s2, with NO_STATEMENT(0) between
	// them.
	public static class ThenStatementContext extends ParserRuleContext {
		public TerminalNode THEN() { return getToken(FormCalcParser.THEN, 0); }
		public List<StatementContext> statement() {
			return getRuleContexts(StatementContext.class);
		}
		public StatementContext statement(int i) {
			return getRuleContext(StatementContext.class,i);
		}
		public List<TerminalNode> NO_STATEMENT() { return getTokens(FormCalcParser.NO_STATEMENT); }
		public TerminalNode NO_STATEMENT(int i) {
			return getToken(FormCalcParser.NO_STATEMENT, i);
		}
		public ThenStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_thenStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterThenStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitThenStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitThenStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// A branch may be empty: 'then' followed directly by elseif, else or endif leaves THEN as the
	// node's only child.
	public final ThenStatementContext thenStatement() throws RecognitionException {
		ThenStatementContext _localctx = new ThenStatementContext(_ctx, getState());
		enterRule(_localctx, 36, RULE_thenStatement);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(170);
			match(THEN);
			setState(172);
			_la = _input.LA(1);
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(171);
				statement();
				}
			}

			setState(178);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The leading statement's block already takes every statement that can start there, so
			// this loop continues only at a NO_STATEMENT token, and each NO_STATEMENT must be
			// followed by a statement.
			while (_la==NO_STATEMENT) {
				{
				{
				setState(174);
				match(NO_STATEMENT);
				setState(175);
				statement();
				}
				}
				setState(180);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Same shape as the leading if: a parenthesized condition and a then branch, with no end
	// keyword of its own; ifStatement matches the closing endif.
	public static class ElseIfStatementContext extends ParserRuleContext {
		public TerminalNode ELSEIF() { return getToken(FormCalcParser.ELSEIF, 0); }
		public ParExpressionContext parExpression() {
			return getRuleContext(ParExpressionContext.class,0);
		}
		public ThenStatementContext thenStatement() {
			return getRuleContext(ThenStatementContext.class,0);
		}
		public ElseIfStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_elseIfStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterElseIfStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitElseIfStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitElseIfStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	public final ElseIfStatementContext elseIfStatement() throws RecognitionException {
		ElseIfStatementContext _localctx = new ElseIfStatementContext(_ctx, getState());
		enterRule(_localctx, 38, RULE_elseIfStatement);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(181);
			match(ELSEIF);
			setState(182);
			parExpression();
			setState(183);
			thenStatement();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Like ThenStatementContext but opened by 'else'; statement(i) counts the same way, including
	// when the leading statement is absent.
	public static class ElseStatementContext extends ParserRuleContext {
		public TerminalNode ELSE() { return getToken(FormCalcParser.ELSE, 0); }
		public List<StatementContext> statement() {
			return getRuleContexts(StatementContext.class);
		}
		public StatementContext statement(int i) {
			return getRuleContext(StatementContext.class,i);
		}
		public List<TerminalNode> NO_STATEMENT() { return getTokens(FormCalcParser.NO_STATEMENT); }
		public TerminalNode NO_STATEMENT(int i) {
			return getToken(FormCalcParser.NO_STATEMENT, i);
		}
		public ElseStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_elseStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterElseStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitElseStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitElseStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// Does not match ENDIF; ifStatement does that after this returns.
	public final ElseStatementContext elseStatement() throws RecognitionException {
		ElseStatementContext _localctx = new ElseStatementContext(_ctx, getState());
		enterRule(_localctx, 40, RULE_elseStatement);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(185);
			match(ELSE);
			setState(187);
			_la = _input.LA(1);
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(186);
				statement();
				}
			}

			setState(193);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==NO_STATEMENT) {
				{
				{
				setState(189);
				match(NO_STATEMENT);
				setState(190);
				statement();
				}
				}
				setState(195);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// expression(0) is the bound after 'upto' and expression(1) the step, present when STEP() is
	// non-null. Expressions inside the loop variable's assignment are not counted, as they belong
	// to the variableAssign or assign child. After a clean parse exactly one of variableAssign()
	// and assign() is non-null; statement() is null for an empty body.
	public static class ForUpToStatementContext extends ParserRuleContext {
		public TerminalNode FOR() { return getToken(FormCalcParser.FOR, 0); }
		public TerminalNode UPTO() { return getToken(FormCalcParser.UPTO, 0); }
		public List<ExpressionContext> expression() {
			return getRuleContexts(ExpressionContext.class);
		}
		public ExpressionContext expression(int i) {
			return getRuleContext(ExpressionContext.class,i);
		}
		public TerminalNode DO() { return getToken(FormCalcParser.DO, 0); }
		public TerminalNode ENDFOR() { return getToken(FormCalcParser.ENDFOR, 0); }
		public VariableAssignContext variableAssign() {
			return getRuleContext(VariableAssignContext.class,0);
		}
		public AssignContext assign() {
			return getRuleContext(AssignContext.class,0);
		}
		public TerminalNode STEP() { return getToken(FormCalcParser.STEP, 0); }
		public StatementContext statement() {
			return getRuleContext(StatementContext.class,0);
		}
		public ForUpToStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_forUpToStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterForUpToStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitForUpToStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitForUpToStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses 'for', a loop variable set by a var declaration or a plain assignment, 'upto', the
	// bound, an optional 'step' expression, 'do', an optional body and 'endfor'.
	public final ForUpToStatementContext forUpToStatement() throws RecognitionException {
		ForUpToStatementContext _localctx = new ForUpToStatementContext(_ctx, getState());
		enterRule(_localctx, 42, RULE_forUpToStatement);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(196);
			match(FOR);
			setState(199);
			// One token picks the form: 'var' starts a declaration, while an identifier or null
			// starts an assign, whose target may be an accessor or a call that begins with null.
			// Any other token raises NoViableAltException.
			switch (_input.LA(1)) {
			case VAR:
				{
				setState(197);
				variableAssign();
				}
				break;
			case NULL:
			case Identifier:
				{
				setState(198);
				assign();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			setState(201);
			match(UPTO);
			setState(202);
			expression(0);
			setState(205);
			_la = _input.LA(1);
			// Example: 'for i = 1 upto 10 step 2 do ... endfor' takes this branch and leaves the
			// node with two direct expressions, 10 at index 0 and 2 at index 1.
			if (_la==STEP) {
				{
				setState(203);
				match(STEP);
				setState(204);
				expression(0);
				}
			}

			setState(207);
			match(DO);
			setState(209);
			_la = _input.LA(1);
			// The body is optional here, unlike in the while loop, so 'do endfor' with nothing
			// between is accepted.
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(208);
				statement();
				}
			}

			setState(211);
			match(ENDFOR);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Counterpart of the upto form using DOWNTO: expression(0) is the bound after 'downto' and
	// expression(1) the optional step, with the same counting and null rules.
	public static class ForDownToStatementContext extends ParserRuleContext {
		public TerminalNode FOR() { return getToken(FormCalcParser.FOR, 0); }
		public TerminalNode DOWNTO() { return getToken(FormCalcParser.DOWNTO, 0); }
		public List<ExpressionContext> expression() {
			return getRuleContexts(ExpressionContext.class);
		}
		public ExpressionContext expression(int i) {
			return getRuleContext(ExpressionContext.class,i);
		}
		public TerminalNode DO() { return getToken(FormCalcParser.DO, 0); }
		public TerminalNode ENDFOR() { return getToken(FormCalcParser.ENDFOR, 0); }
		public VariableAssignContext variableAssign() {
			return getRuleContext(VariableAssignContext.class,0);
		}
		public AssignContext assign() {
			return getRuleContext(AssignContext.class,0);
		}
		public TerminalNode STEP() { return getToken(FormCalcParser.STEP, 0); }
		public StatementContext statement() {
			return getRuleContext(StatementContext.class,0);
		}
		public ForDownToStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_forDownToStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterForDownToStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitForDownToStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitForDownToStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// Same steps as forUpToStatement except for matching DOWNTO. blockStatement chooses between
	// the two before either is called, so a change to either form's syntax must keep them
	// distinguishable by lookahead.
	public final ForDownToStatementContext forDownToStatement() throws RecognitionException {
		ForDownToStatementContext _localctx = new ForDownToStatementContext(_ctx, getState());
		enterRule(_localctx, 44, RULE_forDownToStatement);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(213);
			match(FOR);
			setState(216);
			switch (_input.LA(1)) {
			case VAR:
				{
				setState(214);
				variableAssign();
				}
				break;
			case NULL:
			case Identifier:
				{
				setState(215);
				assign();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			setState(218);
			match(DOWNTO);
			setState(219);
			expression(0);
			setState(222);
			_la = _input.LA(1);
			if (_la==STEP) {
				{
				setState(220);
				match(STEP);
				setState(221);
				expression(0);
				}
			}

			setState(224);
			match(DO);
			setState(226);
			_la = _input.LA(1);
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << VAR) | (1L << IF) | (1L << FOR) | (1L << WHILE) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(225);
				statement();
				}
			}

			setState(228);
			match(ENDFOR);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// After a clean parse every getter returns non-null, because the body is required.
	public static class WhileStatementContext extends ParserRuleContext {
		public TerminalNode WHILE() { return getToken(FormCalcParser.WHILE, 0); }
		public ParExpressionContext parExpression() {
			return getRuleContext(ParExpressionContext.class,0);
		}
		public TerminalNode DO() { return getToken(FormCalcParser.DO, 0); }
		public StatementContext statement() {
			return getRuleContext(StatementContext.class,0);
		}
		public TerminalNode ENDWHILE() { return getToken(FormCalcParser.ENDWHILE, 0); }
		public WhileStatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_whileStatement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterWhileStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitWhileStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitWhileStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses 'while', a parenthesized condition, 'do', a required body and 'endwhile'; unlike the
	// for loops, 'do endwhile' with nothing between is a syntax error.
	public final WhileStatementContext whileStatement() throws RecognitionException {
		WhileStatementContext _localctx = new WhileStatementContext(_ctx, getState());
		enterRule(_localctx, 46, RULE_whileStatement);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(230);
			match(WHILE);
			setState(231);
			parExpression();
			setState(232);
			match(DO);
			setState(233);
			statement();
			setState(234);
			match(ENDWHILE);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// A statement is one block, so block().blockStatement(i) holds its individual statements in
	// order.
	public static class StatementContext extends ParserRuleContext {
		public BlockContext block() {
			return getRuleContext(BlockContext.class,0);
		}
		public StatementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_statement; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterStatement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitStatement(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitStatement(this);
			else return visitor.visitChildren(this);
		}
	}

	public final StatementContext statement() throws RecognitionException {
		StatementContext _localctx = new StatementContext(_ctx, getState());
		enterRule(_localctx, 48, RULE_statement);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(236);
			block();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// The parentheses are direct token children; expression() is the enclosed expression.
	public static class ParExpressionContext extends ParserRuleContext {
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public ParExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_parExpression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterParExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitParExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitParExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// Matches '(' (T__5), an expression at the lowest precedence, and ')' (T__6). It serves as the
	// condition of if, elseif and while, and as a parenthesized operand inside expression.
	public final ParExpressionContext parExpression() throws RecognitionException {
		ParExpressionContext _localctx = new ParExpressionContext(_ctx, getState());
		enterRule(_localctx, 50, RULE_parExpression);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(238);
			match(T__5);
			setState(239);
			expression(0);
			setState(240);
			match(T__6);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// expression(i) is the i-th comma-separated item; the commas are token children between them.
	public static class ExpressionListContext extends ParserRuleContext {
		public List<ExpressionContext> expression() {
			return getRuleContexts(ExpressionContext.class);
		}
		public ExpressionContext expression(int i) {
			return getRuleContext(ExpressionContext.class,i);
		}
		public ExpressionListContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_expressionList; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterExpressionList(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitExpressionList(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitExpressionList(this);
			else return visitor.visitChildren(this);
		}
	}

	// At least one expression is required; arguments and arrayInitializer, which allow an empty
	// list, test the lookahead before calling this.
	public final ExpressionListContext expressionList() throws RecognitionException {
		ExpressionListContext _localctx = new ExpressionListContext(_ctx, getState());
		enterRule(_localctx, 52, RULE_expressionList);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(242);
			expression(0);
			setState(247);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__1) {
				{
				{
				setState(243);
				match(T__1);
				setState(244);
				expression(0);
				}
				}
				setState(249);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// After a clean parse exactly one of variableAssign(), assign() and expression() is non-null.
	public static class StatementExpressionContext extends ParserRuleContext {
		public VariableAssignContext variableAssign() {
			return getRuleContext(VariableAssignContext.class,0);
		}
		public AssignContext assign() {
			return getRuleContext(AssignContext.class,0);
		}
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public StatementExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_statementExpression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterStatementExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitStatementExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitStatementExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// An assignment and an expression start alike, because the left side of '=' is an accessor or
	// a call, both of which are also expressions; adaptivePredict reads past the target to see
	// whether '=' follows. Example: for 'a.b = 1' it picks assign, for 'a.b + 1' expression.
	public final StatementExpressionContext statementExpression() throws RecognitionException {
		StatementExpressionContext _localctx = new StatementExpressionContext(_ctx, getState());
		enterRule(_localctx, 54, RULE_statementExpression);
		try {
			setState(253);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,22,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(250);
				variableAssign();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(251);
				assign();
				}
				break;
			case 3:
				enterOuterAlt(_localctx, 3);
				{
				setState(252);
				expression(0);
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// primary(i) holds the path segments and expression(i) the subscripts, counted separately.
	// Segments without a subscript shift the indexes: in 'a.b[1].c', primary(0) to primary(2) are
	// a, b and c, while expression(0) is 1, which belongs to b.
	public static class AccessorContext extends ParserRuleContext {
		public List<PrimaryContext> primary() {
			return getRuleContexts(PrimaryContext.class);
		}
		public PrimaryContext primary(int i) {
			return getRuleContext(PrimaryContext.class,i);
		}
		public List<ExpressionContext> expression() {
			return getRuleContexts(ExpressionContext.class);
		}
		public ExpressionContext expression(int i) {
			return getRuleContext(ExpressionContext.class,i);
		}
		public AccessorContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_accessor; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterAccessor(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitAccessor(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitAccessor(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses a first identifier with an optional '[expr]' subscript, then any number of
	// '.identifier' segments, each with its own optional subscript.
	public final AccessorContext accessor() throws RecognitionException {
		AccessorContext _localctx = new AccessorContext(_ctx, getState());
		enterRule(_localctx, 56, RULE_accessor);
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(255);
			primary();
			setState(260);
			_errHandler.sync(this);
			// Whether '[' opens a subscript is decided by prediction, since '[' followed by '*'
			// belongs to an enclosing wildcardExpression instead; no expression can start with
			// '*'. In 'a[*]' the subscript branch is not taken and this rule ends after a.
			switch ( getInterpreter().adaptivePredict(_input,23,_ctx) ) {
			case 1:
				{
				setState(256);
				match(T__2);
				setState(257);
				expression(0);
				setState(258);
				match(T__3);
				}
				break;
			}
			setState(272);
			_errHandler.sync(this);
			// The loop test is also a prediction: a '.' after a segment may instead start the next
			// segment of an enclosing call chain or wildcard expression, so one token is not
			// enough. Alternative 2 is the exit, and INVALID_ALT_NUMBER also ends the loop.
			_alt = getInterpreter().adaptivePredict(_input,25,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					{
					{
					setState(262);
					match(T__4);
					setState(263);
					primary();
					setState(268);
					_errHandler.sync(this);
					switch ( getInterpreter().adaptivePredict(_input,24,_ctx) ) {
					case 1:
						{
						setState(264);
						match(T__2);
						setState(265);
						expression(0);
						setState(266);
						match(T__3);
						}
						break;
					}
					}
					} 
				}
				setState(274);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,25,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// The head is accessor(0) when the call starts with a name; when it starts with null,
	// accessor(0) is the first segment after the dot. arguments(i) and accessor(i) drift apart
	// when later segments lack argument lists. Example: 'f(1).g(2)' gives accessor f and g,
	// arguments (1) and (2); 'null(x).g' gives accessor(0) = g and arguments(0) = (x).
	public static class FuncCallExpressionContext extends ParserRuleContext {
		public List<ArgumentsContext> arguments() {
			return getRuleContexts(ArgumentsContext.class);
		}
		public ArgumentsContext arguments(int i) {
			return getRuleContext(ArgumentsContext.class,i);
		}
		public List<AccessorContext> accessor() {
			return getRuleContexts(AccessorContext.class);
		}
		public AccessorContext accessor(int i) {
			return getRuleContext(AccessorContext.class,i);
		}
		public TerminalNode NULL() { return getToken(FormCalcParser.NULL, 0); }
		public FuncCallExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_funcCallExpression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterFuncCallExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitFuncCallExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitFuncCallExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// Parses a head that is an accessor or the null keyword, a required argument list, then any
	// number of '.accessor' segments, each with an optional argument list. One token picks the
	// head: Identifier or NULL, with anything else raising NoViableAltException.
	public final FuncCallExpressionContext funcCallExpression() throws RecognitionException {
		FuncCallExpressionContext _localctx = new FuncCallExpressionContext(_ctx, getState());
		enterRule(_localctx, 58, RULE_funcCallExpression);
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(277);
			switch (_input.LA(1)) {
			case Identifier:
				{
				setState(275);
				accessor();
				}
				break;
			case NULL:
				{
				setState(276);
				match(NULL);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			setState(279);
			arguments();
			setState(287);
			_errHandler.sync(this);
			// A prediction, not a single-token test, decides whether a '.' continues this call
			// chain, since accessor and enclosing rules also accept dotted segments.
			_alt = getInterpreter().adaptivePredict(_input,28,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					{
					{
					setState(280);
					match(T__4);
					setState(281);
					accessor();
					setState(283);
					_errHandler.sync(this);
					// Prediction decides whether a '(' after a later segment is its argument list,
					// since a following statement may also begin with a parenthesized expression.
					switch ( getInterpreter().adaptivePredict(_input,27,_ctx) ) {
					case 1:
						{
						setState(282);
						arguments();
						}
						break;
					}
					}
					} 
				}
				setState(289);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,28,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// accessor(i) holds the path segments in order. The '[*]' markers are token children, so which
	// segments carry one is seen from the tokens between accessors, not from the getters; the
	// first accessor always has one.
	public static class WildcardExpressionContext extends ParserRuleContext {
		public List<AccessorContext> accessor() {
			return getRuleContexts(AccessorContext.class);
		}
		public AccessorContext accessor(int i) {
			return getRuleContext(AccessorContext.class,i);
		}
		public WildcardExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_wildcardExpression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterWildcardExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitWildcardExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitWildcardExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// Requires '[' '*' ']' right after the first accessor, with the MUL token as the star; later
	// '.accessor' segments may each carry their own '[*]'.
	public final WildcardExpressionContext wildcardExpression() throws RecognitionException {
		WildcardExpressionContext _localctx = new WildcardExpressionContext(_ctx, getState());
		enterRule(_localctx, 60, RULE_wildcardExpression);
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(290);
			accessor();
			setState(291);
			match(T__2);
			setState(292);
			match(MUL);
			setState(293);
			match(T__3);
			setState(303);
			_errHandler.sync(this);
			_alt = getInterpreter().adaptivePredict(_input,30,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					{
					{
					setState(294);
					match(T__4);
					setState(295);
					accessor();
					setState(299);
					_errHandler.sync(this);
					// Prediction decides whether a '[' after a segment begins '[*]'.
					switch ( getInterpreter().adaptivePredict(_input,29,_ctx) ) {
					case 1:
						{
						setState(296);
						match(T__2);
						setState(297);
						match(MUL);
						setState(298);
						match(T__3);
						}
						break;
					}
					}
					} 
				}
				setState(305);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,30,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// The target is accessor() or funcCallExpression(), one of them null after a clean parse;
	// expression() is the right-hand side, parsed at the lowest precedence so 'a = b or c' assigns
	// the whole of 'b or c'.
	public static class AssignContext extends ParserRuleContext {
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public AccessorContext accessor() {
			return getRuleContext(AccessorContext.class,0);
		}
		public FuncCallExpressionContext funcCallExpression() {
			return getRuleContext(FuncCallExpressionContext.class,0);
		}
		public AssignContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_assign; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterAssign(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitAssign(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitAssign(this);
			else return visitor.visitChildren(this);
		}
	}

	// Prediction separates the two targets, since both may begin with an identifier: a target
	// followed by a parenthesized argument list is a call. Then '=' (T__0) and the value follow.
	public final AssignContext assign() throws RecognitionException {
		AssignContext _localctx = new AssignContext(_ctx, getState());
		enterRule(_localctx, 62, RULE_assign);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(308);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,31,_ctx) ) {
			case 1:
				{
				setState(306);
				accessor();
				}
				break;
			case 2:
				{
				setState(307);
				funcCallExpression();
				}
				break;
			}
			setState(310);
			match(T__0);
			setState(311);
			expression(0);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// A comparison whose right side is the null keyword itself; the left side is accessor() or
	// funcCallExpression(), and the operator may be '==', '<>', eq or ne.
	public static class NullEqualityExpressionContext extends ParserRuleContext {
		public EqualityOperatorsContext equalityOperators() {
			return getRuleContext(EqualityOperatorsContext.class,0);
		}
		public TerminalNode NULL() { return getToken(FormCalcParser.NULL, 0); }
		public AccessorContext accessor() {
			return getRuleContext(AccessorContext.class,0);
		}
		public FuncCallExpressionContext funcCallExpression() {
			return getRuleContext(FuncCallExpressionContext.class,0);
		}
		public NullEqualityExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_nullEqualityExpression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterNullEqualityExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitNullEqualityExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitNullEqualityExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// Used as one of the first-operand forms of expression, so the whole comparison becomes a
	// single operand before any binary operator is applied to it.
	public final NullEqualityExpressionContext nullEqualityExpression() throws RecognitionException {
		NullEqualityExpressionContext _localctx = new NullEqualityExpressionContext(_ctx, getState());
		enterRule(_localctx, 64, RULE_nullEqualityExpression);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(315);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,32,_ctx) ) {
			case 1:
				{
				setState(313);
				accessor();
				}
				break;
			case 2:
				{
				setState(314);
				funcCallExpression();
				}
				break;
			}
			setState(317);
			equalityOperators();
			setState(318);
			match(NULL);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// One class serves every expression shape. A unary form has its operator token first and
	// expression(0) as operand; a binary form has expression(0) on the left, one operator context
	// and expression(1) on the right; a primary form holds one of the first-operand children. The
	// non-null operator getter tells which binary level was used. NOT() is null for unary '+' and
	// '-', whose token is an unnamed direct child.
	public static class ExpressionContext extends ParserRuleContext {
		public List<ExpressionContext> expression() {
			return getRuleContexts(ExpressionContext.class);
		}
		public ExpressionContext expression(int i) {
			return getRuleContext(ExpressionContext.class,i);
		}
		public TerminalNode NOT() { return getToken(FormCalcParser.NOT, 0); }
		public NullEqualityExpressionContext nullEqualityExpression() {
			return getRuleContext(NullEqualityExpressionContext.class,0);
		}
		public FuncCallExpressionContext funcCallExpression() {
			return getRuleContext(FuncCallExpressionContext.class,0);
		}
		public WildcardExpressionContext wildcardExpression() {
			return getRuleContext(WildcardExpressionContext.class,0);
		}
		public AccessorContext accessor() {
			return getRuleContext(AccessorContext.class,0);
		}
		public LiteralContext literal() {
			return getRuleContext(LiteralContext.class,0);
		}
		public ParExpressionContext parExpression() {
			return getRuleContext(ParExpressionContext.class,0);
		}
		public NumericOperatorsContext numericOperators() {
			return getRuleContext(NumericOperatorsContext.class,0);
		}
		public RelationalOperatorsContext relationalOperators() {
			return getRuleContext(RelationalOperatorsContext.class,0);
		}
		public EqualityOperatorsContext equalityOperators() {
			return getRuleContext(EqualityOperatorsContext.class,0);
		}
		public AndOperatorsContext andOperators() {
			return getRuleContext(AndOperatorsContext.class,0);
		}
		public OrOperatorsContext orOperators() {
			return getRuleContext(OrOperatorsContext.class,0);
		}
		public ExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_expression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitExpression(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitExpression(this);
			else return visitor.visitChildren(this);
		}
	}

	// Public entry that accepts every operator level: precedence 0 lets any binary operator
	// continue the expression.
	public final ExpressionContext expression() throws RecognitionException {
		return expression(0);
	}

	// Precedence climbing: _p is the lowest operator level this call may take. It parses one
	// operand, then loops, wrapping what it has so far as the left child of a new node each time
	// an operator of level _p or above follows. Levels: 12 for * and /, 11 for + and -, 10
	// relational, 9 equality, 8 and, 7 or; unary operands are parsed at 13.
	private ExpressionContext expression(int _p) throws RecognitionException {
		// Saved because each later wrapping node must hang from the same parent and invoking state
		// as the first one.
		ParserRuleContext _parentctx = _ctx;
		int _parentState = getState();
		ExpressionContext _localctx = new ExpressionContext(_ctx, _parentState);
		ExpressionContext _prevctx = _localctx;
		int _startState = 66;
		// enterRecursionRule pushes _p onto the precedence stack that precpred compares against,
		// and makes this node current.
		enterRecursionRule(_localctx, 66, RULE_expression, _p);
		int _la;
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(329);
			_errHandler.sync(this);
			// Chooses the first operand. Several forms start with an identifier (null comparison,
			// call, wildcard, plain accessor), so prediction reads ahead to the token that tells
			// them apart, such as '(' for a call or '[' '*' for a wildcard.
			switch ( getInterpreter().adaptivePredict(_input,33,_ctx) ) {
			case 1:
				{
				setState(321);
				_la = _input.LA(1);
				// Unary not, '+' or '-'. Its operand is parsed at 13, above every binary level, so
				// '-a * b' groups as (-a) * b: the inner call stops before '*', whose level 12 is
				// below 13, and the outer loop then takes it.
				if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << NOT) | (1L << PLUS) | (1L << MINUS))) != 0)) ) {
				_errHandler.recoverInline(this);
				} else {
					consume();
				}
				setState(322);
				expression(13);
				}
				break;
			case 2:
				{
				setState(323);
				nullEqualityExpression();
				}
				break;
			case 3:
				{
				setState(324);
				funcCallExpression();
				}
				break;
			case 4:
				{
				setState(325);
				wildcardExpression();
				}
				break;
			case 5:
				{
				setState(326);
				accessor();
				}
				break;
			case 6:
				{
				setState(327);
				literal();
				}
				break;
			case 7:
				{
				setState(328);
				parExpression();
				}
				break;
			}
			// Marks the last consumed token as the stop of the operand node before it may be
			// wrapped.
			_ctx.stop = _input.LT(-1);
			setState(359);
			_errHandler.sync(this);
			// Decides whether an operator continues this expression; alternative 2 or
			// INVALID_ALT_NUMBER ends it.
			_alt = getInterpreter().adaptivePredict(_input,35,_ctx);
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					// Fires exit events for the finished left operand before it is wrapped, so
					// parse listeners see it complete.
					if ( _parseListeners!=null ) triggerExitRuleEvent();
					_prevctx = _localctx;
					{
					setState(357);
					_errHandler.sync(this);
					// Picks the operator level; its alternatives carry the predicates, which the
					// simulator evaluates through sempred while predicting.
					switch ( getInterpreter().adaptivePredict(_input,34,_ctx) ) {
					case 1:
						{
						// A new node with the original parent; pushNewRecursionContext makes the
						// previous node its first child and the new node current, which builds
						// left-deep trees.
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(331);
						// precpred holds when 12 is at least the _p of this call. Example for '1 +
						// 2 * 3': the outer call (_p 0) parses 1, takes '+' at level 11 and parses
						// its right side with _p 12; there '*' passes since 12 >= 12, so the inner
						// call builds 2 * 3 and the result is 1 + (2 * 3).
						if (!(precpred(_ctx, 12))) throw new FailedPredicateException(this, "precpred(_ctx, 12)");
						setState(332);
						// numericOperators accepts all four arithmetic tokens, so without this
						// check a '+' could be taken at the multiplication level; nextIs limits
						// this branch to '*' and '/'.
						if (!(nextIs(_localctx, MUL, DIV))) throw new FailedPredicateException(this, "nextIs($ctx, MUL, DIV)");
						setState(333);
						numericOperators();
						setState(334);
						// Right side at 13, one above this level, so a following '*' or '/' is
						// left to this loop and these operators group left to right.
						expression(13);
						}
						break;
					case 2:
						{
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(336);
						// Example for '1 - 2 - 3': the outer call (_p 0) parses 1, takes '-' and
						// parses the right side with _p 12; there the second '-' fails
						// precpred(11), so the inner call returns 2, and the outer loop wraps (1 -
						// 2) before taking '- 3'.
						if (!(precpred(_ctx, 11))) throw new FailedPredicateException(this, "precpred(_ctx, 11)");
						setState(337);
						// Limits this branch to '+' and '-', the other half of numericOperators.
						if (!(nextIs(_localctx, PLUS, MINUS))) throw new FailedPredicateException(this, "nextIs($ctx, PLUS, MINUS)");
						setState(338);
						numericOperators();
						setState(339);
						expression(12);
						}
						break;
					case 3:
						{
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(341);
						// Relational operators sit below arithmetic: in 'a + 1 < b' the right side
						// of '+' is parsed at 12, stops at '<', and the outer loop compares (a +
						// 1) with b.
						if (!(precpred(_ctx, 10))) throw new FailedPredicateException(this, "precpred(_ctx, 10)");
						setState(342);
						relationalOperators();
						setState(343);
						expression(11);
						}
						break;
					case 4:
						{
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(345);
						// Equality sits below relational: in 'a < b == c' the right side of '<'
						// stops at '==', so the result of 'a < b' is compared with c.
						if (!(precpred(_ctx, 9))) throw new FailedPredicateException(this, "precpred(_ctx, 9)");
						setState(346);
						equalityOperators();
						setState(347);
						expression(10);
						}
						break;
					case 5:
						{
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(349);
						// and at level 8 binds tighter than or at level 7: 'a or b and c' parses
						// the right side of or at 8, which still takes and, giving a or (b and c).
						if (!(precpred(_ctx, 8))) throw new FailedPredicateException(this, "precpred(_ctx, 8)");
						setState(350);
						andOperators();
						setState(351);
						expression(9);
						}
						break;
					case 6:
						{
						_localctx = new ExpressionContext(_parentctx, _parentState);
						pushNewRecursionContext(_localctx, _startState, RULE_expression);
						setState(353);
						// The loosest binary level; its right side at 8 still takes and, equality
						// and every tighter operator.
						if (!(precpred(_ctx, 7))) throw new FailedPredicateException(this, "precpred(_ctx, 7)");
						setState(354);
						orOperators();
						setState(355);
						expression(8);
						}
						break;
					}
					} 
				}
				setState(361);
				_errHandler.sync(this);
				_alt = getInterpreter().adaptivePredict(_input,35,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			// On error the node reached so far, possibly a wrapper node, records the exception.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			// Takes the place of exitRule in this rule: it pops the precedence stack, fires exit
			// events up the chain of wrapped nodes, makes _parentctx current again and attaches
			// the outermost node to it.
			unrollRecursionContexts(_parentctx);
		}
		// The outermost node, whose children hold the whole left-deep tree.
		return _localctx;
	}

	// A single identifier; dots and subscripts are handled by the rules that call primary.
	public static class PrimaryContext extends ParserRuleContext {
		public TerminalNode Identifier() { return getToken(FormCalcParser.Identifier, 0); }
		public PrimaryContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_primary; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterPrimary(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitPrimary(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitPrimary(this);
			else return visitor.visitChildren(this);
		}
	}

	public final PrimaryContext primary() throws RecognitionException {
		PrimaryContext _localctx = new PrimaryContext(_ctx, getState());
		enterRule(_localctx, 68, RULE_primary);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(362);
			match(Identifier);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// OR() is non-null for the 'or' keyword; for '|' (T__7) it returns null, and the operator is
	// read with getStart() or getText().
	public static class OrOperatorsContext extends ParserRuleContext {
		public TerminalNode OR() { return getToken(FormCalcParser.OR, 0); }
		public OrOperatorsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_orOperators; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterOrOperators(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitOrOperators(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitOrOperators(this);
			else return visitor.visitChildren(this);
		}
	}

	// Accepts '|' or 'or' as a single token; any other token goes to inline recovery.
	public final OrOperatorsContext orOperators() throws RecognitionException {
		OrOperatorsContext _localctx = new OrOperatorsContext(_ctx, getState());
		enterRule(_localctx, 70, RULE_orOperators);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(364);
			_la = _input.LA(1);
			if ( !(_la==T__7 || _la==OR) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// AND() is non-null for the 'and' keyword; for '&' (T__8) it returns null, and the operator is
	// read from the token text.
	public static class AndOperatorsContext extends ParserRuleContext {
		public TerminalNode AND() { return getToken(FormCalcParser.AND, 0); }
		public AndOperatorsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_andOperators; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterAndOperators(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitAndOperators(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitAndOperators(this);
			else return visitor.visitChildren(this);
		}
	}

	public final AndOperatorsContext andOperators() throws RecognitionException {
		AndOperatorsContext _localctx = new AndOperatorsContext(_ctx, getState());
		enterRule(_localctx, 72, RULE_andOperators);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(366);
			_la = _input.LA(1);
			if ( !(_la==T__8 || _la==AND) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// EQ() and NE() cover the eq and ne keywords; '==' (T__9) and '<>' (T__10) leave both null, so
	// code that reads the operator should use the token text.
	public static class EqualityOperatorsContext extends ParserRuleContext {
		public TerminalNode EQ() { return getToken(FormCalcParser.EQ, 0); }
		public TerminalNode NE() { return getToken(FormCalcParser.NE, 0); }
		public EqualityOperatorsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_equalityOperators; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterEqualityOperators(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitEqualityOperators(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitEqualityOperators(this);
			else return visitor.visitChildren(this);
		}
	}

	public final EqualityOperatorsContext equalityOperators() throws RecognitionException {
		EqualityOperatorsContext _localctx = new EqualityOperatorsContext(_ctx, getState());
		enterRule(_localctx, 74, RULE_equalityOperators);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(368);
			_la = _input.LA(1);
			// Example: for '<>' (11), bit 11 is in the set of types 10, 11, 35 and 36, so it is
			// consumed; for '<' (12) it is not, and inline recovery runs.
			if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__9) | (1L << T__10) | (1L << EQ) | (1L << NE))) != 0)) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Named getters exist for lt, le, gt and ge; the symbol forms '<', '<=', '>' and '>=' (T__11
	// to T__14) leave all four null.
	public static class RelationalOperatorsContext extends ParserRuleContext {
		public TerminalNode LT() { return getToken(FormCalcParser.LT, 0); }
		public TerminalNode LE() { return getToken(FormCalcParser.LE, 0); }
		public TerminalNode GT() { return getToken(FormCalcParser.GT, 0); }
		public TerminalNode GE() { return getToken(FormCalcParser.GE, 0); }
		public RelationalOperatorsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_relationalOperators; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterRelationalOperators(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitRelationalOperators(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitRelationalOperators(this);
			else return visitor.visitChildren(this);
		}
	}

	public final RelationalOperatorsContext relationalOperators() throws RecognitionException {
		RelationalOperatorsContext _localctx = new RelationalOperatorsContext(_ctx, getState());
		enterRule(_localctx, 76, RULE_relationalOperators);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(370);
			_la = _input.LA(1);
			if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__11) | (1L << T__12) | (1L << T__13) | (1L << T__14) | (1L << LT) | (1L << LE) | (1L << GT) | (1L << GE))) != 0)) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Each arithmetic token has a getter, so after a clean match exactly one is non-null; which
	// level the operator sits at was fixed by the nextIs check in expression before this rule ran.
	public static class NumericOperatorsContext extends ParserRuleContext {
		public TerminalNode MUL() { return getToken(FormCalcParser.MUL, 0); }
		public TerminalNode DIV() { return getToken(FormCalcParser.DIV, 0); }
		public TerminalNode PLUS() { return getToken(FormCalcParser.PLUS, 0); }
		public TerminalNode MINUS() { return getToken(FormCalcParser.MINUS, 0); }
		public NumericOperatorsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_numericOperators; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterNumericOperators(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitNumericOperators(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitNumericOperators(this);
			else return visitor.visitChildren(this);
		}
	}

	public final NumericOperatorsContext numericOperators() throws RecognitionException {
		NumericOperatorsContext _localctx = new NumericOperatorsContext(_ctx, getState());
		enterRule(_localctx, 78, RULE_numericOperators);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(372);
			_la = _input.LA(1);
			if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << MUL) | (1L << DIV) | (1L << PLUS) | (1L << MINUS))) != 0)) ) {
			_errHandler.recoverInline(this);
			} else {
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// expressionList() is null for an empty argument list '()'; otherwise its expression(i) is the
	// i-th argument.
	public static class ArgumentsContext extends ParserRuleContext {
		public ExpressionListContext expressionList() {
			return getRuleContext(ExpressionListContext.class,0);
		}
		public ArgumentsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_arguments; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).enterArguments(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof FormCalcListener ) ((FormCalcListener)listener).exitArguments(this);
		}
		@Override
		public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
			if ( visitor instanceof FormCalcVisitor ) return ((FormCalcVisitor<? extends T>)visitor).visitArguments(this);
			else return visitor.visitChildren(this);
		}
	}

	// Matches '(' (T__5), an optional comma list and ')' (T__6); an argument can be any expression
	// but not a statement.
	public final ArgumentsContext arguments() throws RecognitionException {
		ArgumentsContext _localctx = new ArgumentsContext(_ctx, getState());
		enterRule(_localctx, 80, RULE_arguments);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(374);
			match(T__5);
			setState(376);
			_la = _input.LA(1);
			// Example: for 'f()' the token after '(' is ')' (7), outside the set, so no list is
			// parsed and ')' is matched at once.
			if ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__5) | (1L << NULL) | (1L << TRUE) | (1L << FALSE) | (1L << NOT) | (1L << PLUS) | (1L << MINUS) | (1L << IntegerLiteral) | (1L << FloatingPointLiteral) | (1L << StringLiteral) | (1L << Identifier))) != 0)) {
				{
				setState(375);
				expressionList();
				}
			}

			setState(378);
			match(T__6);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Called by the simulator to evaluate predicates during prediction, with rule and predicate
	// indexes taken from the ATN. Rule 33, expression, is the only rule with predicates; every
	// other rule index yields true.
	public boolean sempred(RuleContext _localctx, int ruleIndex, int predIndex) {
		switch (ruleIndex) {
		case 33:
			return expression_sempred((ExpressionContext)_localctx, predIndex);
		}
		return true;
	}
	// predIndex follows the order the predicates appear in expression: 0 and 1 guard the '*' and
	// '/' branch, 2 and 3 the '+' and '-' branch, and 4 to 7 the relational, equality, and, or
	// branches. Each must give the same answer as the inline check it mirrors, so prediction and
	// the actual parse agree.
	private boolean expression_sempred(ExpressionContext _localctx, int predIndex) {
		switch (predIndex) {
		case 0:
			return precpred(_ctx, 12);
		case 1:
			// The context the simulator passes in is handed on, but nextIs decides from LA(1)
			// alone.
			return nextIs(_localctx, MUL, DIV);
		case 2:
			return precpred(_ctx, 11);
		case 3:
			return nextIs(_localctx, PLUS, MINUS);
		case 4:
			return precpred(_ctx, 10);
		case 5:
			return precpred(_ctx, 9);
		case 6:
			return precpred(_ctx, 8);
		case 7:
			return precpred(_ctx, 7);
		}
		return true;
	}

	// Serialized state machine of the grammar. The parser reads it to build _ATN and returns it
	// from getSerializedATN; it must stay consistent with the token, rule, state and decision
	// numbers used above.
	public static final String _serializedATN =
		"\3\u0430\ud6d1\u8206\uad2d\u4417\uaef1\u8d80\uaadd\3\66\u017f\4\2\t\2"+
		"\4\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13"+
		"\t\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t \4!"+
		"\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\4(\t(\4)\t)\4*\t*\3\2\5\2"+
		"V\n\2\3\3\3\3\3\3\5\3[\n\3\3\4\3\4\3\4\3\4\7\4a\n\4\f\4\16\4d\13\4\3\5"+
		"\3\5\3\6\3\6\3\7\3\7\5\7l\n\7\3\7\3\7\3\b\3\b\3\t\3\t\3\n\3\n\3\13\3\13"+
		"\3\13\7\13y\n\13\f\13\16\13|\13\13\3\f\3\f\3\r\3\r\3\r\7\r\u0083\n\r\f"+
		"\r\16\r\u0086\13\r\3\16\3\16\3\16\3\16\3\16\5\16\u008d\n\16\3\17\3\17"+
		"\3\20\3\20\3\21\6\21\u0094\n\21\r\21\16\21\u0095\3\22\3\22\3\22\3\22\3"+
		"\22\5\22\u009d\n\22\3\23\3\23\3\23\3\23\7\23\u00a3\n\23\f\23\16\23\u00a6"+
		"\13\23\3\23\5\23\u00a9\n\23\3\23\3\23\3\24\3\24\5\24\u00af\n\24\3\24\3"+
		"\24\7\24\u00b3\n\24\f\24\16\24\u00b6\13\24\3\25\3\25\3\25\3\25\3\26\3"+
		"\26\5\26\u00be\n\26\3\26\3\26\7\26\u00c2\n\26\f\26\16\26\u00c5\13\26\3"+
		"\27\3\27\3\27\5\27\u00ca\n\27\3\27\3\27\3\27\3\27\5\27\u00d0\n\27\3\27"+
		"\3\27\5\27\u00d4\n\27\3\27\3\27\3\30\3\30\3\30\5\30\u00db\n\30\3\30\3"+
		"\30\3\30\3\30\5\30\u00e1\n\30\3\30\3\30\5\30\u00e5\n\30\3\30\3\30\3\31"+
		"\3\31\3\31\3\31\3\31\3\31\3\32\3\32\3\33\3\33\3\33\3\33\3\34\3\34\3\34"+
		"\7\34\u00f8\n\34\f\34\16\34\u00fb\13\34\3\35\3\35\3\35\5\35\u0100\n\35"+
		"\3\36\3\36\3\36\3\36\3\36\5\36\u0107\n\36\3\36\3\36\3\36\3\36\3\36\3\36"+
		"\5\36\u010f\n\36\7\36\u0111\n\36\f\36\16\36\u0114\13\36\3\37\3\37\5\37"+
		"\u0118\n\37\3\37\3\37\3\37\3\37\5\37\u011e\n\37\7\37\u0120\n\37\f\37\16"+
		"\37\u0123\13\37\3 \3 \3 \3 \3 \3 \3 \3 \3 \5 \u012e\n \7 \u0130\n \f "+
		"\16 \u0133\13 \3!\3!\5!\u0137\n!\3!\3!\3!\3\"\3\"\5\"\u013e\n\"\3\"\3"+
		"\"\3\"\3#\3#\3#\3#\3#\3#\3#\3#\3#\5#\u014c\n#\3#\3#\3#\3#\3#\3#\3#\3#"+
		"\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\3#\7#\u0168\n#\f#"+
		"\16#\u016b\13#\3$\3$\3%\3%\3&\3&\3\'\3\'\3(\3(\3)\3)\3*\3*\5*\u017b\n"+
		"*\3*\3*\3*\2\3D+\2\4\6\b\n\f\16\20\22\24\26\30\32\34\36 \"$&(*,.\60\62"+
		"\64\668:<>@BDFHJLNPR\2\t\3\2#$\4\2++./\4\2\n\n  \4\2\13\13!!\4\2\f\r%"+
		"&\4\2\16\21\'*\3\2,/\u018a\2U\3\2\2\2\4W\3\2\2\2\6\\\3\2\2\2\be\3\2\2"+
		"\2\ng\3\2\2\2\fi\3\2\2\2\16o\3\2\2\2\20q\3\2\2\2\22s\3\2\2\2\24u\3\2\2"+
		"\2\26}\3\2\2\2\30\177\3\2\2\2\32\u008c\3\2\2\2\34\u008e\3\2\2\2\36\u0090"+
		"\3\2\2\2 \u0093\3\2\2\2\"\u009c\3\2\2\2$\u009e\3\2\2\2&\u00ac\3\2\2\2"+
		"(\u00b7\3\2\2\2*\u00bb\3\2\2\2,\u00c6\3\2\2\2.\u00d7\3\2\2\2\60\u00e8"+
		"\3\2\2\2\62\u00ee\3\2\2\2\64\u00f0\3\2\2\2\66\u00f4\3\2\2\28\u00ff\3\2"+
		"\2\2:\u0101\3\2\2\2<\u0117\3\2\2\2>\u0124\3\2\2\2@\u0136\3\2\2\2B\u013d"+
		"\3\2\2\2D\u014b\3\2\2\2F\u016c\3\2\2\2H\u016e\3\2\2\2J\u0170\3\2\2\2L"+
		"\u0172\3\2\2\2N\u0174\3\2\2\2P\u0176\3\2\2\2R\u0178\3\2\2\2TV\5\62\32"+
		"\2UT\3\2\2\2UV\3\2\2\2V\3\3\2\2\2WZ\5\6\4\2XY\7\3\2\2Y[\5\n\6\2ZX\3\2"+
		"\2\2Z[\3\2\2\2[\5\3\2\2\2\\]\7\22\2\2]b\5\b\5\2^_\7\4\2\2_a\5\b\5\2`^"+
		"\3\2\2\2ad\3\2\2\2b`\3\2\2\2bc\3\2\2\2c\7\3\2\2\2db\3\2\2\2ef\5F$\2f\t"+
		"\3\2\2\2gh\5D#\2h\13\3\2\2\2ik\7\5\2\2jl\5\66\34\2kj\3\2\2\2kl\3\2\2\2"+
		"lm\3\2\2\2mn\7\6\2\2n\r\3\2\2\2op\5\20\t\2p\17\3\2\2\2qr\7\63\2\2r\21"+
		"\3\2\2\2st\7\22\2\2t\23\3\2\2\2uz\5\30\r\2vw\7\4\2\2wy\5\30\r\2xv\3\2"+
		"\2\2y|\3\2\2\2zx\3\2\2\2z{\3\2\2\2{\25\3\2\2\2|z\3\2\2\2}~\5 \21\2~\27"+
		"\3\2\2\2\177\u0084\5F$\2\u0080\u0081\7\7\2\2\u0081\u0083\5F$\2\u0082\u0080"+
		"\3\2\2\2\u0083\u0086\3\2\2\2\u0084\u0082\3\2\2\2\u0084\u0085\3\2\2\2\u0085"+
		"\31\3\2\2\2\u0086\u0084\3\2\2\2\u0087\u008d\5\34\17\2\u0088\u008d\7\61"+
		"\2\2\u0089\u008d\7\62\2\2\u008a\u008d\5\36\20\2\u008b\u008d\7\"\2\2\u008c"+
		"\u0087\3\2\2\2\u008c\u0088\3\2\2\2\u008c\u0089\3\2\2\2\u008c\u008a\3\2"+
		"\2\2\u008c\u008b\3\2\2\2\u008d\33\3\2\2\2\u008e\u008f\7\60\2\2\u008f\35"+
		"\3\2\2\2\u0090\u0091\t\2\2\2\u0091\37\3\2\2\2\u0092\u0094\5\"\22\2\u0093"+
		"\u0092\3\2\2\2\u0094\u0095\3\2\2\2\u0095\u0093\3\2\2\2\u0095\u0096\3\2"+
		"\2\2\u0096!\3\2\2\2\u0097\u009d\5$\23\2\u0098\u009d\5,\27\2\u0099\u009d"+
		"\5.\30\2\u009a\u009d\5\60\31\2\u009b\u009d\58\35\2\u009c\u0097\3\2\2\2"+
		"\u009c\u0098\3\2\2\2\u009c\u0099\3\2\2\2\u009c\u009a\3\2\2\2\u009c\u009b"+
		"\3\2\2\2\u009d#\3\2\2\2\u009e\u009f\7\23\2\2\u009f\u00a0\5\64\33\2\u00a0"+
		"\u00a4\5&\24\2\u00a1\u00a3\5(\25\2\u00a2\u00a1\3\2\2\2\u00a3\u00a6\3\2"+
		"\2\2\u00a4\u00a2\3\2\2\2\u00a4\u00a5\3\2\2\2\u00a5\u00a8\3\2\2\2\u00a6"+
		"\u00a4\3\2\2\2\u00a7\u00a9\5*\26\2\u00a8\u00a7\3\2\2\2\u00a8\u00a9\3\2"+
		"\2\2\u00a9\u00aa\3\2\2\2\u00aa\u00ab\7\27\2\2\u00ab%\3\2\2\2\u00ac\u00ae"+
		"\7\24\2\2\u00ad\u00af\5\62\32\2\u00ae\u00ad\3\2\2\2\u00ae\u00af\3\2\2"+
		"\2\u00af\u00b4\3\2\2\2\u00b0\u00b1\7\66\2\2\u00b1\u00b3\5\62\32\2\u00b2"+
		"\u00b0\3\2\2\2\u00b3\u00b6\3\2\2\2\u00b4\u00b2\3\2\2\2\u00b4\u00b5\3\2"+
		"\2\2\u00b5\'\3\2\2\2\u00b6\u00b4\3\2\2\2\u00b7\u00b8\7\25\2\2\u00b8\u00b9"+
		"\5\64\33\2\u00b9\u00ba\5&\24\2\u00ba)\3\2\2\2\u00bb\u00bd\7\26\2\2\u00bc"+
		"\u00be\5\62\32\2\u00bd\u00bc\3\2\2\2\u00bd\u00be\3\2\2\2\u00be\u00c3\3"+
		"\2\2\2\u00bf\u00c0\7\66\2\2\u00c0\u00c2\5\62\32\2\u00c1\u00bf\3\2\2\2"+
		"\u00c2\u00c5\3\2\2\2\u00c3\u00c1\3\2\2\2\u00c3\u00c4\3\2\2\2\u00c4+\3"+
		"\2\2\2\u00c5\u00c3\3\2\2\2\u00c6\u00c9\7\30\2\2\u00c7\u00ca\5\4\3\2\u00c8"+
		"\u00ca\5@!\2\u00c9\u00c7\3\2\2\2\u00c9\u00c8\3\2\2\2\u00ca\u00cb\3\2\2"+
		"\2\u00cb\u00cc\7\31\2\2\u00cc\u00cf\5D#\2\u00cd\u00ce\7\33\2\2\u00ce\u00d0"+
		"\5D#\2\u00cf\u00cd\3\2\2\2\u00cf\u00d0\3\2\2\2\u00d0\u00d1\3\2\2\2\u00d1"+
		"\u00d3\7\34\2\2\u00d2\u00d4\5\62\32\2\u00d3\u00d2\3\2\2\2\u00d3\u00d4"+
		"\3\2\2\2\u00d4\u00d5\3\2\2\2\u00d5\u00d6\7\35\2\2\u00d6-\3\2\2\2\u00d7"+
		"\u00da\7\30\2\2\u00d8\u00db\5\4\3\2\u00d9\u00db\5@!\2\u00da\u00d8\3\2"+
		"\2\2\u00da\u00d9\3\2\2\2\u00db\u00dc\3\2\2\2\u00dc\u00dd\7\32\2\2\u00dd"+
		"\u00e0\5D#\2\u00de\u00df\7\33\2\2\u00df\u00e1\5D#\2\u00e0\u00de\3\2\2"+
		"\2\u00e0\u00e1\3\2\2\2\u00e1\u00e2\3\2\2\2\u00e2\u00e4\7\34\2\2\u00e3"+
		"\u00e5\5\62\32\2\u00e4\u00e3\3\2\2\2\u00e4\u00e5\3\2\2\2\u00e5\u00e6\3"+
		"\2\2\2\u00e6\u00e7\7\35\2\2\u00e7/\3\2\2\2\u00e8\u00e9\7\36\2\2\u00e9"+
		"\u00ea\5\64\33\2\u00ea\u00eb\7\34\2\2\u00eb\u00ec\5\62\32\2\u00ec\u00ed"+
		"\7\37\2\2\u00ed\61\3\2\2\2\u00ee\u00ef\5 \21\2\u00ef\63\3\2\2\2\u00f0"+
		"\u00f1\7\b\2\2\u00f1\u00f2\5D#\2\u00f2\u00f3\7\t\2\2\u00f3\65\3\2\2\2"+
		"\u00f4\u00f9\5D#\2\u00f5\u00f6\7\4\2\2\u00f6\u00f8\5D#\2\u00f7\u00f5\3"+
		"\2\2\2\u00f8\u00fb\3\2\2\2\u00f9\u00f7\3\2\2\2\u00f9\u00fa\3\2\2\2\u00fa"+
		"\67\3\2\2\2\u00fb\u00f9\3\2\2\2\u00fc\u0100\5\4\3\2\u00fd\u0100\5@!\2"+
		"\u00fe\u0100\5D#\2\u00ff\u00fc\3\2\2\2\u00ff\u00fd\3\2\2\2\u00ff\u00fe"+
		"\3\2\2\2\u01009\3\2\2\2\u0101\u0106\5F$\2\u0102\u0103\7\5\2\2\u0103\u0104"+
		"\5D#\2\u0104\u0105\7\6\2\2\u0105\u0107\3\2\2\2\u0106\u0102\3\2\2\2\u0106"+
		"\u0107\3\2\2\2\u0107\u0112\3\2\2\2\u0108\u0109\7\7\2\2\u0109\u010e\5F"+
		"$\2\u010a\u010b\7\5\2\2\u010b\u010c\5D#\2\u010c\u010d\7\6\2\2\u010d\u010f"+
		"\3\2\2\2\u010e\u010a\3\2\2\2\u010e\u010f\3\2\2\2\u010f\u0111\3\2\2\2\u0110"+
		"\u0108\3\2\2\2\u0111\u0114\3\2\2\2\u0112\u0110\3\2\2\2\u0112\u0113\3\2"+
		"\2\2\u0113;\3\2\2\2\u0114\u0112\3\2\2\2\u0115\u0118\5:\36\2\u0116\u0118"+
		"\7\"\2\2\u0117\u0115\3\2\2\2\u0117\u0116\3\2\2\2\u0118\u0119\3\2\2\2\u0119"+
		"\u0121\5R*\2\u011a\u011b\7\7\2\2\u011b\u011d\5:\36\2\u011c\u011e\5R*\2"+
		"\u011d\u011c\3\2\2\2\u011d\u011e\3\2\2\2\u011e\u0120\3\2\2\2\u011f\u011a"+
		"\3\2\2\2\u0120\u0123\3\2\2\2\u0121\u011f\3\2\2\2\u0121\u0122\3\2\2\2\u0122"+
		"=\3\2\2\2\u0123\u0121\3\2\2\2\u0124\u0125\5:\36\2\u0125\u0126\7\5\2\2"+
		"\u0126\u0127\7,\2\2\u0127\u0131\7\6\2\2\u0128\u0129\7\7\2\2\u0129\u012d"+
		"\5:\36\2\u012a\u012b\7\5\2\2\u012b\u012c\7,\2\2\u012c\u012e\7\6\2\2\u012d"+
		"\u012a\3\2\2\2\u012d\u012e\3\2\2\2\u012e\u0130\3\2\2\2\u012f\u0128\3\2"+
		"\2\2\u0130\u0133\3\2\2\2\u0131\u012f\3\2\2\2\u0131\u0132\3\2\2\2\u0132"+
		"?\3\2\2\2\u0133\u0131\3\2\2\2\u0134\u0137\5:\36\2\u0135\u0137\5<\37\2"+
		"\u0136\u0134\3\2\2\2\u0136\u0135\3\2\2\2\u0137\u0138\3\2\2\2\u0138\u0139"+
		"\7\3\2\2\u0139\u013a\5D#\2\u013aA\3\2\2\2\u013b\u013e\5:\36\2\u013c\u013e"+
		"\5<\37\2\u013d\u013b\3\2\2\2\u013d\u013c\3\2\2\2\u013e\u013f\3\2\2\2\u013f"+
		"\u0140\5L\'\2\u0140\u0141\7\"\2\2\u0141C\3\2\2\2\u0142\u0143\b#\1\2\u0143"+
		"\u0144\t\3\2\2\u0144\u014c\5D#\17\u0145\u014c\5B\"\2\u0146\u014c\5<\37"+
		"\2\u0147\u014c\5> \2\u0148\u014c\5:\36\2\u0149\u014c\5\32\16\2\u014a\u014c"+
		"\5\64\33\2\u014b\u0142\3\2\2\2\u014b\u0145\3\2\2\2\u014b\u0146\3\2\2\2"+
		"\u014b\u0147\3\2\2\2\u014b\u0148\3\2\2\2\u014b\u0149\3\2\2\2\u014b\u014a"+
		"\3\2\2\2\u014c\u0169\3\2\2\2\u014d\u014e\f\16\2\2\u014e\u014f\6#\3\3\u014f"+
		"\u0150\5P)\2\u0150\u0151\5D#\17\u0151\u0168\3\2\2\2\u0152\u0153\f\r\2"+
		"\2\u0153\u0154\6#\5\3\u0154\u0155\5P)\2\u0155\u0156\5D#\16\u0156\u0168"+
		"\3\2\2\2\u0157\u0158\f\f\2\2\u0158\u0159\5N(\2\u0159\u015a\5D#\r\u015a"+
		"\u0168\3\2\2\2\u015b\u015c\f\13\2\2\u015c\u015d\5L\'\2\u015d\u015e\5D"+
		"#\f\u015e\u0168\3\2\2\2\u015f\u0160\f\n\2\2\u0160\u0161\5J&\2\u0161\u0162"+
		"\5D#\13\u0162\u0168\3\2\2\2\u0163\u0164\f\t\2\2\u0164\u0165\5H%\2\u0165"+
		"\u0166\5D#\n\u0166\u0168\3\2\2\2\u0167\u014d\3\2\2\2\u0167\u0152\3\2\2"+
		"\2\u0167\u0157\3\2\2\2\u0167\u015b\3\2\2\2\u0167\u015f\3\2\2\2\u0167\u0163"+
		"\3\2\2\2\u0168\u016b\3\2\2\2\u0169\u0167\3\2\2\2\u0169\u016a\3\2\2\2\u016a"+
		"E\3\2\2\2\u016b\u0169\3\2\2\2\u016c\u016d\7\63\2\2\u016dG\3\2\2\2\u016e"+
		"\u016f\t\4\2\2\u016fI\3\2\2\2\u0170\u0171\t\5\2\2\u0171K\3\2\2\2\u0172"+
		"\u0173\t\6\2\2\u0173M\3\2\2\2\u0174\u0175\t\7\2\2\u0175O\3\2\2\2\u0176"+
		"\u0177\t\b\2\2\u0177Q\3\2\2\2\u0178\u017a\7\b\2\2\u0179\u017b\5\66\34"+
		"\2\u017a\u0179\3\2\2\2\u017a\u017b\3\2\2\2\u017b\u017c\3\2\2\2\u017c\u017d"+
		"\7\t\2\2\u017dS\3\2\2\2\'UZbkz\u0084\u008c\u0095\u009c\u00a4\u00a8\u00ae"+
		"\u00b4\u00bd\u00c3\u00c9\u00cf\u00d3\u00da\u00e0\u00e4\u00f9\u00ff\u0106"+
		"\u010e\u0112\u0117\u011d\u0121\u012d\u0131\u0136\u013d\u014b\u0167\u0169"+
		"\u017a";
	// Deserialized once when the class loads; its decision count sizes _decisionToDFA.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// Runs after _ATN is assigned because static initializers run in textual order and this
		// block follows _ATN's initializer.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			// Each DFA starts empty and grows as adaptivePredict handles its decision; the array
			// index is the decision number passed to adaptivePredict.
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
