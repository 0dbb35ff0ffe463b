/*
 * Evaluates multiplication: a null left operand returns null before the right side is evaluated,
 * and a null right also returns null; otherwise both are cast to Number for NumberMultiplier.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.arithmetic.NumberMultiplier;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyNode extends BinaryOperator{

	public MultiplyNode() {
		super(OperatorTable.MULTI);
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
		// A non-numeric operand fails here with ClassCastException.
		return NumberMultiplier.multiply((Number)leftVal,(Number)rightVal);
	}

}
