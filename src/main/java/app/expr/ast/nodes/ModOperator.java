/*
 * Remainder node: a null operand gives null; otherwise both operands are cast to Number and passed
 * to NumberModulo, left first.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.eval.arithmetic.NumberModulo;
import app.sdk.rules.expr.engine.types.OperatorTable;

import java.util.Map;

import org.json.JSONObject;

public class ModOperator extends BinaryOperator {

    public ModOperator() {
        super(OperatorTable.MOD);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        var lhs = left.evaluate(data);
        if (lhs == null) return null;

        // A null left returns before the right is evaluated.
        var rhs = right.evaluate(data);
        if (rhs == null) return null;

        return NumberModulo.modulo((Number) lhs, (Number) rhs);
    }
}
