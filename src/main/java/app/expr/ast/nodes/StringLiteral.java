package app.expr.ast.nodes;

import app.expr.ast.ExprNode;
import app.expr.symbol.ValueKinds;
import app.expr.symbol.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class StringLiteral implements ExprNode {

    private final String value;

    public StringLiteral(String value) { this.value = value; }

    @Override
    public String format() {
        return "'" + value + "'";
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return this.value;
    }

    @Override
    public String toString() { return format(); }

    @Override
    public ValueType type() { return ValueKinds.STRING;  }
}
