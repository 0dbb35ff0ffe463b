/*
 * Evaluates the plus operator: left then right operands are evaluated, and a null from either
 * returns null. If either value is a String the two are concatenated; otherwise both are cast to
 * Number and summed by NumberAdder.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.arithmetic.NumberAdder;

import java.util.Map;

import org.json.JSONObject;

public class AddNode extends BinaryOperator{
	

    /**
     * Each thread keeps one builder and reuses it for every concatenation.
     */
    private static final ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>(){

		@Override
		protected StringBuilder initialValue() {
			return newBuilder();
		}

		protected StringBuilder newBuilder() {
			return new StringBuilder();
		}
    };

	public AddNode() {
		super(OperatorTable.PLUS);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object leftVal = left.evaluate(data);
		if(leftVal == null) {
			return null;
		}
		Object rightVal = right.evaluate(data);
		if(rightVal == null) {
			return null;
		}

		// string concatenation when either side is a string
		if(leftVal instanceof String || rightVal instanceof String) {
			StringBuilder sb = builders.get();
			sb.append(leftVal);
			sb.append(rightVal);
			String val = sb.toString();
			// The builder must be cleared, or the next concatenation on this thread would start
			// with this result.
			sb.setLength(0);
			return val;
		}

		return NumberAdder.add((Number)leftVal, (Number)rightVal);
	}
}
