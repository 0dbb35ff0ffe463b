/*
 * Divides a by b, giving NumberPromotion one division lambda each for int, long and double.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberDivider {

    private NumberDivider() {
    }

    public static Number divide(Number a, Number b) {
        return NumberPromotion.apply(a, b, (x, y) -> x / y, (x, y) -> x / y, (x, y) -> x / y);
    }
}
