package app.expr.engine.core;

/**
 * Any error met while parsing an expression, with the expression and the error as its cause
 */
public class ExpressionException extends RuntimeException {

    public ExpressionException(String expression, Throwable cause) {
        super("Illegal expression:" + expression, cause);
    }
}
