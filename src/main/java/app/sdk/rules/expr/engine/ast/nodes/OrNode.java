package app.sdk.rules.expr.engine.ast.nodes;

import app.sdk.rules.expr.engine.types.OperatorTable;
import app.sdk.rules.expr.engine.eval.ExpressionParser;

import java.util.Map;

import org.json.JSONObject;

public class OrNode extends BinaryOperator{

	public OrNode() {
		super(OperatorTable.DOUBLE_BAR);
	}

	@Override
	public Object evaluate(Map<String, JSONObject> data) {
		
		return ExpressionParser.isTrue(left.evaluate(data)) 
				|| ExpressionParser.isTrue(right.evaluate(data));
	}

	@Override
	public String toString() {
		return this.text();
	}
}
