/*
 * Grammar of FormCalc as FormCalc2JavaScriptConverter turns it into JavaScript.
 *
 * FormCalcLexer and FormCalcParser are generated from it with the ANTLR 4.5.3 tool, run in this
 * directory:
 *   java -cp antlr4-4.5.3.jar:antlr4-runtime-4.5.3.jar:antlr-runtime-3.5.2.jar:ST4-4.0.8.jar:org.abego.treelayout.core-1.0.3.jar \
 *     org.antlr.v4.Tool -visitor -listener -package com.itextpdf.tool.xml.xtra.xfa.formcalc -o <dir> FormCalc.g4
 * The listener and visitor it generates are the FormCalcListener, FormCalcVisitor,
 * FormCalcBaseListener and FormCalcBaseVisitor of this package (apart from their header comment).
 *
 * The lexer reads an XFAFormCalcInputStream, which shows it every character in lower case, so
 * keywords and word operators are written in lower case here and match in any case. The token
 * text keeps the spelling of the script; the tokens whose text ends up in the JavaScript get a
 * fixed spelling instead.
 *
 * The converter copies the text of every token it does not handle itself, so keywords must only
 * be children of the contexts it builds on its own (if, for, while, var).
 */
grammar FormCalc;

// A statement is a whole sequence of statements (the converter takes the body of a loop as one
// statement), so a script and each then or else part hold one statement. The converter reads the
// then and else parts as lists of statements: there a second statement could only follow this
// token, which the lexer never makes. A plain "statement*" would be ambiguous (a sequence can be
// split anywhere), and the prediction would then read to the end of the script at every statement.
tokens { NO_STATEMENT }

@parser::members {
	/**
	 * Tells if the next token is of one of the two types: picks the precedence level of a numeric
	 * operator. The expression is not looked at: the predicate passes the context only so that
	 * ANTLR evaluates it for the expression being parsed alone (evaluated for the enclosing ones,
	 * it would force a slow full-context prediction at every operator).
	 */
	private boolean nextIs(ParserRuleContext expression, int type, int otherType) {
		int next = _input.LA(1);
		return next == type || next == otherType;
	}
}

@lexer::members {
	/**
	 * Turns a FormCalc string literal into a JavaScript one: a doubled quote becomes \", a
	 * backslash that does not start a \\u escape is doubled and line breaks become \n and \r.
	 */
	private static String toJavaScriptString(String formCalc) {
		StringBuilder js = new StringBuilder("\"");
		int end = formCalc.length() - 1;
		for (int i = 1; i < end; i++) {
			char c = formCalc.charAt(i);
			if (c == '"') {
				js.append("\\\"");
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
		return js.append('"').toString();
	}
}

compilationUnit
	:	statement?
	;

// "var name" with an optional initial value.
variableAssign
	:	variableDeclarator ('=' variableInitializer)?
	;

variableDeclarator
	:	VAR variableDeclaratorId (',' variableDeclaratorId)*
	;

variableDeclaratorId
	:	primary
	;

variableInitializer
	:	expression
	;

// The rules from here to qualifiedName are not reached from compilationUnit: FormCalc has no
// construct for them that the converter handles, they only keep the names the listener and
// visitor interfaces use.
arrayInitializer
	:	'[' expressionList? ']'
	;

type
	:	primitiveType
	;

primitiveType
	:	Identifier
	;

variableModifier
	:	VAR
	;

qualifiedNameList
	:	qualifiedName (',' qualifiedName)*
	;

methodBody
	:	block
	;

qualifiedName
	:	primary ('.' primary)*
	;

literal
	:	integerLiteral
	|	FloatingPointLiteral
	|	StringLiteral
	|	booleanLiteral
	|	NULL
	;

integerLiteral
	:	IntegerLiteral
	;

booleanLiteral
	:	TRUE
	|	FALSE
	;

// One or more statements, one after the other.
block
	:	blockStatement+
	;

blockStatement
	:	ifStatement
	|	forUpToStatement
	|	forDownToStatement
	|	whileStatement
	|	statementExpression
	;

ifStatement
	:	IF parExpression thenStatement elseIfStatement* elseStatement? ENDIF
	;

thenStatement
	:	THEN statement? (NO_STATEMENT statement)*
	;

elseIfStatement
	:	ELSEIF parExpression thenStatement
	;

elseStatement
	:	ELSE statement? (NO_STATEMENT statement)*
	;

// The bounds are inclusive: "for i = 1 upto 4 do ... endfor" runs four times.
forUpToStatement
	:	FOR (variableAssign | assign) UPTO expression (STEP expression)? DO statement? ENDFOR
	;

forDownToStatement
	:	FOR (variableAssign | assign) DOWNTO expression (STEP expression)? DO statement? ENDFOR
	;

whileStatement
	:	WHILE parExpression DO statement ENDWHILE
	;

statement
	:	block
	;

parExpression
	:	'(' expression ')'
	;

expressionList
	:	expression (',' expression)*
	;

statementExpression
	:	variableAssign
	|	assign
	|	expression
	;

// A SOM reference such as $, $record.name, Table1.Row1[2].Cell or !dataset.
accessor
	:	primary ('[' expression ']')? ('.' primary ('[' expression ']')?)*
	;

// A call such as Sum(a, b), Null() or xfa.resolveNode("a").rawValue.
funcCallExpression
	:	(accessor | NULL) arguments ('.' accessor arguments?)*
	;

// A reference to all the instances of a node, such as Table1.Row1[*].Cell.
wildcardExpression
	:	accessor '[' '*' ']' ('.' accessor ('[' '*' ']')?)*
	;

assign
	:	(accessor | funcCallExpression) '=' expression
	;

nullEqualityExpression
	:	(accessor | funcCallExpression) equalityOperators NULL
	;

// From the highest precedence to the lowest, as in JavaScript.
expression
	:	('-' | '+' | NOT) expression
	|	expression {nextIs($ctx, MUL, DIV)}? numericOperators expression
	|	expression {nextIs($ctx, PLUS, MINUS)}? numericOperators expression
	|	expression relationalOperators expression
	|	expression equalityOperators expression
	|	expression andOperators expression
	|	expression orOperators expression
	|	nullEqualityExpression
	|	funcCallExpression
	|	wildcardExpression
	|	accessor
	|	literal
	|	parExpression
	;

primary
	:	Identifier
	;

orOperators
	:	'|'
	|	OR
	;

andOperators
	:	'&'
	|	AND
	;

equalityOperators
	:	'=='
	|	'<>'
	|	EQ
	|	NE
	;

relationalOperators
	:	'<'
	|	'<='
	|	'>'
	|	'>='
	|	LT
	|	LE
	|	GT
	|	GE
	;

numericOperators
	:	MUL
	|	DIV
	|	PLUS
	|	MINUS
	;

arguments
	:	'(' expressionList? ')'
	;

// Keywords and word operators, matched in any case.
VAR : 'var' ;
IF : 'if' ;
THEN : 'then' ;
ELSEIF : 'elseif' ;
ELSE : 'else' ;
ENDIF : 'endif' ;
FOR : 'for' ;
UPTO : 'upto' ;
DOWNTO : 'downto' ;
STEP : 'step' ;
DO : 'do' ;
ENDFOR : 'endfor' ;
WHILE : 'while' ;
ENDWHILE : 'endwhile' ;
OR : 'or' ;
AND : 'and' ;
// The converter copies the text of these, so they get their lower-case spelling (and "not" its
// JavaScript one).
NULL : 'null' {setText("null");} ;
TRUE : 'true' {setText("true");} ;
FALSE : 'false' {setText("false");} ;
EQ : 'eq' {setText("eq");} ;
NE : 'ne' {setText("ne");} ;
LT : 'lt' {setText("lt");} ;
LE : 'le' {setText("le");} ;
GT : 'gt' {setText("gt");} ;
GE : 'ge' {setText("ge");} ;
NOT : 'not' {setText("!");} ;

MUL : '*' ;
DIV : '/' ;
PLUS : '+' ;
MINUS : '-' ;

IntegerLiteral
	:	Digit+
	;

FloatingPointLiteral
	:	Digit+ '.' Digit* Exponent?
	|	'.' Digit+ Exponent?
	|	Digit+ Exponent
	;

// A doubled quote stands for one quote.
StringLiteral
	:	'"' (~'"' | '""')* '"' {setText(toJavaScriptString(getText()));}
	;

// "$" alone is the current node, "$name" a shortcut such as $record, "!name" a data set.
Identifier
	:	'!'? IdLetter (IdLetter | Digit)*
	;

fragment IdLetter : [a-zA-Z_$\u00C0-\uFFFE] ;
fragment Digit : [0-9] ;
fragment Exponent : [eE] [+-]? Digit+ ;

WS
	:	[ \t\r\n\f]+ -> skip
	;

// FormCalc comments start with // or ; and run to the end of the line.
COMMENT
	:	('//' | ';') ~[\r\n]* -> skip
	;
