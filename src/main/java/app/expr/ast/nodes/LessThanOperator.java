/*
 * Less-than node that yields null when either operand is null, and otherwise delegates to
 * NumberComparator with the right operand cast to Number.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.eval.arithmetic.NumberComparator;
import app.sdk.rules.expr.engine.types.OperatorTable;

import java.util.Map;

import org.json.JSONObject;

public class LessThanOperator extends BinaryOperator {

    public LessThanOperator() {
        super(OperatorTable.LT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        var lhs = left.evaluate(data);
        if (lhs == null) return null;

        // The right side is evaluated only once the left is known to be non-null.
        var rhs = right.evaluate(data);
        if (rhs == null) return null;

        return NumberComparator.lessThan(lhs, (Number) rhs);
    }
}
