/*
 * Evaluates logical AND by passing each operand through ExpressionParser.isTruthy; &&
 * short-circuits, so the right side is evaluated only when the left is truthy.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.expr.parser.ExpressionParser;

import java.util.Map;

import org.json.JSONObject;

public class AndNode extends BinaryOperator{

	public AndNode() {
		super(OperatorTable.DOUBLE_AMP);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		
		return ExpressionParser.isTruthy(left.evaluate(data)) 
				&& ExpressionParser.isTruthy(right.evaluate(data));
	}
	
	@Override
	public String toString() {
		return this.text();
	}
}
