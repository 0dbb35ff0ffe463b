/*
 * Wraps a Symbol as a node, taking both its text and its kind from that Symbol; evaluation throws
 * UnsupportedOperationException, so this node yields no value.
 */
package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.Symbol;
import app.sdk.rules.expr.engine.types.ValueType;
import app.sdk.rules.expr.engine.ast.ExprNode;

import java.util.Map;

import org.json.JSONObject;

public class ParenToken implements ExprNode{

    private Symbol symbol;

    public ParenToken(Symbol symbol) {
        this.symbol = symbol;
    }

    @Override
    public String text() {
        return this.symbol.text();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return this.text();
    }

    @Override
    public ValueType kind() {
        // The Symbol itself is returned as the ValueType, which requires Symbol to implement
        // ValueType.
        return symbol;
    }

}
