/*
 * Recognizes the start of a function call: a run of letters and digits followed directly by an
 * opening parenthesis, which is consumed along with the name.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.ast.nodes.FunctionCall;
import app.expr.engine.core.parser.util.CharUtils;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public class FunctionRule extends BaseRule {

    @Override
    public int match(String expr, int pos, Deque<ExprNode> stack, Rule next) {
        int nextPos = pos;
        while (true) {
            final char c = charAt(nextPos, expr);
            if (!CharUtils.isLetter(c) && !CharUtils.isDigit(c)) {
                break;
            }
            ++nextPos;
        }
        if ('(' != charAt(nextPos, expr)) {
            // The original pos is passed on rather than nextPos, so a plain name such as abc with
            // no parenthesis after it is left whole for the later rules.
            return next.match(expr, pos, stack);
        }
        String funcName = expr.substring(pos, nextPos);
        stack.push(new FunctionCall(funcName));
        // For example, max(1,2) at position 0 pushes max and returns 4, just past the parenthesis.
        return nextPos + 1;
    }
}
