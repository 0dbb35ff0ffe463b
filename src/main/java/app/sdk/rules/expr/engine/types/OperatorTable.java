/*
 * Pairs each operator's source text with its precedence, from 5 for multiplicative down to 0 for
 * the two ternary parts. Tokens of this type are told apart from other ValueType kinds by
 * isOperator, and text is turned into a constant by find, which scans all constants in order and
 * returns null when none matches.
 */
package app.sdk.rules.expr.engine.types;

/**
 * The operators; the reducer folds them from precedence 5 down to 1, and "?" ":" (0) after them
 */
public enum OperatorTable implements ValueType {
    MULTI("*", 5), DIVISION("/", 5), MOD("%", 5),
    PLUS("+", 4), MINUS("-", 4),
    LT("<", 3), LT_EQ("<=", 3), GT(">", 3), GT_EQ(">=", 3), EQ("==", 3), NOT_EQ("!=", 3),
    DOUBLE_AMP("&&", 2),
    DOUBLE_BAR("||", 1),
    QUESTION("?", 0), COLON(":", 0);

    private final String symbol;
    private final int precedence;

    OperatorTable(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public String symbol() { return symbol; }

    public int precedence() { return precedence; }

    /**
     * The match is exact and case-sensitive, so find("<=") gives LT_EQ rather than LT, and "="
     * alone returns null.
     */
    public static OperatorTable find(String symbol) {
        for (OperatorTable op : values()) {
            if (op.symbol.equals(symbol)) return op;
        }
        return null;
    }

    public static boolean isOperator(ValueType type) { return type instanceof OperatorTable; }
}
