/*
 * Parser rule for ')': any other character is passed to the next rule. Otherwise nodes are popped
 * off the workspace until a pending method call or left-paren marker is reached. A method call
 * gets its collected nodes split at commas into arguments and is pushed back. A plain group is
 * parsed into one node and pushed instead.
 */
package app.expr.engine.core.parser.rule.handlers;

import app.expr.engine.core.parser.rule.Rule;
import app.sdk.rules.expr.engine.types.CallKind;
import app.sdk.rules.expr.engine.types.Symbol;
import app.expr.parser.ExpressionParser;
import app.sdk.rules.expr.engine.ast.ExprNode;
import app.expr.ast.nodes.FunctionCall;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CloseParenHandler extends BaseRule {

    @Override
    public int match(String input, int offset, Deque<ExprNode> workspace, Rule handleNext) {
    	char ch = charAt(offset, input);

        if (')' != ch) {
            return handleNext.match(input, offset, workspace);
        }

        // collect the tokens back to the opening paren or function call
        LinkedList<ExprNode> args = new LinkedList<>();
        ExprNode first = null;
        // pollFirst and push both work at the front, so the deque acts as a stack; addFirst
        // restores left-to-right order. The opener that stops the loop is consumed and is not
        // pushed back.
        while(null != (first = workspace.pollFirst())) {
            if(first.kind() == CallKind.METHOD || first.kind() == Symbol.LEFT_PAREN) {
                break;
            }
            args.addFirst(first);
        }

        // Running out of nodes without an opener means an unmatched ')'; the message is the input
        // before it.
        if(first == null) {
            throw new IllegalArgumentException( input.substring(0, offset) );
        }

        if(first.kind() == CallKind.METHOD) {

            FunctionCall function = (FunctionCall) first;
            List<ExprNode> results = new LinkedList<>();
            LinkedList<ExprNode> expr = new LinkedList<>();
            // split the collected tokens into arguments at each comma
            Iterator<ExprNode> iter = args.iterator();
            while(iter.hasNext()) {
                ExprNode node = iter.next();
                if(node.kind() == Symbol.COMMA) {
                    results.add( ExpressionParser.parse(expr, input, offset) );
                    expr.clear();
                }else {
                    expr.addLast(node);
                }
            }

            // Only a non-empty trailing group becomes an argument, so f() gets zero arguments and
            // f(a,) gets one.
            if(!expr.isEmpty()) {
                results.add( ExpressionParser.parse(expr, input, offset) );
            }

            function.setArgs(results.toArray( new ExprNode[results.size()] ) );

            // Both branches advance the offset past the ')' before returning.
            offset++;
            workspace.push(function);
            return offset;
        }

        workspace.push( ExpressionParser.parse(args, input, offset) );
        offset += 1;
        return offset;
    }
}
