/*
 * Parser rule for '(': any other character is passed to the next rule. Otherwise a LEFT_PAREN
 * marker is pushed for CloseParenHandler to pop back to, and the offset advances one.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.expr.engine.core.parser.rule.Rule;
import app.sdk.rules.expr.engine.types.Symbol;
import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.nodes.ParenToken;

import java.util.Deque;

public class OpenParenHandler extends BaseRule {

    @Override
    public int match(String input, int offset, Deque<ExprNode> workspace, Rule handleNext) {
    	char ch = charAt(offset, input);

        if ('(' != ch) {
            return handleNext.match(input, offset, workspace);
        }

        workspace.push(new ParenToken(Symbol.LEFT_PAREN));
        offset += 1;

        return offset;
    }
}
