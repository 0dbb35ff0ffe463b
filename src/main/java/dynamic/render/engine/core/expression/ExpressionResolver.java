/*
 * Replaces each ${...} in a string with the value of its expression, evaluated against the given
 * data, and leaves the other text as it is.
 */
package dynamic.render.engine.core.expression;

import app.expr.engine.core.parser.ExpressionParser;

import org.json.JSONObject;

/**
 * 将字符串中的${表达式}按数据求值并替换，其余文字保持不变
 */
public class ExpressionResolver {

    public static String resolve(String text, JSONObject data) {
        // Null, and text without a placeholder, are returned as the same object.
        if (text == null || !text.contains("${")) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        int from = 0;
        int start;
        int end;
        // An expression ends at the first } after its ${, so it cannot contain a brace, and a ${
        // with no } after it stays as literal text.
        while ((start = text.indexOf("${", from)) >= 0 && (end = text.indexOf('}', start)) >= 0) {
            result.append(text, from, start);
            Object value = ExpressionParser.parse(text.substring(start + 2, end)).evaluate(data);
            // A null result removes the placeholder: "Hi ${x}!" with x evaluating to null gives
            // "Hi !".
            if (value != null) {
                result.append(value);
            }
            from = end + 1;
        }
        return result.append(text.substring(from)).toString();
    }
}
