/*
 * Emits an operator token and prefers a two-character operator over a single one; it only handles
 * characters that CharUtils reports as operator characters.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.nodes.OperatorNode;
import app.expr.engine.core.parser.util.CharUtils;
import app.sdk.rules.expr.engine.types.OperatorTable;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public class OperatorRule extends BaseRule {

    @Override
    public int match(final String expr, final int pos, final Deque<ExprNode> stack, final Rule next) {
        if (!CharUtils.isOperator(charAt(pos, expr))) {
            return next.match(expr, pos, stack);
        }
        // At the last character the pair includes the past-end marker from charAt, so no bounds
        // check is needed.
        String try2CharsOperator = new String(new char[]{charAt(pos, expr), charAt(pos + 1, expr)});
        // Trying the pair first keeps a two-character operator from being split into two single
        // tokens.
        if (OperatorTable.find(try2CharsOperator) != null) {
            final OperatorTable sym = OperatorTable.find(try2CharsOperator);
            stack.push(new OperatorNode(sym));
            return pos + 2;
        }
        String singleCharOperator = String.valueOf(charAt(pos, expr));
        if (OperatorTable.find(singleCharOperator) != null) {
            final OperatorTable sym = OperatorTable.find(singleCharOperator);
            stack.push(new OperatorNode(sym));
            return pos + 1;
        }
        // The character looked like an operator but neither lookup found it, so parsing fails here
        // rather than falling through to the next rule.
        throw new IllegalArgumentException("Unrecognized:" + singleCharOperator + "examine:" + expr.substring(0, pos));
    }
}
