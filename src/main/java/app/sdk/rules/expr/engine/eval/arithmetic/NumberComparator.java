/*
 * Tests a < b through NumberPromotion.compare; a non-Number a fails the cast.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberComparator {

    private NumberComparator() {
    }

    public static Boolean lessThan(Object a, Number b) {
        return NumberPromotion.compare((Number) a, b) < 0;
    }
}
