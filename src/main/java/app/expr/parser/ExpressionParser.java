/*
 * Turns a flat list of nodes in infix order into one expression tree. Reserved symbols are
 * rejected first. Binary operators are then folded into nodes one precedence level at a time.
 * Leftover question-mark and colon tokens are then folded into ternary nodes, and the single
 * remaining node is the root. Syntax errors carry the input line up to the given position as their
 * message.
 */
package app.expr.parser;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.MutableExprNode;
import app.expr.ast.nodes.AddNode;
import app.expr.ast.nodes.AndNode;
import app.expr.ast.nodes.BinaryOperator;
import app.expr.ast.nodes.DivisionNode;
import app.expr.ast.nodes.EqualOperator;
import app.expr.ast.nodes.GreaterEqualNode;
import app.expr.ast.nodes.GreaterThanNode;
import app.expr.ast.nodes.LessEqualNode;
import app.expr.ast.nodes.LessThanOperator;
import app.expr.ast.nodes.MinusOperator;
import app.expr.ast.nodes.ModOperator;
import app.expr.ast.nodes.MultiplyNode;
import app.expr.ast.nodes.NotEqualNode;
import app.expr.ast.nodes.OrNode;
import app.expr.ast.nodes.TernaryOperator;
import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.types.Symbol;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {

    public static ExprNode parse(List<ExprNode> exprNodes, String line, int position) {
        validateValues(exprNodes, line, position);
        // Ternaries are folded last, so their condition and branches are already complete operator
        // trees, which ranks ?: below every binary operator.
        Deque<ExprNode> result = foldTernary(reduceOperators(exprNodes, line, position));
        // a well-formed expression reduces to exactly one node
        if (result.size() != 1) {
            throw new IllegalStateException();
        }
        return result.getFirst();
    }

    // Folds binary operators into nodes, one pass per precedence level from highest (5) to lowest (1)
    private static Deque<ExprNode> reduceOperators(List<ExprNode> exprNodes, String line, int position) {
        // Each pass reads the previous pass's output, so higher-precedence operators are already
        // single nodes when lower ones are folded.
        Deque<ExprNode> deque = new LinkedList<>(exprNodes);
        for (int priority = 5; priority > 0; priority--) {
            Deque<ExprNode> stack = new LinkedList<>();

            for (ExprNode node : deque) {
                // An operator of the current level on top of the stack means the incoming node is
                // its right operand and the node beneath it is the left. At *'s level, stack
                // [a,-,b,*] with c becomes [a,-,(b*c)]. Folding as soon as the right operand
                // arrives makes same-level operators associate left: a-b-c becomes (a-b)-c.
                if (!stack.isEmpty() &&
                        OperatorTable.isOperator(stack.peekLast().kind()) &&
                        ((OperatorTable) stack.peekLast().kind()).precedence() == priority) {
                    var operator = stack.pollLast();
                    var lhs = stack.pollLast();
                    // A missing left operand, or an operator on either side, means two operators
                    // are adjacent or one starts the expression.
                    if (lhs == null || OperatorTable.isOperator(lhs.kind()) || OperatorTable.isOperator(node.kind())) {
                        throw new IllegalArgumentException(line.substring(0, position));
                    }
                    stack.addLast(createOperatorNode(lhs, operator, node));
                    continue;
                }

                stack.addLast(node);
            }

            deque = stack;
        }
        return deque;
    }

    private static ExprNode createOperatorNode(ExprNode left, ExprNode operator, ExprNode right) {
        BinaryOperator operatorNode;
        // Any operator kind without a case here throws UnsupportedOperationException naming that
        // kind.
        switch ((OperatorTable) operator.kind()) {
            case GT_EQ:
                operatorNode = new GreaterEqualNode();
                break;
            case LT_EQ:
                operatorNode = new LessEqualNode();
                break;
            case PLUS:
                operatorNode = new AddNode();
                break;
            case MINUS:
                operatorNode = new MinusOperator();
                break;
            case MULTI:
                operatorNode = new MultiplyNode();
                break;
            case DIVISION:
                operatorNode = new DivisionNode();
                break;
            case MOD:
                operatorNode = new ModOperator();
                break;
            case EQ:
                operatorNode = new EqualOperator();
                break;
            case NOT_EQ:
                operatorNode = new NotEqualNode();
                break;
            case LT:
                operatorNode = new LessThanOperator();
                break;
            case GT:
                operatorNode = new GreaterThanNode();
                break;
            case DOUBLE_AMP:
                operatorNode = new AndNode();
                break;
            case DOUBLE_BAR:
                operatorNode = new OrNode();
                break;
            default:
                throw new UnsupportedOperationException(operator.kind().toString());
        }

        operatorNode.setLeft(left);
        operatorNode.setRight(right);
        return operatorNode;
    }

    // null, false and negative numbers are falsy; everything else is truthy
    public static boolean isTruthy(Object o) {
        if (o == null) return false;
        if (o instanceof Boolean && !((Boolean) o)) return false;
        // Only the sign of the float value is tested, so 0 and 0.5 are truthy and -0.5 is not.
        return !(o instanceof Number) || !(((Number) o).floatValue() < 0);
    }

    // Combines "condition ? ifTrue : ifFalse" sequences into ternary nodes
    private static Deque<ExprNode> foldTernary(Deque<ExprNode> nodes) {
        Deque<ExprNode> stack = new LinkedList<>();

        for (var node : nodes) {
            // A colon on top means the stack ends with condition, ?, ifTrue, : and the current
            // node is the false branch. For example, [c,?,x,:] followed by y becomes
            // ternary(c,x,y). Folding at once groups a?b:c?d:e as (a?b:c)?d:e.
            if (!stack.isEmpty() && stack.peekLast().kind() == OperatorTable.COLON) {
                stack.pollLast();
                var ifTrue = stack.pollLast();
                // The token beneath ifTrue must be the question mark; otherwise the sequence is
                // malformed.
                if (stack.pollLast().kind() != OperatorTable.QUESTION) { throw new IllegalStateException(); }
                var condition = stack.pollLast();
                MutableExprNode ternary = new TernaryOperator();
                ternary.addOperand(condition);
                ternary.addLeft(ifTrue);
                ternary.addRight(node);
                stack.addLast(ternary);
            } else {
                stack.addLast(node);
            }
        }

        return stack;
    }

    private static void validateValues(List<ExprNode> exprNodes, String line, int position) {
        for (var node : exprNodes) {
            // Runs on the raw list before any folding, so a reserved symbol is refused wherever it
            // appears.
            if (Symbol.isReserved(node.kind())) throw new IllegalArgumentException(line.substring(0, position));
        }
    }
}
