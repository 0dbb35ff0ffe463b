/*
 * Evaluates a greater-or-equal node; a null from either operand short-circuits to null instead of
 * a boolean.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.arithmetic.NumberComparator;

import java.util.Map;

import org.json.JSONObject;

public class GreaterEqualNode extends BinaryOperator{

	public GreaterEqualNode() {
		super(OperatorTable.GT_EQ);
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

		// The result is the negation of lessThan; a right value that is not a Number throws
		// ClassCastException on this cast.
		return !NumberComparator.lessThan(leftVal, (Number)rightVal);
	}

}
