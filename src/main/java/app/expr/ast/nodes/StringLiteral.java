/*
 * Leaf node holding a fixed string, which it returns whatever data is passed, and it reports the
 * STRING kind.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class StringLiteral implements ExprNode {

    private final String value;

    public StringLiteral(String value) { this.value = value; }

    @Override
    public String text() {
        // Wraps the value in single quotes, so ab renders as 'ab'.
        return "'" + value + "'";
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return this.value;
    }

    @Override
    public String toString() { return text(); }

    @Override
    public ValueType kind() { return ValueKinds.STRING;  }
}
