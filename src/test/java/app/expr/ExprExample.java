/*
 * Runnable demo that registers an "upper" function and prints the result of an expression
 * combining paths, array indexes, a function call and a ternary, evaluated against a sample order.
 */
package app.expr;

import app.FunctionRegistry;
import app.expr.engine.core.parser.ExpressionParser;

import org.json.JSONObject;
import org.junit.Test;

public class ExprExample {

    @Test
    public void run() throws Exception {
        FunctionRegistry.register("upper", (data, args) -> ((String) args[0]).toUpperCase());
        JSONObject order = new JSONObject("{\"user\":{\"name\":\"li\"},\"items\":[{\"price\":12},{\"price\":30}]}");
        // The prices give 12 + 30 = 42, which is more than 40, so this prints "LI: free shipping".
        String expression = "upper(user.name) + ': ' + (items[0].price + items[1].price > 40 ? 'free shipping' : 'pay shipping')";
        System.out.println(expression + " => " + ExpressionParser.parse(expression).evaluate(order));
    }
}
