/*
 * Node for an operator taken from OperatorTable; its text is the operator's symbol, its kind is
 * the operator itself, and evaluating it throws UnsupportedOperationException.
 */
package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.types.ValueType;
import app.sdk.rules.expr.engine.ast.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class OperatorNode implements ExprNode {

	private final OperatorTable op;

	public OperatorNode(OperatorTable op) {
		this.op = op;
	}

	@Override
	public String text() {
		return op.symbol();
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return this.text();
	}

	@Override
	public ValueType kind() {
		// The OperatorTable entry is returned directly as the kind, which requires OperatorTable
		// to implement ValueType.
		return this.op;
	}
}
