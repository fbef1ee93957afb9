package com.itextpdf.tool.xml.xtra.xfa.formcalc;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link FormCalcParser}.
 */
public interface FormCalcListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#compilationUnit}.
	 * @param ctx the parse tree
	 */
	void enterCompilationUnit(FormCalcParser.CompilationUnitContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#compilationUnit}.
	 * @param ctx the parse tree
	 */
	void exitCompilationUnit(FormCalcParser.CompilationUnitContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#variableAssign}.
	 * @param ctx the parse tree
	 */
	void enterVariableAssign(FormCalcParser.VariableAssignContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#variableAssign}.
	 * @param ctx the parse tree
	 */
	void exitVariableAssign(FormCalcParser.VariableAssignContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#variableDeclarator}.
	 * @param ctx the parse tree
	 */
	void enterVariableDeclarator(FormCalcParser.VariableDeclaratorContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#variableDeclarator}.
	 * @param ctx the parse tree
	 */
	void exitVariableDeclarator(FormCalcParser.VariableDeclaratorContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 */
	void enterVariableDeclaratorId(FormCalcParser.VariableDeclaratorIdContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 */
	void exitVariableDeclaratorId(FormCalcParser.VariableDeclaratorIdContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#variableInitializer}.
	 * @param ctx the parse tree
	 */
	void enterVariableInitializer(FormCalcParser.VariableInitializerContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#variableInitializer}.
	 * @param ctx the parse tree
	 */
	void exitVariableInitializer(FormCalcParser.VariableInitializerContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#arrayInitializer}.
	 * @param ctx the parse tree
	 */
	void enterArrayInitializer(FormCalcParser.ArrayInitializerContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#arrayInitializer}.
	 * @param ctx the parse tree
	 */
	void exitArrayInitializer(FormCalcParser.ArrayInitializerContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#type}.
	 * @param ctx the parse tree
	 */
	void enterType(FormCalcParser.TypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#type}.
	 * @param ctx the parse tree
	 */
	void exitType(FormCalcParser.TypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#primitiveType}.
	 * @param ctx the parse tree
	 */
	void enterPrimitiveType(FormCalcParser.PrimitiveTypeContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#primitiveType}.
	 * @param ctx the parse tree
	 */
	void exitPrimitiveType(FormCalcParser.PrimitiveTypeContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#variableModifier}.
	 * @param ctx the parse tree
	 */
	void enterVariableModifier(FormCalcParser.VariableModifierContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#variableModifier}.
	 * @param ctx the parse tree
	 */
	void exitVariableModifier(FormCalcParser.VariableModifierContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#qualifiedNameList}.
	 * @param ctx the parse tree
	 */
	void enterQualifiedNameList(FormCalcParser.QualifiedNameListContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#qualifiedNameList}.
	 * @param ctx the parse tree
	 */
	void exitQualifiedNameList(FormCalcParser.QualifiedNameListContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#methodBody}.
	 * @param ctx the parse tree
	 */
	void enterMethodBody(FormCalcParser.MethodBodyContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#methodBody}.
	 * @param ctx the parse tree
	 */
	void exitMethodBody(FormCalcParser.MethodBodyContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#qualifiedName}.
	 * @param ctx the parse tree
	 */
	void enterQualifiedName(FormCalcParser.QualifiedNameContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#qualifiedName}.
	 * @param ctx the parse tree
	 */
	void exitQualifiedName(FormCalcParser.QualifiedNameContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#literal}.
	 * @param ctx the parse tree
	 */
	void enterLiteral(FormCalcParser.LiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#literal}.
	 * @param ctx the parse tree
	 */
	void exitLiteral(FormCalcParser.LiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#integerLiteral}.
	 * @param ctx the parse tree
	 */
	void enterIntegerLiteral(FormCalcParser.IntegerLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#integerLiteral}.
	 * @param ctx the parse tree
	 */
	void exitIntegerLiteral(FormCalcParser.IntegerLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#booleanLiteral}.
	 * @param ctx the parse tree
	 */
	void enterBooleanLiteral(FormCalcParser.BooleanLiteralContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#booleanLiteral}.
	 * @param ctx the parse tree
	 */
	void exitBooleanLiteral(FormCalcParser.BooleanLiteralContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#block}.
	 * @param ctx the parse tree
	 */
	void enterBlock(FormCalcParser.BlockContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#block}.
	 * @param ctx the parse tree
	 */
	void exitBlock(FormCalcParser.BlockContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#blockStatement}.
	 * @param ctx the parse tree
	 */
	void enterBlockStatement(FormCalcParser.BlockStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#blockStatement}.
	 * @param ctx the parse tree
	 */
	void exitBlockStatement(FormCalcParser.BlockStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#ifStatement}.
	 * @param ctx the parse tree
	 */
	void enterIfStatement(FormCalcParser.IfStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#ifStatement}.
	 * @param ctx the parse tree
	 */
	void exitIfStatement(FormCalcParser.IfStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#thenStatement}.
	 * @param ctx the parse tree
	 */
	void enterThenStatement(FormCalcParser.ThenStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#thenStatement}.
	 * @param ctx the parse tree
	 */
	void exitThenStatement(FormCalcParser.ThenStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#elseIfStatement}.
	 * @param ctx the parse tree
	 */
	void enterElseIfStatement(FormCalcParser.ElseIfStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#elseIfStatement}.
	 * @param ctx the parse tree
	 */
	void exitElseIfStatement(FormCalcParser.ElseIfStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#elseStatement}.
	 * @param ctx the parse tree
	 */
	void enterElseStatement(FormCalcParser.ElseStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#elseStatement}.
	 * @param ctx the parse tree
	 */
	void exitElseStatement(FormCalcParser.ElseStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#forUpToStatement}.
	 * @param ctx the parse tree
	 */
	void enterForUpToStatement(FormCalcParser.ForUpToStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#forUpToStatement}.
	 * @param ctx the parse tree
	 */
	void exitForUpToStatement(FormCalcParser.ForUpToStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#forDownToStatement}.
	 * @param ctx the parse tree
	 */
	void enterForDownToStatement(FormCalcParser.ForDownToStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#forDownToStatement}.
	 * @param ctx the parse tree
	 */
	void exitForDownToStatement(FormCalcParser.ForDownToStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#whileStatement}.
	 * @param ctx the parse tree
	 */
	void enterWhileStatement(FormCalcParser.WhileStatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#whileStatement}.
	 * @param ctx the parse tree
	 */
	void exitWhileStatement(FormCalcParser.WhileStatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#statement}.
	 * @param ctx the parse tree
	 */
	void enterStatement(FormCalcParser.StatementContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#statement}.
	 * @param ctx the parse tree
	 */
	void exitStatement(FormCalcParser.StatementContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#parExpression}.
	 * @param ctx the parse tree
	 */
	void enterParExpression(FormCalcParser.ParExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#parExpression}.
	 * @param ctx the parse tree
	 */
	void exitParExpression(FormCalcParser.ParExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#expressionList}.
	 * @param ctx the parse tree
	 */
	void enterExpressionList(FormCalcParser.ExpressionListContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#expressionList}.
	 * @param ctx the parse tree
	 */
	void exitExpressionList(FormCalcParser.ExpressionListContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#statementExpression}.
	 * @param ctx the parse tree
	 */
	void enterStatementExpression(FormCalcParser.StatementExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#statementExpression}.
	 * @param ctx the parse tree
	 */
	void exitStatementExpression(FormCalcParser.StatementExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#accessor}.
	 * @param ctx the parse tree
	 */
	void enterAccessor(FormCalcParser.AccessorContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#accessor}.
	 * @param ctx the parse tree
	 */
	void exitAccessor(FormCalcParser.AccessorContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#funcCallExpression}.
	 * @param ctx the parse tree
	 */
	void enterFuncCallExpression(FormCalcParser.FuncCallExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#funcCallExpression}.
	 * @param ctx the parse tree
	 */
	void exitFuncCallExpression(FormCalcParser.FuncCallExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#wildcardExpression}.
	 * @param ctx the parse tree
	 */
	void enterWildcardExpression(FormCalcParser.WildcardExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#wildcardExpression}.
	 * @param ctx the parse tree
	 */
	void exitWildcardExpression(FormCalcParser.WildcardExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#assign}.
	 * @param ctx the parse tree
	 */
	void enterAssign(FormCalcParser.AssignContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#assign}.
	 * @param ctx the parse tree
	 */
	void exitAssign(FormCalcParser.AssignContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#nullEqualityExpression}.
	 * @param ctx the parse tree
	 */
	void enterNullEqualityExpression(FormCalcParser.NullEqualityExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#nullEqualityExpression}.
	 * @param ctx the parse tree
	 */
	void exitNullEqualityExpression(FormCalcParser.NullEqualityExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#expression}.
	 * @param ctx the parse tree
	 */
	void enterExpression(FormCalcParser.ExpressionContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#expression}.
	 * @param ctx the parse tree
	 */
	void exitExpression(FormCalcParser.ExpressionContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#primary}.
	 * @param ctx the parse tree
	 */
	void enterPrimary(FormCalcParser.PrimaryContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#primary}.
	 * @param ctx the parse tree
	 */
	void exitPrimary(FormCalcParser.PrimaryContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#orOperators}.
	 * @param ctx the parse tree
	 */
	void enterOrOperators(FormCalcParser.OrOperatorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#orOperators}.
	 * @param ctx the parse tree
	 */
	void exitOrOperators(FormCalcParser.OrOperatorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#andOperators}.
	 * @param ctx the parse tree
	 */
	void enterAndOperators(FormCalcParser.AndOperatorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#andOperators}.
	 * @param ctx the parse tree
	 */
	void exitAndOperators(FormCalcParser.AndOperatorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#equalityOperators}.
	 * @param ctx the parse tree
	 */
	void enterEqualityOperators(FormCalcParser.EqualityOperatorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#equalityOperators}.
	 * @param ctx the parse tree
	 */
	void exitEqualityOperators(FormCalcParser.EqualityOperatorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#relationalOperators}.
	 * @param ctx the parse tree
	 */
	void enterRelationalOperators(FormCalcParser.RelationalOperatorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#relationalOperators}.
	 * @param ctx the parse tree
	 */
	void exitRelationalOperators(FormCalcParser.RelationalOperatorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#numericOperators}.
	 * @param ctx the parse tree
	 */
	void enterNumericOperators(FormCalcParser.NumericOperatorsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#numericOperators}.
	 * @param ctx the parse tree
	 */
	void exitNumericOperators(FormCalcParser.NumericOperatorsContext ctx);
	/**
	 * Enter a parse tree produced by {@link FormCalcParser#arguments}.
	 * @param ctx the parse tree
	 */
	void enterArguments(FormCalcParser.ArgumentsContext ctx);
	/**
	 * Exit a parse tree produced by {@link FormCalcParser#arguments}.
	 * @param ctx the parse tree
	 */
	void exitArguments(FormCalcParser.ArgumentsContext ctx);
}
