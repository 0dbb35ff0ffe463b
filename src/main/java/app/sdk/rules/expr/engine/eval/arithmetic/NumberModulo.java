/*
 * Takes the remainder of a by b through NumberPromotion's int, long and double lambdas; Java's
 * sign rule gives -7 % 3 = -1.
 */
package app.sdk.rules.expr.engine.eval.arithmetic;

public final class NumberModulo {

    private NumberModulo() {
    }

    public static Number modulo(Number a, Number b) {
        return NumberPromotion.apply(a, b, (x, y) -> x % y, (x, y) -> x % y, (x, y) -> x % y);
    }
}
