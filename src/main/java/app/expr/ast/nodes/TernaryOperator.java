package app.expr.ast.nodes;

import app.expr.ast.ExprNode;
import app.expr.ast.MutableExprNode;
import app.expr.symbol.ValueKinds;
import app.expr.symbol.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class TernaryOperator implements MutableExprNode {

    private ExprNode condition;
    private ExprNode ifTrue;
    private ExprNode ifFalse;

    @Override
    public void setFirst(ExprNode node) { condition = node; }

    @Override
    public void setSecond(ExprNode node) { ifTrue = node; }

    @Override
    public void setThird(ExprNode node) { ifFalse = node; }

    @Override
    public String format() {
        return condition.format() + "?" + ifTrue.format() + ":" + ifFalse.format();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        var conditionResult = condition.evaluate(data);
        if (conditionResult == null) return null;
        if ((Boolean) conditionResult) return ifTrue.evaluate(data);
        else return ifFalse.evaluate(data);
    }

    @Override
    public String toString() { return format(); }

    @Override
    public ValueType type() { return ValueKinds.OPERATOR_RESULT; }
}
