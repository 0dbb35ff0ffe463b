/*
 * Splits an expression string into tokens by running a fixed chain of handlers over and over, then
 * passes the collected tokens to another parser, which builds the tree that is later evaluated
 * against JSON data. The static chain is built once and shared by every instance. At the current
 * position each handler either consumes characters and pushes a token onto the stack, or passes
 * the position on to the next handler. Parsing runs in the constructor, so any failure surfaces
 * when the instance is created, wrapped in ExpressionException.
 */
package app.expr.engine.core.parser;

import app.expr.engine.core.ExpressionException;
import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.engine.core.parser.rule.Rule;
import app.expr.engine.core.parser.rule.handlers.BaseRule;
import app.expr.engine.core.parser.rule.handlers.CloseParenHandler;
import app.expr.engine.core.parser.rule.handlers.CommaRule;
import app.expr.engine.core.parser.rule.handlers.FunctionRule;
import app.expr.engine.core.parser.rule.handlers.NumberRule;
import app.expr.engine.core.parser.rule.handlers.OpenParenHandler;
import app.expr.engine.core.parser.rule.handlers.OperatorRule;
import app.expr.engine.core.parser.rule.handlers.PathRule;
import app.expr.engine.core.parser.rule.handlers.StringLiteralRule;
import app.expr.engine.core.parser.rule.handlers.WhitespaceRule;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {

    private static final Rule ROOT_RULE;

    static {
        final BaseRule[] baseRules = {
                new WhitespaceRule(),
                new OpenParenHandler(),
                new CloseParenHandler(),
                new StringLiteralRule(),
                new FunctionRule(),
                new CommaRule(),
                new NumberRule(),
                new PathRule(),
                new OperatorRule(),
        };

        // Chain the rules so that each one falls through to the next, ending in a rule that matches nothing
        Rule root = new NoMatchRule();
        // The chain is built back to front so that the first array entry ends up outermost:
        // whitespace is tried first and the operator rule last, before NoMatchRule.
        for (int i = baseRules.length - 1; i >= 0; --i) {
            root = new ChainedRule(baseRules[i], root);
        }
        ROOT_RULE = root;
    }

    private String expression;
    private final Rule rule;
    private Deque<ExprNode> stack = new LinkedList<>();
    private ExprNode root;

    private ExpressionParser(String expression, Rule rule) {
        this.rule = rule;
        this.expression = expression;

        try {
            buildTree();
        } catch (Exception e) {
            throw new ExpressionException(expression, e);
        }
    }

    public static ExpressionParser parse(String expression) {
        return new ExpressionParser(expression, ROOT_RULE);
    }

    private void buildTree() {
        final int length = expression.length();
        int pos = 0;
        while (pos < length) {
            final int advanced = rule.match(expression, pos, stack);
            // A returned position equal to the start means no handler consumed anything, and
            // without this check the loop would never end.
            if (advanced == pos) {
                throw new IllegalArgumentException("Unrecognized expression, unrecognized characters encountered during parsing:"
                        + expression.substring(0, pos));
            }

            pos = advanced;
        }
        // The deque is used as a stack, so tokens come off newest first, and inserting each one at
        // index 0 restores source order: for example, tokens a, +, b come off as b, +, a and end
        // up as a, +, b.
        List<ExprNode> stackCollection = new ArrayList<>();
        while (true) {
            final ExprNode node = stack.pollFirst();
            if (node == null) {
                break;
            }
            stackCollection.add(0, node);
        }
        root = app.expr.parser.ExpressionParser.parse(stackCollection, expression, pos);
        stack = null;
    }

    public <T> T evaluate(JSONObject data) {
        Map<String, JSONObject> ctx = new HashMap<>();
        ctx.put("default_key", data);
        return evaluate(ctx);
    }

    public <T> T evaluate(Map<String, JSONObject> contextMap) {
        return (T) root.evaluate(contextMap);
    }


}
