/*
 * Node for a named function call. The parser sets the argument nodes. Evaluation computes each
 * argument against the data map, records the name and values in a fresh FunctionContext, then
 * looks the name up in FunctionRegistry and calls it.
 */
package app.expr.ast.nodes;

import app.FunctionRegistry;
import app.expr.engine.core.parser.FunctionContext;
import app.sdk.rules.expr.engine.ast.ExprNode;
import app.sdk.rules.expr.engine.types.CallKind;
import app.sdk.rules.expr.engine.types.ValueKinds;
import app.sdk.rules.expr.engine.types.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class FunctionCall implements ExprNode {

    private FunctionContext context;
    private ExprNode[] args;
    private String name;

    public FunctionCall(String name) { this.name = name; }

    public void setArgs(ExprNode[] args) {
        this.args = args;
    }

    @Override
    public String text() {
        var sb = new StringBuilder();
        sb.append(name);
        sb.append("(");
        if (args != null && args.length > 0) {
            for (var i = 0; i < args.length; i++) {
                // A comma goes before every argument except the first, giving for example
                // max(a,b).
                sb.append(i > 0 ? "," : "").append(args[i].text());
            }
        }
        return sb.append(")").toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        this.context = new FunctionContext();
        context.setMethodName(name);

        // A null argument node leaves its slot null rather than being skipped, so each value keeps
        // its position in the call.
        var argArray = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) argArray[i] = args[i].evaluate(data);
        }
        context.setArgs(argArray);

        var function = FunctionRegistry.find(name);
        // Only the entry under "default_key" reaches the function, not the whole data map.
        return function.call(data.get("default_key"), argArray);
    }

    // an open call until its closing paren sets the args; then a value like any other
    @Override
    public ValueType kind() { return args == null ? CallKind.METHOD : ValueKinds.OPERATOR_RESULT; }
}
