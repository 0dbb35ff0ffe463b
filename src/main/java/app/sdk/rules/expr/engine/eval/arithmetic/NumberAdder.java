/*
 * Adds two numbers by giving NumberPromotion one sum function each for int, long and double.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberAdder {

    private NumberAdder() {
    }

    public static Number add(Number a, Number b) {
        return NumberPromotion.apply(a, b, Integer::sum, Long::sum, Double::sum);
    }
}
