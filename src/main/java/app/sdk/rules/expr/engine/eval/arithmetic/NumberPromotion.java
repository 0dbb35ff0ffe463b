package app.sdk.rules.expr.engine.eval.arithmetic;

import java.util.function.DoubleBinaryOperator;
import java.util.function.IntBinaryOperator;
import java.util.function.LongBinaryOperator;

/**
 * Java's binary numeric promotion for the Number* operators: int, then long, float, double
 */
final class NumberPromotion {

    private NumberPromotion() {
    }

    private static int rank(Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) return 0;
        if (n instanceof Long) return 1;
        return n instanceof Float ? 2 : 3;
    }

    static Number apply(Number a, Number b, IntBinaryOperator i, LongBinaryOperator l, DoubleBinaryOperator d) {
        switch (Math.max(rank(a), rank(b))) {
            case 0: return i.applyAsInt(a.intValue(), b.intValue());
            case 1: return l.applyAsLong(a.longValue(), b.longValue());
            case 2: return (float) d.applyAsDouble(a.floatValue(), b.floatValue());
            default: return d.applyAsDouble(a.doubleValue(), b.doubleValue());
        }
    }

    static int compare(Number a, Number b) {
        if (Math.max(rank(a), rank(b)) <= 1) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }
}
