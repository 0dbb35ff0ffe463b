package app.expr.engine.core.parser.symbol;

public enum Keywords {
    TRUE, FALSE, NULL;

    // matched regardless of case, as KeywordNode reads them
    public static Keywords find(String text) {
        for (Keywords keyword : values()) {
            if (keyword.name().equalsIgnoreCase(text)) return keyword;
        }
        return null;
    }
}
