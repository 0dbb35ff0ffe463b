/*
 * Base for the tokenizing handlers, with helpers that read characters without bounds errors; each
 * subclass either consumes input or calls the supplied next rule.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.expr.engine.core.parser.util.CharUtils;
import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public abstract class BaseRule {

    protected int skipWhitespace(int pos, final String expr) {
        while (CharUtils.isWhitespace(charAt(pos, expr))) {
            ++pos;
        }
        return pos;
    }

    protected char charAt(final int pos, final String expr) {
        // Returning a marker here instead of throwing lets scanning loops test a character past
        // the end without their own length checks.
        if (pos >= expr.length()) {
            // marker for positions past the end of the input
            return '\u001a';
        }
        return expr.charAt(pos);
    }

    /**
     * Returns the index just past a run of letters and digits that starts at pos, or pos itself
     * when the first character is neither.
     */
    protected int getIdentifier(final int pos, final String expr) {
        int offset = 0;
        while (true) {
            final int nextPos = offset + pos;
            final char c = charAt(nextPos, expr);
            if (!CharUtils.isLetter(c) && !CharUtils.isDigit(c)) {
                break;
            }
            ++offset;
        }
        return pos + offset;
    }

    public abstract int match(String expression, int startPosition, Deque<ExprNode> nodes, Rule next);
}
