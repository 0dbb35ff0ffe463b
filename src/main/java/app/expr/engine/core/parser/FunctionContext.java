/*
 * Mutable holder that pairs a method name with its argument array; the getter returns the stored
 * array itself, and toString prints the arguments through Arrays.toString.
 */
package app.expr.engine.core.parser;

import java.util.Arrays;

public class FunctionContext {
    private String methodName;
    private Object[] args;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "MethodResult{" +
                "methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                '}';
    }
}
