/*
 * Reads a name or path that starts with a letter and may go on with letters, digits, dots,
 * brackets, underscores and hyphens. It pushes a keyword token when Keywords finds the text and an
 * identifier token otherwise.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.nodes.IdentifierToken;
import app.sdk.rules.expr.engine.ast.nodes.KeywordNode;
import app.expr.engine.core.parser.util.CharUtils;
import app.expr.engine.core.parser.symbol.Keywords;
import app.expr.engine.core.parser.rule.Rule;

import java.util.Deque;

public class PathRule extends BaseRule {

    private int readPath(String expr, int pos, Deque<ExprNode> stack) {
        int offset = 0;
        while (true) {
            int nextPos = offset + pos;
            final char c = charAt(nextPos, expr);
            // Hyphens count as path characters, so a-b written without spaces reads as one path,
            // not as a subtraction.
            if (!CharUtils.isLetter(c) && !CharUtils.isDigit(c) && '.' != c && '[' != c && ']' != c && '_' != c && '-' != c) {
                break;
            }
            ++offset;
        }
        int last = pos + offset;
        String path = expr.substring(pos, last);
        if (Keywords.find(path) != null) {
            stack.push(new KeywordNode(path));
        } else {
            stack.push(new IdentifierToken(path));
        }
        return last;
    }

    @Override
    public int match(String expr, int pos, Deque<ExprNode> stack, Rule next) {
        // Only a letter may start a path; a digit or underscore at this position goes to the next
        // rule.
        if (!CharUtils.isLetter(charAt(pos, expr))) {
            return next.match(expr, pos, stack);
        }
        return readPath(expr, pos, stack);

    }
}
