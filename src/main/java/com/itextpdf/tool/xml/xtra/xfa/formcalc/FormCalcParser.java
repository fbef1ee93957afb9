package com.itextpdf.tool.xml.xtra.xfa.formcalc;

public class FormCalcParser extends org.antlr.v4.runtime.Parser {
    public FormCalcParser(org.antlr.v4.runtime.TokenStream p0) {
        super(p0);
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
    public  String[] getTokenNames() {
        throw new UnsupportedOperationException();
    }
    public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.CompilationUnitContext compilationUnit() {
        throw new UnsupportedOperationException();
    }

    public static class AccessorContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class AndOperatorsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ArgumentsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ArrayInitializerContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class AssignContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.AccessorContext accessor() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.FuncCallExpressionContext funcCallExpression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ExpressionContext expression() {
        throw new UnsupportedOperationException();
    }
    }

    public static class BlockContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class BlockStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class BooleanLiteralContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class CompilationUnitContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ElseIfStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ParExpressionContext parExpression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ThenStatementContext thenStatement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class ElseStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.StatementContext> statement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class EqualityOperatorsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.NumericOperatorsContext numericOperators() {
        throw new UnsupportedOperationException();
    }
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ExpressionContext> expression() {
        throw new UnsupportedOperationException();
    }
    }

    public static class ExpressionListContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ForDownToStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.VariableAssignContext variableAssign() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.AssignContext assign() {
        throw new UnsupportedOperationException();
    }
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ExpressionContext> expression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.StatementContext statement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class ForUpToStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.VariableAssignContext variableAssign() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.AssignContext assign() {
        throw new UnsupportedOperationException();
    }
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ExpressionContext> expression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.StatementContext statement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class FuncCallExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class IfStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ParExpressionContext parExpression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ThenStatementContext thenStatement() {
        throw new UnsupportedOperationException();
    }
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ElseIfStatementContext> elseIfStatement() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ElseStatementContext elseStatement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class IntegerLiteralContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class LiteralContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class MethodBodyContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class NullEqualityExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.AccessorContext accessor() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.FuncCallExpressionContext funcCallExpression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.EqualityOperatorsContext equalityOperators() {
        throw new UnsupportedOperationException();
    }
    }

    public static class NumericOperatorsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class OrOperatorsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ParExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class PrimaryContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class PrimitiveTypeContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class QualifiedNameContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class QualifiedNameListContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class RelationalOperatorsContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class StatementContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class StatementExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class ThenStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.StatementContext> statement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class TypeContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class VariableAssignContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.VariableDeclaratorContext variableDeclarator() {
        throw new UnsupportedOperationException();
    }
    }

    public static class VariableDeclaratorContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  java.util.List<com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.VariableDeclaratorIdContext> variableDeclaratorId() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.VariableDeclaratorIdContext variableDeclaratorId(int p0) {
        throw new UnsupportedOperationException();
    }
    }

    public static class VariableDeclaratorIdContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.PrimaryContext primary() {
        throw new UnsupportedOperationException();
    }
    }

    public static class VariableInitializerContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ExpressionContext expression() {
        throw new UnsupportedOperationException();
    }
    }

    public static class VariableModifierContext extends org.antlr.v4.runtime.ParserRuleContext {
    }

    public static class WhileStatementContext extends org.antlr.v4.runtime.ParserRuleContext {
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.ParExpressionContext parExpression() {
        throw new UnsupportedOperationException();
    }
        public  com.itextpdf.tool.xml.xtra.xfa.formcalc.FormCalcParser.StatementContext statement() {
        throw new UnsupportedOperationException();
    }
    }

    public static class WildcardExpressionContext extends org.antlr.v4.runtime.ParserRuleContext {
    }
}
