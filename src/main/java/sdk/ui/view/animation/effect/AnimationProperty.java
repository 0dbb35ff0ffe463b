/*
 * Lists the spec names that AnimatorRunner can play and the View property each one drives, such as
 * "translateX" to translationX. find() scans the four constants in order and gives null for any
 * other name, and the caller skips that entry.
 */
package sdk.ui.view.animation.effect;

/**
 * 动画规格中的属性名与其在View上对应的属性
 */
public enum AnimationProperty {
    ALPHA("alpha", "alpha"),
    TRANSLATE_X("translateX", "translationX"),
    TRANSLATE_Y("translateY", "translationY"),
    BACKGROUND_COLOR("backgroundColor", "backgroundColor");

    private final String name;
    private final String property;

    AnimationProperty(String name, String property) {
        this.name = name;
        this.property = property;
    }

    public String getName() {
        return name;
    }

    public String getProperty() {
        return property;
    }

    /**
     * @return 规格中名为name的属性，不支持时为null
     */
    public static AnimationProperty find(String name) {
        // Matching is exact and case-sensitive, so "TranslateX" gives null.
        for (AnimationProperty property : values()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }
}
