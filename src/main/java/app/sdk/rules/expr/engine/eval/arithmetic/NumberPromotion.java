/*
 * Picks one arithmetic path for two boxed numbers by ranking each operand's type and using the
 * wider rank, so the result keeps the type Java would give the same operation on primitives.
 * Comparison uses the same ranking to choose between exact long comparison and double comparison.
 */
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

    /**
     * Integer, Short and Byte share rank 0, Long is 1 and Float is 2. Every other Number, Double
     * included, falls to 3.
     */
    private static int rank(Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) return 0;
        if (number instanceof Long) return 1;
        return number instanceof Float ? 2 : 3;
    }

    /**
     * Example: Integer 3 and Long 4 give max rank 1, so longOp runs on 3L and 4L. At rank 2 the
     * float operands go through doubleOp and the result is cast back to float.
     */
    static Number apply(Number a, Number b, IntBinaryOperator intOp, LongBinaryOperator longOp, DoubleBinaryOperator doubleOp) {
        switch (Math.max(rank(a), rank(b))) {
            case 0: return intOp.applyAsInt(a.intValue(), b.intValue());
            case 1: return longOp.applyAsLong(a.longValue(), b.longValue());
            case 2: return (float) doubleOp.applyAsDouble(a.floatValue(), b.floatValue());
            default: return doubleOp.applyAsDouble(a.doubleValue(), b.doubleValue());
        }
    }

    static int compare(Number a, Number b) {
        // Integral pairs compare as longs because doubles cannot hold every long exactly above
        // 2^53.
        if (Math.max(rank(a), rank(b)) <= 1) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }
}
