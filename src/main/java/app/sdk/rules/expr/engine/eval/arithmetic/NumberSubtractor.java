/*
 * Subtracts b from a, giving NumberPromotion one difference lambda each for int, long and double.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberSubtractor {

    private NumberSubtractor() {
    }

    public static Number subtract(Number a, Number b) {
        return NumberPromotion.apply(a, b, (x, y) -> x - y, (x, y) -> x - y, (x, y) -> x - y);
    }
}
