/*
 * Constant node for the keywords true, false and null, matched case-insensitively; any other text
 * makes the constructor throw IllegalArgumentException.
 */
package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;
import app.sdk.rules.expr.engine.ast.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class KeywordNode implements ExprNode{

	private final Object value;

	public KeywordNode(String literals) {
		
		if(literals.equalsIgnoreCase("true")) {
			this.value = true;
			return;
		}

		if(literals.equalsIgnoreCase("false")) {
			this.value = false;
			return;
		}

		if(literals.equalsIgnoreCase("null")) {
			this.value = null;
			return;
		}
		
		throw new IllegalArgumentException();
	}

	@Override
	public String text() {
		// A null value renders as "NULL", while the booleans render as "true" or "false" whatever
		// the case of the source text.
		if(this.value != null) {
			return this.value.toString();
		}else {
			return "NULL";
		}
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		// The same stored value is returned whatever the data map holds.
		return value;
	}
	
	@Override
	public String toString() {
		return "KeywordNode [keywordValue=" + this.value + "]";
	}

	@Override
	public ValueType kind() {
		return ValueKinds.CONSTANT;
	}

}
