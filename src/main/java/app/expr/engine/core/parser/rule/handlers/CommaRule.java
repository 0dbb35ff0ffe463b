/*
 * Turns a single comma into a comma token and advances by one character; any other character goes
 * unchanged to the next rule.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.nodes.ParenToken;
import app.sdk.rules.expr.engine.types.Symbol;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

/**
 * 逗号处理Rule
 *
 */
public class CommaRule extends BaseRule {

    @Override
    public int match(String expr, int pos, Deque<ExprNode> stack, Rule next) {
        if (',' != charAt(pos, expr)) {
            return next.match(expr, pos, stack);
        }
        stack.push(new ParenToken(Symbol.COMMA));
        return pos + 1;
    }
}
