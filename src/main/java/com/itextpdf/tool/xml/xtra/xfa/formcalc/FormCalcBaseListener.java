package com.itextpdf.tool.xml.xtra.xfa.formcalc;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link FormCalcListener},
 * which can be extended to create a listener which only needs to handle a subset
 * of the available methods.
 */
public class FormCalcBaseListener implements FormCalcListener {
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterCompilationUnit(FormCalcParser.CompilationUnitContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitCompilationUnit(FormCalcParser.CompilationUnitContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterVariableAssign(FormCalcParser.VariableAssignContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitVariableAssign(FormCalcParser.VariableAssignContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterVariableDeclarator(FormCalcParser.VariableDeclaratorContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitVariableDeclarator(FormCalcParser.VariableDeclaratorContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterVariableDeclaratorId(FormCalcParser.VariableDeclaratorIdContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitVariableDeclaratorId(FormCalcParser.VariableDeclaratorIdContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterVariableInitializer(FormCalcParser.VariableInitializerContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitVariableInitializer(FormCalcParser.VariableInitializerContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterArrayInitializer(FormCalcParser.ArrayInitializerContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitArrayInitializer(FormCalcParser.ArrayInitializerContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterType(FormCalcParser.TypeContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitType(FormCalcParser.TypeContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterPrimitiveType(FormCalcParser.PrimitiveTypeContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitPrimitiveType(FormCalcParser.PrimitiveTypeContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterVariableModifier(FormCalcParser.VariableModifierContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitVariableModifier(FormCalcParser.VariableModifierContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterQualifiedNameList(FormCalcParser.QualifiedNameListContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitQualifiedNameList(FormCalcParser.QualifiedNameListContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterMethodBody(FormCalcParser.MethodBodyContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitMethodBody(FormCalcParser.MethodBodyContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterQualifiedName(FormCalcParser.QualifiedNameContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitQualifiedName(FormCalcParser.QualifiedNameContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterLiteral(FormCalcParser.LiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitLiteral(FormCalcParser.LiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterIntegerLiteral(FormCalcParser.IntegerLiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitIntegerLiteral(FormCalcParser.IntegerLiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterBooleanLiteral(FormCalcParser.BooleanLiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitBooleanLiteral(FormCalcParser.BooleanLiteralContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterBlock(FormCalcParser.BlockContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitBlock(FormCalcParser.BlockContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterBlockStatement(FormCalcParser.BlockStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitBlockStatement(FormCalcParser.BlockStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterIfStatement(FormCalcParser.IfStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitIfStatement(FormCalcParser.IfStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterThenStatement(FormCalcParser.ThenStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitThenStatement(FormCalcParser.ThenStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterElseIfStatement(FormCalcParser.ElseIfStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitElseIfStatement(FormCalcParser.ElseIfStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterElseStatement(FormCalcParser.ElseStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitElseStatement(FormCalcParser.ElseStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterForUpToStatement(FormCalcParser.ForUpToStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitForUpToStatement(FormCalcParser.ForUpToStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterForDownToStatement(FormCalcParser.ForDownToStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitForDownToStatement(FormCalcParser.ForDownToStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterWhileStatement(FormCalcParser.WhileStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitWhileStatement(FormCalcParser.WhileStatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterStatement(FormCalcParser.StatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitStatement(FormCalcParser.StatementContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterParExpression(FormCalcParser.ParExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitParExpression(FormCalcParser.ParExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterExpressionList(FormCalcParser.ExpressionListContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitExpressionList(FormCalcParser.ExpressionListContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterStatementExpression(FormCalcParser.StatementExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitStatementExpression(FormCalcParser.StatementExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterAccessor(FormCalcParser.AccessorContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitAccessor(FormCalcParser.AccessorContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterFuncCallExpression(FormCalcParser.FuncCallExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitFuncCallExpression(FormCalcParser.FuncCallExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterWildcardExpression(FormCalcParser.WildcardExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitWildcardExpression(FormCalcParser.WildcardExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterAssign(FormCalcParser.AssignContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitAssign(FormCalcParser.AssignContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterNullEqualityExpression(FormCalcParser.NullEqualityExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitNullEqualityExpression(FormCalcParser.NullEqualityExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterExpression(FormCalcParser.ExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitExpression(FormCalcParser.ExpressionContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterPrimary(FormCalcParser.PrimaryContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitPrimary(FormCalcParser.PrimaryContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterOrOperators(FormCalcParser.OrOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitOrOperators(FormCalcParser.OrOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterAndOperators(FormCalcParser.AndOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitAndOperators(FormCalcParser.AndOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterEqualityOperators(FormCalcParser.EqualityOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitEqualityOperators(FormCalcParser.EqualityOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterRelationalOperators(FormCalcParser.RelationalOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitRelationalOperators(FormCalcParser.RelationalOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterNumericOperators(FormCalcParser.NumericOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitNumericOperators(FormCalcParser.NumericOperatorsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterArguments(FormCalcParser.ArgumentsContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitArguments(FormCalcParser.ArgumentsContext ctx) { }

	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	/**
	 * {@inheritDoc}
	 * 
	 * <p>The default implementation does nothing.</p>
	 */
	@Override public void visitErrorNode(ErrorNode node) { }
}
