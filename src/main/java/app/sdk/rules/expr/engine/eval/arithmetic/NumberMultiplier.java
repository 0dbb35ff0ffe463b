/*
 * Multiplies two numbers, giving NumberPromotion one product lambda each for int, long and double.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberMultiplier {

    private NumberMultiplier() {
    }

    public static Number multiply(Number a, Number b) {
        return NumberPromotion.apply(a, b, (x, y) -> x * y, (x, y) -> x * y, (x, y) -> x * y);
    }
}
