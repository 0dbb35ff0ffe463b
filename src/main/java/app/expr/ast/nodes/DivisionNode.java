/*
 * Evaluates division: a null left operand returns null before the right side is evaluated, and a
 * null right also returns null; otherwise both are cast to Number for NumberDivider.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.arithmetic.NumberDivider;

import java.util.Map;

import org.json.JSONObject;

public class DivisionNode extends BinaryOperator{

	public DivisionNode() {
		super(OperatorTable.DIVISION);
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
		// A non-numeric operand, such as a String, fails here with ClassCastException.
		return NumberDivider.divide((Number)leftVal,(Number) rightVal);
	}

}
