/*
 * Reads a numeric literal, optionally signed with a leading minus and with at most one decimal
 * point, and pushes it as a number token holding the raw text.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.nodes.NumberNode;
import app.expr.engine.core.parser.util.CharUtils;
import app.sdk.rules.expr.engine.types.CallKind;
import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.types.Symbol;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public class NumberRule extends BaseRule {

    /**
     * The most recent token decides whether a minus is a sign: it is one only at the start, or
     * after an operator, a reserved symbol or a method-kind token.
     */
    private boolean isNumberStart(String expression, int currentPos, Deque<ExprNode> nodeQueue) {

        if ('-' == charAt(currentPos, expression)) {

            //prevNode为-号前一个node
            ExprNode prevNode = nodeQueue.peek();

            if (prevNode != null && !OperatorTable.isOperator(prevNode.kind())
                    && !Symbol.isReserved(prevNode.kind()) && prevNode.kind() != CallKind.METHOD) {
                // After any other token the minus is treated as subtraction and left for
                // OperatorRule.
                return false;
            }
            // A sign must be followed directly by a digit, so -x or - 1 fail here instead of
            // reaching OperatorRule.
            if (!CharUtils.isDigit(charAt(currentPos + 1, expression))) {
                throw new IllegalArgumentException("Unrecognized - symbol, not a negative number or operator, problem range:" + expression.substring(0, currentPos));
            }
            return true;
        }
        return CharUtils.isDigit(charAt(currentPos, expression));
    }

    @Override
    public int match(String expression, int startPosition, Deque<ExprNode> nodes, Rule next) {
        //判断startPosition为数字起点
        if (!isNumberStart(expression, startPosition, nodes)) {
            return next.match(expression, startPosition, nodes);
        }
        int newStart = startPosition;

        if (charAt(startPosition, expression) == '-') {
            newStart = startPosition + 1;
        }
        int nextPos = newStart;

        int pointCount = 0;
        while (true) {
            final char c = charAt(nextPos, expression);
            // The first dot is accepted and pointCount then blocks a second: 1.2.3 reads 1.2 and
            // throws at the second dot, while a trailing dot as in 5. stays in the literal.
            if (CharUtils.isDigit(c) || pointCount == 0 && c == '.') {
                ++nextPos;
                if (c == '.') {
                    pointCount = 1;
                }
            } else if (c == '.') {
                throw new IllegalArgumentException("Illegal negative number format, problem interval:" + expression.substring(startPosition, nextPos));
            } else {
                break;
            }
        }

        // The literal starts at startPosition, so it keeps the minus sign: -3.5 yields the text
        // -3.5.
        String literal = expression.substring(startPosition, nextPos);
        nodes.push(new NumberNode(literal));
        return nextPos;
    }
}
