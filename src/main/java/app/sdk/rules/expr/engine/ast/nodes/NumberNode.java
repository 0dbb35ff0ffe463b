/*
 * Number literal node that picks a boxed type at construction and returns that same value on every
 * evaluation.
 */
package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;
import app.sdk.rules.expr.engine.ast.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class NumberNode implements ExprNode {

	private Number value;

	public NumberNode(String literals) {
		// Without a dot, "42" becomes Integer and "3000000000" overflows int and becomes Long;
		// text beyond long range still throws NumberFormatException.
		if (literals.indexOf('.') < 0) {
			try {
				this.value = Integer.valueOf(literals);
				return;
			} catch (NumberFormatException e) {
				// out of int range, fall back to long
			}

			this.value = Long.valueOf(literals);
		} else {
			// With a dot, Float is tried first and Double is used only when the float overflows to
			// infinity, as "1.0e39" does.
			this.value = Float.valueOf(literals);
			if (Float.isInfinite(this.value.floatValue())) {
				this.value = Double.valueOf(literals);
			}
		}
	}

	@Override
	public String text() {
		return this.value.toString();
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		return this.value;
	}

	@Override
	public String toString() {
		return this.text();
	}

	@Override
	public ValueType kind() {
		return ValueKinds.NUMBER;
	}
}
