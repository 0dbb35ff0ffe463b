/*
 * Classifies single characters: whitespace and letters by Character's rules, digits as ASCII only,
 * and operators by membership in a fixed set.
 */
package app.expr.engine.core.parser.util;

public final class CharUtils {

    private static final String OPERATOR_CHARS = "+-*/%<>=!&|?:";

    private CharUtils() {
    }

    public static boolean isWhitespace(char c) { return Character.isWhitespace(c); }

    public static boolean isLetter(char c) { return Character.isLetter(c); }

    /**
     * Only '0' to '9'; other Unicode digits that Character.isDigit accepts give false.
     */
    public static boolean isDigit(char c) { return c >= '0' && c <= '9'; }

    public static boolean isOperator(char c) { return OPERATOR_CHARS.indexOf(c) >= 0; }
}
