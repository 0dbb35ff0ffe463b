/*
 * Resolves a dotted path like "a.b[2].c" against the JSON object stored under "default_key" in the
 * evaluation map. resolve splits on dots, and resolveParts descends one segment per call,
 * returning null for any missing key, bad index or unparsable step. JSON null at the end of the
 * path becomes Java null.
 */
package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;
import app.sdk.rules.expr.engine.ast.ExprNode;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentifierToken implements ExprNode {

	private final String literals;

	public IdentifierToken(String literals) {
		this.literals = literals;
	}

	// walks the dotted path; a part like "name[2]" indexes into an array,
	// and string values in the middle of the path are parsed as JSON objects
	private Object resolveParts(String[] keys, int index, JSONObject data) {
		if (keys == null || keys.length <= 0 || index >= keys.length || data == null) {
			return null;
		}

		Object varValue = null;
		String key = keys[index];
		int leftIndex = key.indexOf("[");
		int rightIndex = key.indexOf("]");
		// Brackets count only when both exist and '[' comes first; for "items[1]" arrayKey is
		// "items" and listIndex is 1, and any text after ']' is ignored.
		if (leftIndex >= 0 && rightIndex >= 0 && leftIndex <= rightIndex) {
			String arrayKey = key.substring(0, leftIndex);
			int listIndex = -1;
			try {
				listIndex = Integer.parseInt(key.substring(leftIndex + 1, rightIndex));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
			Object arrayObj = data.opt(arrayKey);
			if (arrayObj != null && arrayObj instanceof JSONArray) {
				varValue = ((JSONArray) arrayObj).opt(listIndex);
			}

		} else {
			varValue = data.opt(key);
		}

		// Only the last segment may yield a non-object value; intermediate segments must be a
		// JSONObject or a JSON string, otherwise the walk ends with null.
		if (index == keys.length - 1) {
			return varValue;
		}

		if (varValue instanceof String) {
			try {
				JSONObject parsed = new JSONObject((String) varValue);
				return resolveParts(keys, index + 1, parsed);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		} else if (varValue instanceof JSONObject) {
			return resolveParts(keys, index + 1, (JSONObject) varValue);
		}

		return null;
	}

	public Object resolve(String key, JSONObject data) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		String[] keys = key.split("\\.");
		return resolveParts(keys, 0, data);
	}

	@Override
	public String text() {
		return this.literals;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		if (data == null || data.size() <= 0) {
			return null;
		}
		// Only the entry under "default_key" is consulted, so other entries in the map have no
		// effect on the result.
		Object itemVal = resolve(this.literals, data.get("default_key"));
		return itemVal == JSONObject.NULL ? null : itemVal;
	}

	@Override
	public String toString() {
		return "VariableNode [literals=" + this.literals + "]";
	}

	@Override
	public ValueType kind() {
		return ValueKinds.VARIABLE;
	}
}
