/*
 * Skips any whitespace and always hands the new position to the next rule, so whitespace never
 * produces a token and is consumed before any other handler runs.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

/**
 * 跳过空字符串处理
 *
 */
public class WhitespaceRule extends BaseRule {

    @Override
    public int match(String expression, int startPosition, Deque<ExprNode> nodes, Rule next) {
        int nextPosition = skipWhitespace(startPosition, expression);
        return next.match(expression, nextPosition, nodes);

    }
}
