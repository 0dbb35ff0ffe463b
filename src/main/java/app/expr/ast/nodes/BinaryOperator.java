package app.expr.ast.nodes;

import app.expr.ast.ExprNode;
import app.expr.symbol.OperatorTable;
import app.expr.symbol.ValueKinds;
import app.expr.symbol.ValueType;

public abstract class BinaryOperator implements ExprNode {

    protected OperatorTable operator;
    protected ExprNode left;
    protected ExprNode right;

    protected BinaryOperator(OperatorTable operator) { this.operator = operator; }

    public void setLeft(ExprNode node) { left = node; }
    public void setRight(ExprNode node) { right = node; }

    @Override
    public String format() { return left.format() + operator.symbol() + right.format(); }

    @Override
    public ValueType type() { return ValueKinds.OPERATOR_RESULT; }

    @Override
    public String toString() { return format(); }
}
