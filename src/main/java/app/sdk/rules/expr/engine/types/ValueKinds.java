/*
 * An enum of value kinds, usable wherever a ValueType is expected.
 */
package app.sdk.rules.expr.engine.types;

public enum ValueKinds implements ValueType {
    NUMBER, STRING, VARIABLE, CONSTANT, OPERATOR_RESULT
}
