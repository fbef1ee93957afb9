package com.itextpdf.tool.xml.xtra.xfa.formcalc;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced by {@link FormCalcParser}.
 * 
 * @param <T> The return type of the visit operation. Use {@link Void} for operations with no return type.
 */
public interface FormCalcVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#compilationUnit}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCompilationUnit(FormCalcParser.CompilationUnitContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#variableAssign}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableAssign(FormCalcParser.VariableAssignContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#variableDeclarator}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableDeclarator(FormCalcParser.VariableDeclaratorContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#variableDeclaratorId}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableDeclaratorId(FormCalcParser.VariableDeclaratorIdContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#variableInitializer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableInitializer(FormCalcParser.VariableInitializerContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#arrayInitializer}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArrayInitializer(FormCalcParser.ArrayInitializerContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#type}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitType(FormCalcParser.TypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#primitiveType}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimitiveType(FormCalcParser.PrimitiveTypeContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#variableModifier}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitVariableModifier(FormCalcParser.VariableModifierContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#qualifiedNameList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedNameList(FormCalcParser.QualifiedNameListContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#methodBody}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitMethodBody(FormCalcParser.MethodBodyContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#qualifiedName}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitQualifiedName(FormCalcParser.QualifiedNameContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#literal}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLiteral(FormCalcParser.LiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#integerLiteral}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIntegerLiteral(FormCalcParser.IntegerLiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#booleanLiteral}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBooleanLiteral(FormCalcParser.BooleanLiteralContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#block}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBlock(FormCalcParser.BlockContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#blockStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBlockStatement(FormCalcParser.BlockStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#ifStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitIfStatement(FormCalcParser.IfStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#thenStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitThenStatement(FormCalcParser.ThenStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#elseIfStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElseIfStatement(FormCalcParser.ElseIfStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#elseStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitElseStatement(FormCalcParser.ElseStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#forUpToStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitForUpToStatement(FormCalcParser.ForUpToStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#forDownToStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitForDownToStatement(FormCalcParser.ForDownToStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#whileStatement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWhileStatement(FormCalcParser.WhileStatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#statement}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStatement(FormCalcParser.StatementContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#parExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitParExpression(FormCalcParser.ParExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#expressionList}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpressionList(FormCalcParser.ExpressionListContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#statementExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitStatementExpression(FormCalcParser.StatementExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#accessor}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAccessor(FormCalcParser.AccessorContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#funcCallExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitFuncCallExpression(FormCalcParser.FuncCallExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#wildcardExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWildcardExpression(FormCalcParser.WildcardExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#assign}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAssign(FormCalcParser.AssignContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#nullEqualityExpression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNullEqualityExpression(FormCalcParser.NullEqualityExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#expression}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitExpression(FormCalcParser.ExpressionContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#primary}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPrimary(FormCalcParser.PrimaryContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#orOperators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitOrOperators(FormCalcParser.OrOperatorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#andOperators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitAndOperators(FormCalcParser.AndOperatorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#equalityOperators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEqualityOperators(FormCalcParser.EqualityOperatorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#relationalOperators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitRelationalOperators(FormCalcParser.RelationalOperatorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#numericOperators}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNumericOperators(FormCalcParser.NumericOperatorsContext ctx);
	/**
	 * Visit a parse tree produced by {@link FormCalcParser#arguments}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitArguments(FormCalcParser.ArgumentsContext ctx);
}
