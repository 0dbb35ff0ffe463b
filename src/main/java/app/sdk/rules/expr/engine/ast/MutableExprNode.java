/*
 * Extends ExprNode with methods for attaching child operands, either generically or as left and
 * right sides.
 */
package app.sdk.rules.expr.engine.ast;

public interface MutableExprNode extends ExprNode {
	
	void addOperand(ExprNode operand);

	void addLeft(ExprNode left);

	void addRight(ExprNode right);
}
