/*
 * Translates FormCalc script text into JavaScript source. convert lexes and parses the script with
 * the FormCalc lexer and parser, then walks the parse tree with this visitor. Each visit method
 * returns a JavaScript fragment, and aggregateResult joins child fragments in order, so rules
 * without an override come out as their concatenated token text. Control-flow rules add braces and
 * newlines, and operators are renamed to JavaScript forms. Values are passed through
 * fc2jsHelperFunc helper calls and resolveNodes, which this class emits but does not define.
 * Function names found lowercased in JsXfa.formCalcFunc are replaced with their mapped names.
 */
package com.itextpdf.tool.xml.xtra.xfa.formcalc;

import com.itextpdf.tool.xml.xtra.xfa.js.JsXfa;

import java.util.List;

import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * The visitor returns Strings and has no fields, and convert creates a new instance for every
 * script.
 */
public class FormCalc2JavaScriptConverter extends FormCalcBaseVisitor<String>{

	/**
	 * Builds a JavaScript if statement from the condition and its then, elseif and else parts.
	 */
	@Override 
	public String visitIfStatement(@NotNull FormCalcParser.IfStatementContext ctx) { 
		// Only the then part opens a block. Each elseif or else closes the block before it, and
		// the end of this method closes the last one. For example, "if (a) then b endif" becomes
		// "if (a) {\nb;\n}\n".
		String js = "if "; 
		js += visit(ctx.parExpression());
		FormCalcParser.ThenStatementContext then = ctx.thenStatement();
		if (then != null) 
			js += visit(then);

		for (FormCalcParser.ElseIfStatementContext elseIf : ctx.elseIfStatement()) 
			js += visit(elseIf);

		FormCalcParser.ElseStatementContext elseSt = ctx.elseStatement();
		if (elseSt != null) 
			js += visit(elseSt);
		// Statements already end in ";\n", so a newline is added only when the text does not
		// already end with one. This avoids a blank line before the closing brace.
		js += (!js.endsWith("\n") ? "\n" : "") + "}\n";
		return js; 
	}

	@Override 
	public String visitThenStatement(@NotNull FormCalcParser.ThenStatementContext ctx) { 
		// Opens the block but leaves it open. The following elseif, else or visitIfStatement
		// closes it.
		String js = " {\n";
		for (FormCalcParser.StatementContext statement : ctx.statement()) 
			js += visit(statement);
		return js;
	}

	//ElseIf is not just the if statement; also includes the "then" part
	@Override 
	public String visitElseIfStatement(@NotNull FormCalcParser.ElseIfStatementContext ctx) { 
		// The leading "\n}" closes the block that the previous then part opened.
		String js = "\n} else if ";
		js += visit(ctx.parExpression());
		FormCalcParser.ThenStatementContext then = ctx.thenStatement();
		if (then != null) 
			js += visit(then);
		return js; 
	}

	@Override 
	public String visitElseStatement(@NotNull FormCalcParser.ElseStatementContext ctx) { 
		String js = "\n} else {\n";
		for (FormCalcParser.StatementContext statement : ctx.statement()) 
			js += visit(statement);
		return js;
	}

	@Override 
	public String visitForUpToStatement(@NotNull FormCalcParser.ForUpToStatementContext ctx) { 
		// The init part is either a var declaration or an accessor assignment with its value
		// wrapped in fc2jsHelperFuncValueOf. If neither is present, the init part stays empty.
		String js = "for (";
		
		if (ctx.variableAssign() != null) 
			js += visit(ctx.variableAssign());
		else if (ctx.assign() != null && ctx.assign().accessor() != null) {
			js += visitAccessor(ctx.assign().accessor());
			js += " = ";
			js += "fc2jsHelperFuncValueOf(" + visitExpression(ctx.assign().expression()) + ")";
		}
		
		js += ";";
		
		String varName = null;
		
		// The loop variable name is the raw text of the first declared id or of the assigned
		// accessor. It is reused in the test and the step.
		if (ctx.variableAssign() != null) {
			FormCalcParser.PrimaryContext primaryContext = ctx.variableAssign().variableDeclarator().variableDeclaratorId(0).primary(); 
			if (primaryContext != null)		//FC: for (var recordNum = 0 upto Application.activeDocs.numRecords -1)
				varName = primaryContext.getText();
		} else if (ctx.assign() != null)	//FC: for (recordNum = 0 upto...
			varName = ctx.assign().accessor().getText();
		
		// Index 0 holds the bound and the optional index 1 holds the step.
		List<FormCalcParser.ExpressionContext> expressions = ctx.expression();
		// The bound is inclusive ("<="). The step defaults to 1 when no step expression is given.
		// For example, "i = 0 upto 3" gives "i <= 3; i = i + 1".
		js += " " + varName + " <= " + visit(expressions.get(0));
		js += ";";
		
		// The step is inserted as visited, with no helper wrapping. For example, "step 2" gives "i
		// = i + 2".
		if (expressions.size() > 1)
			js += varName + " = " + varName + " + " + visit(expressions.get(1));	
		else
			js += varName + " = " + varName + " + 1";
		js += ") {\n"; 
		
		// The body is one statement, and when it is absent the braces are left empty.
		if (ctx.statement() != null)
			js += visit(ctx.statement());
		
		js += "}\n"; 
		return js;
	}

	@Override 
	public String visitForDownToStatement(@NotNull FormCalcParser.ForDownToStatementContext ctx) { 
		// Same steps as visitForUpToStatement, but the test is ">=" and the step is subtracted.
		String js = "for (";
		if (ctx.variableAssign() != null) 
			js += visit(ctx.variableAssign());
		else if (ctx.assign() != null && ctx.assign().accessor() != null) {
			js += visitAccessor(ctx.assign().accessor());
			js += " = ";
			js += "fc2jsHelperFuncValueOf(" + visitExpression(ctx.assign().expression()) + ")";
		}
		js += ";";
		String varName = null;	//Name of variable declared in "for"
		if (ctx.variableAssign() != null) {
			FormCalcParser.PrimaryContext primaryContext = ctx.variableAssign().variableDeclarator().variableDeclaratorId(0).primary(); 
			if (primaryContext != null)
				varName = primaryContext.getText();
		} else if (ctx.assign() != null)
			varName = ctx.assign().accessor().getText();
		List<FormCalcParser.ExpressionContext> expressions = ctx.expression();
		// Mirrors the upto case with an inclusive ">=" and the step subtracted.
		js += " " + varName + " >= " + visit(expressions.get(0));
		js += ";";
		if (expressions.size() > 1) 
			js += varName + " = " + varName + " - " + visit(expressions.get(1));
		else 
			js += varName + " = " + varName + " - 1";
		js += ") {\n"; 
		if (ctx.statement() != null)
			js += visit(ctx.statement());
		js += "}\n"; 
		return js;
	}

	@Override 
	public String visitWhileStatement(@NotNull FormCalcParser.WhileStatementContext ctx) {
		// The parenthesized condition supplies its own parentheses, so only the braces are added
		// here.
		return "while " + visit(ctx.parExpression()) + " {\n" + visit(ctx.statement()) + "}\n"; 
	}
	
	@Override 
	public String visitStatementExpression(@NotNull FormCalcParser.StatementExpressionContext ctx) { 
		// Every expression statement ends with ";\n". The if and loop builders depend on this so
		// that statements stay apart.
		return super.visitStatementExpression(ctx) + ";\n"; 
	}
	
	@Override 
	public String visitExpression(@NotNull FormCalcParser.ExpressionContext ctx) {		//Used for numeric expressions
		// Both operands are forced to numbers before the JavaScript operator applies. For example,
		// "a + b" becomes "fc2jsHelperFuncNumericValueOf(a) + fc2jsHelperFuncNumericValueOf(b)".
		if (ctx.numericOperators() != null)
			return "fc2jsHelperFuncNumericValueOf(" + visit(ctx.expression().get(0)) + ") " + visit(ctx.numericOperators()) + " fc2jsHelperFuncNumericValueOf(" + visit(ctx.expression().get(1)) + ")";
		else
			return super.visitExpression(ctx);
	}
	
	@Override 
	public String visitWildcardExpression(@NotNull FormCalcParser.WildcardExpressionContext ctx) {	//Used for accessing groups
		// The wildcard path becomes a quoted string expression, and resolveNodes then looks up the
		// matching nodes.
		return "resolveNodes(" + wrapAccessor(super.visitWildcardExpression(ctx)) + ")";
	}
	
	@Override 
	public String visitVariableDeclarator(@NotNull FormCalcParser.VariableDeclaratorContext ctx) { 
		// Several ids are joined as "var a, b", because the prefix changes to ", " after the first
		// id.
		String js = "";
		String prefix = "var ";
		for (FormCalcParser.VariableDeclaratorIdContext variableDeclaratorIdContext : ctx.variableDeclaratorId()) {
			js += prefix + visit(variableDeclaratorIdContext.primary());
			prefix = ", ";
		}
		return js; 
	}
	
	@Override 
	public String visitVariableInitializer(@NotNull FormCalcParser.VariableInitializerContext ctx) { 
		// An initializing expression is wrapped in fc2jsHelperFuncValueOf so the declared variable
		// holds a value.
		if (ctx.expression() != null)
			return "fc2jsHelperFuncValueOf(" + visit(ctx.expression()) + ")";
		return super.visitVariableInitializer(ctx); 
	}
	
	@Override 
	public String visitFuncCallExpression(@NotNull FormCalcParser.FuncCallExpressionContext ctx) { 
		// The name is the text between the last '.' before the first '(' and that '('. For
		// example, "$.Foo.Sum(a, b)" gives "sum". A mapped call keeps the "$.Foo." prefix and the
		// argument text but takes the new name.
		String funcCallExp = super.visitFuncCallExpression(ctx);
		int endIndex = funcCallExp.indexOf("(");
		int startIndex = funcCallExp.lastIndexOf('.', endIndex);	//Search '.' from end index to beginning of the string
		if (startIndex == -1)
			startIndex = 0;
		else
			++startIndex;
			
		String funcName = funcCallExp.substring(startIndex, endIndex);
		funcName = funcName.toLowerCase();

		if (JsXfa.formCalcFunc.containsKey(funcName)) {
			String mappedFunctionName = JsXfa.formCalcFunc.get(funcName);	//take function name that substitute name (from FormCalc to JavaScript) 
			// For exists, the argument becomes a quoted path through wrapAccessor instead of being
			// evaluated.
			if ("exists".equals(funcName))
				return funcCallExp.substring(0, startIndex) + mappedFunctionName + "("
						+ wrapAccessor(funcCallExp.substring(endIndex + 1,
						funcCallExp.length() - 1)) + ")";
			else
				return funcCallExp.substring(0, startIndex) + mappedFunctionName + "("
						+ funcCallExp.substring(endIndex + 1,
						funcCallExp.length() - 1) + ")";
		} else
			return funcCallExp;
	}
	
	@Override 
	public String visitParExpression(@NotNull FormCalcParser.ParExpressionContext ctx) {
		return super.visitParExpression(ctx);
	}
	
	/** Terminal nodes are copied as their text. */
	@Override 
	public String visitTerminal(@NotNull TerminalNode node) { 
		return node.getText(); 
	}
	
	@Override
	protected String aggregateResult(final String aggregate, final String nextResult) {
		// The aggregate starts out null (ANTLR's defaultResult), so the first child's text is used
		// as it is and each later child is appended.
		return aggregate != null ? aggregate + nextResult : nextResult;
	}
	
	@Override 
	public String visitOrOperators(@NotNull FormCalcParser.OrOperatorsContext ctx) {
		return "||"; 
	}

	@Override 
	public String visitAndOperators(@NotNull FormCalcParser.AndOperatorsContext ctx) { 
		return "&&"; 
	}
	
	@Override 
	public String visitEqualityOperators(@NotNull FormCalcParser.EqualityOperatorsContext ctx) {
		String operator = super.visitEqualityOperators(ctx); 
		// The replacement works on the operator text itself, so "<>", "ne" and "eq" become
		// JavaScript, and "==" passes through unchanged.
		return operator.replace("<>", "!=").replace("ne", "!=").replace("eq", "==");
	}

	@Override 
	public String visitRelationalOperators(@NotNull FormCalcParser.RelationalOperatorsContext ctx)  {
		String operator = super.visitRelationalOperators(ctx); 
		// The keyword forms become symbols, and symbolic operators pass through unchanged.
		return operator.replace("le", "<=").replace("ge", ">=").replace("lt", "<").replace("gt", ">");
	}	
	
	@Override
	public String visitAssign(@NotNull FormCalcParser.AssignContext ctx) {
		String left = null;
		if (ctx.accessor() != null) 
			left = visit(ctx.accessor());
		else
			left = visit(ctx.funcCallExpression());

		String right = visit(ctx.expression());

		// FormCalc "this" is written as "$".
		if ("this".equals(left)) left = "$";

		// The random suffix gives names such as fc2jsTempVar4821. For example, "a = 1" emits the
		// undefined check into the temporary and then either sets its rawValue or assigns a. No
		// semicolon is added here, because visitStatementExpression adds it.
		String tempVarName = "fc2jsTempVar" + Math.round(Math.random() * 100000d);
		/*
		 * If the target is a node reference, the value is put into its rawValue;
		 * otherwise the target itself is assigned.
		 */
		return String.format("var %s = typeof(%s) == \"undefined\" ? null : %s; ", tempVarName, left, left) //Check for undefined
				+ String.format("fc2jsHelperFuncIsRef(%s) ? %s.rawValue = fc2jsHelperFuncValueOf(%s) : %s = fc2jsHelperFuncValueOf(%s)", 
						tempVarName, tempVarName, right, left, right);
	}
	
	@Override
	public String visitNullEqualityExpression(@NotNull FormCalcParser.NullEqualityExpressionContext ctx) {
		String value;
		if (ctx.accessor() != null) 
			value = visit(ctx.accessor());
		else 
			value = visit(ctx.funcCallExpression());
		// For example, "a eq null" becomes "fc2jsHelperFuncValueOf(a) == null".
		return "fc2jsHelperFuncValueOf(" + value + ") " + visit(ctx.equalityOperators()) + " null";
	}

	/**
	 * Convert accessor from separate [] e.g. "Application[Application.numPages]" -> "Application[" + Application.numPages + "]"
	 * Implicit indexing "#" is not supported.
	 * @param fcAccessor original FormCalc accessor
	 * @return Converted JavaScriptAccessor
	 */
	public static String wrapAccessor(String fcAccessor) {
		// A string that is already quoted is returned unchanged.
		if (fcAccessor.startsWith("\""))
			return fcAccessor;
		String jsAccessor = "";
		// The split is on '[', ']' and '|', and the parts then alternate between name and index.
		// For example, "Page1[0].Field" yields the JavaScript expression "Page1[" + 0 + "].Field",
		// while an index of "*" stays literal as "[*]".
		String[] accessorItemsOrIndexes = fcAccessor.split("[\\[|\\]]");
		boolean isIndex = false;
		jsAccessor = "\"";
		for (String accessorItemOrIndex : accessorItemsOrIndexes) {
			if (isIndex) {
				if ("*".equals(accessorItemOrIndex)) 
					jsAccessor += "[*]";
				else
					jsAccessor += "[\" + " + accessorItemOrIndex + " + \"]";
				isIndex = false;
			} else {
				jsAccessor += accessorItemOrIndex;
				isIndex = true;
			}
		}
		return jsAccessor + "\"";
	}
	
	/**
	 * Converts the FormCalc into JavaScript.
	 * 
	 * @param formCalcScript that's FormCalc.
	 * @return JavaScript equivalent of FormCalc.
	 */
	public static String convert(String formCalcScript) {
		
		// The script is read through XFAFormCalcInputStream, and compilationUnit is the root rule.
		// No error listener is set, so ANTLR's default reporting and recovery apply.
		FormCalcLexer lexer = new FormCalcLexer(new XFAFormCalcInputStream(formCalcScript));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		FormCalcParser parser = new FormCalcParser(tokens);
		ParseTree tree = parser.compilationUnit();
		FormCalc2JavaScriptConverter converter = new FormCalc2JavaScriptConverter();
		
		return converter.visit(tree);
	}
}
