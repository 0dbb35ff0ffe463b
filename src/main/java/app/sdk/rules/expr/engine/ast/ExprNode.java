/*
 * Contract every expression node implements: display text, a value kind, and evaluation over a map
 * of named JSON objects.
 */
package app.sdk.rules.expr.engine.ast;

import app.sdk.rules.expr.engine.types.ValueType;

import java.util.Map;

import org.json.JSONObject;

public interface ExprNode {
	
	String text();

    ValueType kind();

	Object evaluate(Map<String, JSONObject> data);

}
