/*
 * Ends the rule chain by returning the position unchanged, which the parser loop treats as no
 * match.
 */
package app.expr.engine.core.parser;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

final class NoMatchRule implements Rule {

    @Override
    public int match(String expression, int pos, Deque<ExprNode> nodes) {
        return pos;
    }
}
