/*
 * Tests a > b through NumberPromotion.compare; a non-Number a fails the cast.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberGreater {

    private NumberGreater() {
    }

    public static Boolean greaterThan(Object a, Number b) {
        return NumberPromotion.compare((Number) a, b) > 0;
    }
}
