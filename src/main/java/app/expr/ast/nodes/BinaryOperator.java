/*
 * Base for two-operand expression nodes: a subclass fixes the operator in its constructor, the
 * parser fills both operands through the setters, and text and kind are shared, so each subclass
 * only supplies evaluate.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;

public abstract class BinaryOperator implements ExprNode {

    protected OperatorTable operator;
    protected ExprNode left;
    protected ExprNode right;

    protected BinaryOperator(OperatorTable operator) { this.operator = operator; }

    public void setLeft(ExprNode node) { left = node; }
    public void setRight(ExprNode node) { right = node; }

    @Override
    public String text() { return left.text() + operator.symbol() + right.text(); }

    @Override
    public ValueType kind() { return ValueKinds.OPERATOR_RESULT; }

    @Override
    public String toString() { return text(); }
}
