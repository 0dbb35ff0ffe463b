/*
 * Equality node: two nulls are equal, a single null is unequal, two numbers go to NumberEquality,
 * and anything else uses equals.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.eval.arithmetic.NumberEquality;
import app.sdk.rules.expr.engine.types.OperatorTable;

import java.util.Map;

import org.json.JSONObject;

public class EqualOperator extends BinaryOperator {

    public EqualOperator() { super(OperatorTable.EQ); }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        var lhs = left.evaluate(data);
        var rhs = right.evaluate(data);

        if (lhs == null && rhs == null) return Boolean.TRUE;
        if (lhs == null && rhs != null) return Boolean.FALSE;
        if (lhs != null && rhs == null) return Boolean.FALSE;

        // Under equals, Integer 1 and Double 1.0 differ, hence the separate numeric path.
        if (lhs instanceof Number && rhs instanceof Number) {
            return NumberEquality.equal((Number) lhs, (Number) rhs);
        }

        return lhs.equals(rhs);
    }
}
