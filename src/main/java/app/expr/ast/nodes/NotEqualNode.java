/*
 * Evaluates inequality, always evaluating both sides.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.arithmetic.NumberEquality;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualNode extends BinaryOperator{

	public NotEqualNode() {
		super(OperatorTable.NOT_EQ);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		Object leftVal = left.evaluate(data);
		Object rightVal = right.evaluate(data);
		// Two nulls count as equal, giving false, and exactly one null gives true.
		if(leftVal == null && rightVal == null) {
			return Boolean.FALSE;
		}else if(leftVal == null && rightVal != null) {
			return Boolean.TRUE;
		}else if(leftVal != null && rightVal == null) {
			return Boolean.TRUE;
		}else if(leftVal instanceof Number && rightVal instanceof Number) {
			return !NumberEquality.equal((Number)leftVal, (Number)rightVal);
		}

		return !leftVal.equals(rightVal);
	}

}
