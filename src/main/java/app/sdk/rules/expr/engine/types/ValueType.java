package app.sdk.rules.expr.engine.types;

/**
 * What a node is: a value kind, an operator, a symbol or a call
 */
public interface ValueType {
}
