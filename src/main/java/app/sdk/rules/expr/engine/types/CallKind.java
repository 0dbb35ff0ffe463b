/*
 * A ValueType enum whose single call kind is METHOD.
 */
package app.sdk.rules.expr.engine.types;

public enum CallKind implements ValueType {
    METHOD
}
