package app.expr.ast.nodes;

import app.FunctionRegistry;
import app.expr.FunctionContext;
import app.expr.ast.ExprNode;
import app.expr.symbol.NodeKinds;
import app.expr.symbol.ValueType;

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
    public String format() {
        var sb = new StringBuilder();
        sb.append(name);
        sb.append("(");
        if (args != null && args.length > 0) {
            for (var i = 0; i < args.length; i++) {
                sb.append(args[i].format()).append(",");
            }
        }
        return sb.append(")").toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        this.context = new FunctionContext();
        context.setName(name);

        var argArray = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) argArray[i] = args[i].evaluate(data);
        }
        context.setArgs(argArray);

        var function = FunctionRegistry.find(name);
        var key = data.get("default_key");
        return function.call(key, argArray);
    }

    @Override
    public ValueType type() { return NodeKinds.METHOD; }
}
