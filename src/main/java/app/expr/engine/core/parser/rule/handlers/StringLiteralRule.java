/*
 * Reads a single-quoted string with no escape handling: the text runs to the next quote and is
 * pushed without its quotes.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.ast.nodes.StringLiteral;
import app.expr.engine.core.UnterminatedStringException;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public class StringLiteralRule extends BaseRule {

    @Override
    public int match(final String expr, final int pos, final Deque<ExprNode> stack, final Rule next) {
        if ('\'' != charAt(pos, expr)) {
            return next.match(expr, pos, stack);
        }
        int acceptedPos = pos + 1;
        int nextPos = acceptedPos;
        int length = expr.length();
        while (nextPos < length && charAt(nextPos, expr) != '\'') {
            ++nextPos;
        }
        // The loop also stops at the end of input, where charAt returns the past-end marker, and
        // the error then shows the text from the opening quote that the pre-decrement steps back
        // to.
        if (charAt(nextPos, expr) != '\'') {
            throw new UnterminatedStringException("String expression not surrounded by '", expr.substring(--acceptedPos));
        }
        String value = expr.substring(acceptedPos, nextPos);
        stack.push(new StringLiteral(value));
        // For example, 'ab' at position 0 pushes ab and returns 4, just past the closing quote.
        return nextPos + 1;
    }
}
