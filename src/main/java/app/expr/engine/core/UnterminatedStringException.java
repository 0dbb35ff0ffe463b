/*
 * An IllegalArgumentException whose message appends ", problem range:" and the offending text.
 */
package app.expr.engine.core;

public class UnterminatedStringException extends IllegalArgumentException {

    public UnterminatedStringException(String message, String text) {
        super(message + ", problem range:" + text);
    }
}
