package app.sdk.rules.expr.engine.types;

/**
 * Tokens that only structure the expression; none may be left once it is reduced
 */
public enum Symbol implements ValueType {
    LEFT_PAREN("("), COMMA(",");

    private final String text;

    Symbol(String text) { this.text = text; }

    public String text() { return text; }

    public static boolean isReserved(ValueType type) { return type instanceof Symbol; }
}
