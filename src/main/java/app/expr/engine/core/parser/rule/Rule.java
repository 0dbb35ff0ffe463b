/*
 * Contract for one tokenizing step: it returns the position after what it consumed and pushes any
 * tokens onto nodes.
 */
package app.expr.engine.core.parser.rule;

import app.sdk.rules.expr.engine.ast.ExprNode;

import java.util.Deque;

public interface Rule {


    /**
     * 规则校验
     */
    int match(String expression, int startPosition, Deque<ExprNode> nodes);
}
