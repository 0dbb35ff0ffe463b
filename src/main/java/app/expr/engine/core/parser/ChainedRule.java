/*
 * Binds one handler to the rule after it so that the pair acts as a plain Rule, and each match
 * call passes that next rule along as the handler's fallback.
 */
package app.expr.engine.core.parser;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;
import app.expr.engine.core.parser.rule.handlers.BaseRule;

import java.util.Deque;

final class ChainedRule implements Rule {
    final BaseRule rule;
    final Rule next;

    ChainedRule(BaseRule rule, Rule next) {
        this.rule = rule;
        this.next = next;
    }

    @Override
    public int match(String expression, int pos, Deque<ExprNode> nodes) {
        return rule.match(expression, pos, nodes, next);
    }
}
