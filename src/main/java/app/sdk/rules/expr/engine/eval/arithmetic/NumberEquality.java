/*
 * Reports two numbers equal when NumberPromotion.compare returns zero for them.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberEquality {

    private NumberEquality() {
    }

    public static boolean equal(Number a, Number b) {
        return NumberPromotion.compare(a, b) == 0;
    }
}
