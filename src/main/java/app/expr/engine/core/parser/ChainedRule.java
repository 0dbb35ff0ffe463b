package app.expr.engine.core.parser;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;
import app.expr.engine.core.parser.rule.handlers.BaseRule;

import java.util.Deque;

final class ChainedRule implements Rule {
    final BaseRule rule;
    final Rule next;

    ChainedRule(BaseRule curr, Rule n) {
        rule = curr;
        next = n;
    }

    @Override
    public int match(String s, int pos, Deque<ExprNode> deque) {
        return rule.match(s, pos, deque, next);
    }
}
