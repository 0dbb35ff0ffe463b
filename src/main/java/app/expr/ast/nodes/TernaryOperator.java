/*
 * Conditional node filled through the three MutableExprNode adders: the operand is the condition,
 * left is the true branch and right is the false branch. Evaluation runs only the branch the
 * condition picks.
 */
package app.expr.ast.nodes;

import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.ast.MutableExprNode;
import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class TernaryOperator implements MutableExprNode {

    private ExprNode condition;
    private ExprNode ifTrue;
    private ExprNode ifFalse;

    @Override
    public void addOperand(ExprNode node) { condition = node; }

    @Override
    public void addLeft(ExprNode node) { ifTrue = node; }

    @Override
    public void addRight(ExprNode node) { ifFalse = node; }

    @Override
    public String text() {
        // Renders with no spaces, for example a?b:c.
        return condition.text() + "?" + ifTrue.text() + ":" + ifFalse.text();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        var conditionResult = condition.evaluate(data);
        // A null condition gives null without evaluating either branch; any other result is cast
        // to Boolean.
        if (conditionResult == null) return null;
        if ((Boolean) conditionResult) return ifTrue.evaluate(data);
        else return ifFalse.evaluate(data);
    }

    @Override
    public String toString() { return text(); }

    @Override
    public ValueType kind() { return ValueKinds.OPERATOR_RESULT; }
}
