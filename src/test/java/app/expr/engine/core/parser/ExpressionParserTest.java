/*
 * Runs ExpressionParser end to end: each case parses a string and evaluates it against one fixed
 * JSON object. The cases cover number types and promotion, concatenation, keywords, JSON paths,
 * precedence, ternaries, registered functions, unary minus and null propagation. The error cases
 * check that parse wraps every failure in ExpressionException and keeps the original exception as
 * its cause.
 */
package app.expr.engine.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.FunctionRegistry;
import app.expr.engine.core.ExpressionException;
import app.expr.engine.core.UnterminatedStringException;

import org.json.JSONObject;
import org.junit.Test;

public class ExpressionParserTest {

    private static Object eval(String expression) throws Exception {
        // The fixture has n = 5, name "ann", user.tags = ["a", {"id": 9}], and raw as a string
        // that itself holds the JSON {"k": 7}.
        JSONObject data = new JSONObject(
                "{\"n\":5,\"name\":\"ann\",\"user\":{\"tags\":[\"a\",{\"id\":9}]},\"raw\":\"{\\\"k\\\":7}\"}");
        return ExpressionParser.parse(expression).evaluate(data);
    }

    private static Throwable parseError(String expression) {
        // Returns the cause so each test can check the inner exception type.
        return assertThrows(ExpressionException.class, () -> ExpressionParser.parse(expression)).getCause();
    }

    @Test
    public void numbersKeepTheirTypeAndPromote() throws Exception {
        // Integer division truncates, giving 3, and the result stays an Integer.
        assertEquals(3, eval("7 / 2"));
        // 3000000000 does not fit in an int, so it is a Long, and Long + Integer promotes to long.
        assertEquals(3000000001L, eval("3000000000 + 1"));
        // 1.5 evaluates as a Float, so float times int gives Float 3.0f.
        assertEquals(3.0f, eval("1.5 * 2"));
        assertEquals(-1, eval("-3 + 2"));
        // The second minus is a sign: 5 - (-1) = 6.
        assertEquals(6, eval("n - -1"));
    }

    @Test
    public void stringsAndKeywords() throws Exception {
        // Concatenation goes left to right: "hi " + "ann", then + 5 gives "hi ann5".
        assertEquals("hi ann5", eval("'hi ' + name + n"));
        assertEquals(true, eval("true"));
        assertNull(eval("null"));
    }

    @Test
    public void pathsIndexArraysAndJsonHeldInStrings() throws Exception {
        assertEquals("a", eval("user.tags[0]"));
        assertEquals(9, eval("user.tags[1].id"));
        // The path parses the JSON text held in raw and reads k = 7.
        assertEquals(7, eval("raw.k"));
    }

    @Test
    public void operatorsFoldByTheFiveLevels() throws Exception {
        // 2 * 3 = 6 and 4 % 3 = 1 are computed first, then 1 + 6 - 1 = 6.
        assertEquals(6, eval("1 + 2 * 3 - 4 % 3"));
        // Left associative: (2 - 1) - 1 = 0, whereas 2 - (1 - 1) would give 2.
        assertEquals(0, eval("2 - 1 - 1"));
        assertEquals(true, eval("n + 1 > 5 && n <= 5 || false"));
        // && binds tighter: true || (false && false) is true, while (true || false) && false would
        // be false.
        assertEquals(true, eval("true || false && false"));
        // 5 >= 6, 5 < 5 and 5 != 5 are all false.
        assertEquals(false, eval("n >= 6 || n < 5 || n != 5"));
        // The Integer 5 and the Float 5.0 compare as equal.
        assertEquals(true, eval("n == 5.0"));
    }

    @Test
    public void ternaryAndParentheses() throws Exception {
        assertEquals(9, eval("(1 + 2) * 3"));
        assertEquals("big", eval("n > 3 ? 'big' : 'small'"));
    }

    @Test
    public void registeredFunctionsGetTheDataAndArguments() throws Exception {
        // sum adds both arguments and the data's n. sum(1, 2) = 1 + 2 + 5 = 8, and the nested case
        // is sum(8, 2) = 15, then (15 + 5) * 2 = 40.
        FunctionRegistry.register("sum", (data, args) -> (Integer) args[0] + (Integer) args[1] + data.optInt("n"));
        assertEquals(8, eval("sum(1, 2)"));
        assertEquals(40, eval("(sum(sum(1, 2), 2) + 5) * 2"));
    }

    @Test
    public void aMinusAfterAParenthesisACommaOrAnOpenCallIsASign() throws Exception {
        // The registry is static, so registering "sum" again replaces the entry from any earlier
        // test.
        FunctionRegistry.register("sum", (data, args) -> (Integer) args[0] + (Integer) args[1] + data.optInt("n"));
        // (-1) + 5 = 4, then sum(5, -2) = 5 - 2 + 5 = 8, and sum(-1, 5) = -1 + 5 + 5 = 9.
        assertEquals(4, eval("(-1) + n"));
        assertEquals(8, eval("sum(n, -2)"));
        assertEquals(9, eval("sum(-1, n)"));
    }

    @Test
    public void missingPathsAndArithmeticOnNullGiveNull() throws Exception {
        // A missing key at any depth gives null rather than an exception.
        assertNull(eval("user.nothing.deeper"));
        assertNull(eval("missing * 2"));
    }

    @Test
    public void unterminatedStringIsAnExpressionException() {
        // The unclosed quote surfaces as an UnterminatedStringException cause.
        assertTrue(parseError("name + 'abc") instanceof UnterminatedStringException);
    }

    @Test
    public void unknownCharacterIsAnExpressionException() {
        // The unknown character "#" gives an IllegalArgumentException cause.
        assertTrue(parseError("1 # 2") instanceof IllegalArgumentException);
    }

    @Test
    public void malformedExpressionsAreExpressionExceptions() {
        // A dangling operator gives IllegalStateException, while unbalanced parentheses and a
        // single "=" give IllegalArgumentException.
        assertTrue(parseError("1 +") instanceof IllegalStateException);
        assertTrue(parseError("(1") instanceof IllegalArgumentException);
        assertTrue(parseError("1)") instanceof IllegalArgumentException);
        assertTrue(parseError("1 = 2") instanceof IllegalArgumentException);
    }
}
