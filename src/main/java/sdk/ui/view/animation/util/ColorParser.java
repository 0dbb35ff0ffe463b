/*
 * Turns CSS-like color strings into ARGB ints. Strings starting with "rgb" are split on commas
 * inside the parentheses; all others go to Color.parseColor. Any runtime error gives the default,
 * which is transparent in parseColor. parseLinearGradient scans a linear-gradient(...) string at
 * parenthesis depth zero and keeps only the colors, dropping angles, directions and stop
 * positions.
 */
package sdk.ui.view.animation.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色解析：#RRGGBB、#AARRGGBB、颜色名、rgb(r, g, b)、rgba(r, g, b, a)，以及linear-gradient(..)
 */
public class ColorParser {

    /**
     * @return 颜色，无法解析时为透明
     */
    public static int parseColor(String value) {
        return parseColorOrDefault(value, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String value, int defaultColor) {
        try {
            // A null value fails at trim() and, like any parse error, gives the default.
            String color = value.trim();
            if (!color.startsWith("rgb")) {
                return Color.parseColor(color);
            }
            String[] parts = color.substring(color.indexOf('(') + 1, color.lastIndexOf(')')).split(",");
            // The optional fourth part is alpha from 0 to 1, scaled to 0..255: rgba(255, 0, 0,
            // 0.5) gives Math.round(127.5), which is 128.
            int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    public static int adjustAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the top byte: adjustAlpha(0xFF336699, 0x80) gives
        // 0x80336699. Alpha is expected in 0..255.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * linear-gradient(角度, 颜色 [位置], ...)：取出各个颜色
     */
    public static Gradient parseLinearGradient(String value) {
        // Example: "linear-gradient(90deg, red, #00ff00 50%)" gives the colors red and green.
        List<Integer> colors = new ArrayList<>();
        int depth = 0;
        int start = value.indexOf('(') + 1;
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            // Depth tracks nested parentheses such as rgb(...), so commas inside them do not end a
            // stop.
            if (c == '(') {
                depth++;
            } else if (c == ')' && depth > 0) {
                depth--;
            } else if (c == ',' && depth == 0 || c == ')') {
                String stop = value.substring(start, i).trim();
                // 跳过角度或方向，去掉颜色后的位置
                if (!stop.endsWith("deg") && !stop.startsWith("to ")) {
                    // A space after the last ) marks a trailing position: "#fff 20%" keeps "#fff",
                    // and "rgba(0,0,0,0.5) 50%" keeps the rgba part. In "rgba(0, 0, 0, 0.5)" the
                    // spaces come before the ), so the whole string is kept.
                    int space = stop.lastIndexOf(' ');
                    colors.add(parseColor(space > stop.lastIndexOf(')') ? stop.substring(0, space) : stop));
                }
                start = i + 1;
                if (c == ')') {
                    break;
                }
            }
        }
        Gradient gradient = new Gradient();
        gradient.colors = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            gradient.colors[i] = colors.get(i);
        }
        return gradient;
    }

    public static class Gradient {
        public int[] colors;
    }
}
