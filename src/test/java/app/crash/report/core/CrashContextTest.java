/*
 * Checks that successive addCustomData calls merge into one map. Keys from earlier maps stay, and
 * a key given again takes the later value.
 */
package app.crash.report.core;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CrashContextTest {

    @Test
    public void customDataIsMergedAndLaterValuesWin() {
        CrashContext context = new CrashContext();
        Map<String, String> first = new HashMap<>();
        first.put("user", "1");
        first.put("build", "a");
        context.addCustomData(first);
        Map<String, String> second = new HashMap<>();
        second.put("build", "b");
        context.addCustomData(second);
        assertEquals("1", context.getCustomData().get("user"));
        assertEquals("b", context.getCustomData().get("build"));
        // A size of 2 shows the repeated "build" key replaced the old entry instead of adding a
        // second one.
        assertEquals(2, context.getCustomData().size());
    }
}
