package app;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The functions that expressions call by name; the library's caller registers them
 */
public final class FunctionRegistry {

    public interface Function {
        /**
         * @param data the JSON object the expression is evaluated against
         * @param args the evaluated arguments
         */
        Object call(JSONObject data, Object[] args);
    }

    private static final Map<String, Function> FUNCTIONS = new HashMap<>();

    private FunctionRegistry() {
    }

    public static void register(String name, Function function) {
        FUNCTIONS.put(name, function);
    }

    public static Function find(String name) {
        return FUNCTIONS.get(name);
    }
}
