/*
 * Checks that AnimationSet parses set and animator fields, resolves ${...} expressions against the
 * widget's data, and converts colours and dp values. It then plays parsed sets with AnimatorRunner
 * on a paused choreographer, stepping the main looper in 10 ms frames so the view's properties can
 * be read at known times. The xhdpi qualifier gives a density of 2, so every dp value is doubled
 * in pixels.
 */
package dynamic.render.engine.core.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import dynamic.render.engine.core.component.AnimationContext;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AnimationSetTest {

    /**
     * The widget wraps a plain View, and the tests in this class share it; any data given to
     * applyData is what ${...} expressions are evaluated against.
     */
    private final AnimationContext<View> widget = new AnimationContext<>(new View(RuntimeEnvironment.getApplication()));

    private static JSONObject json(String text) throws Exception {
        // Specs are written with single quotes and turned into JSON here.
        return new JSONObject(text.replace('\'', '"'));
    }

    @Test
    public void parsesLoopsExpressionDelaysColoursAndDpWithRebindings() throws Exception {
        widget.applyData(json("{'delay':150,'to':'#0000ff'}"));
        // Worked values: startDelay is ${delay * 2} = 150 * 2 = 300. The translateX valueFrom 5 dp
        // becomes 10 px, and ${delay / 15} = 10 dp becomes 20 px. A loop of "infinite" gives -1,
        // and the colour's ${to} gives blue. The third animator, which has no duration, gets 90
        // from the second JSON, not the set's 400.
        AnimationSet set = AnimationSet.build(json("{'ordering':'sequentially','loop':'infinite','duration':400,"
                + "'loopMode':'reverse','startDelay':'${delay * 2}','animators':["
                + "{'type':'backgroundColor','valueFrom':'#ff0000','valueTo':'${to}'},"
                + "{'type':'translateX','valueFrom':5,'valueTo':10,'loop':'2'},"
                + "{'type':'translateY','values':['0','${delay / 15}']}]}"), json("{'duration':90}"), widget);
        assertEquals("sequentially", set.getOrdering());
        assertEquals(-1, set.getLoop(), 0);
        assertEquals(400, set.getDuration());
        assertEquals("reverse", set.getLoopMode());
        assertEquals(300, set.getStartDelay());
        AnimationSet.AnimatorInfo color = set.getAnimators().get(0);
        assertEquals(Color.RED, (int) color.getValueFrom());
        assertEquals(Color.BLUE, (int) color.getValueTo());
        AnimationSet.AnimatorInfo translateX = set.getAnimators().get(1);
        assertEquals(10, translateX.getValueFrom(), 0);
        assertEquals(2, translateX.getLoop(), 0);
        assertArrayEquals(new float[]{0, 20}, set.getAnimators().get(2).getValues(), 0);
        assertEquals(90, set.getAnimators().get(2).getDuration());
    }

    @Test
    public void badOrEmptySpecGivesNull() {
        // Cut-off JSON and an empty spec both give null instead of throwing.
        assertNull(AnimationSet.parse("{'animators':", widget));
        assertNull(AnimationSet.parse("", widget));
    }

    /** Advances the clock in frames of 10 ms, as a display would. */
    private static void advance(int frames) {
        for (int i = 0; i < frames; i++) {
            // With the choreographer paused, frames run only when the looper's clock is moved on
            // like this.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void runnerPlaysTheAnimatorsInOrderAndPassesOverOthers() throws Exception {
        View view = widget.getView();
        // The timeline runs as a 50 ms start delay, then alpha for 100 ms and translateX over its
        // values. The ripple entry is passed over, and the background colour comes last.
        AnimationSet set = AnimationSet.parse("{\"ordering\":\"sequentially\",\"startDelay\":\"50\",\"animators\":["
                + "{\"type\":\"alpha\",\"valueFrom\":1,\"valueTo\":0.5,\"duration\":100,\"interpolator\":\"linear\"},"
                + "{\"type\":\"ripple\",\"duration\":100},"
                + "{\"type\":\"translateX\",\"values\":[0,20,10],\"duration\":100,\"loop\":\"1\"},"
                + "{\"type\":\"backgroundColor\",\"valueFrom\":\"#ff0000\",\"valueTo\":\"#0000ff\",\"duration\":100}]}", widget);
        ShadowChoreographer.setPaused(true);
        new AnimatorRunner(view, set).start();
        // About 120 ms in, the alpha is partway from 1 to 0.5. The loose tolerance covers the 10
        // ms frame steps.
        advance(12);
        assertEquals(0.75, view.getAlpha(), 0.1);
        assertEquals(0, view.getTranslationX(), 0);
        // translateX plays twice, so the colour has not started 320 ms in
        advance(20);
        assertNull(view.getBackground());
        advance(70);
        assertEquals(0.5, view.getAlpha(), 0);
        // 20 px is the last value, 10 dp, at density 2.
        assertEquals(20, view.getTranslationX(), 0);
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void runnerPlaysTheSetsOwnLoopAndLoopMode() throws Exception {
        View view = widget.getView();
        // The loop and loop mode here sit on the set itself, not on its single animator.
        AnimationSet set = AnimationSet.parse("{\"loop\":\"2\",\"loopMode\":\"reverse\",\"animators\":["
                + "{\"type\":\"alpha\",\"valueFrom\":1,\"valueTo\":0,\"duration\":100,\"interpolator\":\"linear\"}]}", widget);
        ShadowChoreographer.setPaused(true);
        new AnimatorRunner(view, set).start();
        // down, back up (reverse), down again, then it stops
        advance(20);
        assertEquals(0.5, view.getAlpha(), 0.2);
        advance(5);
        assertEquals(1, view.getAlpha(), 0.25);
        advance(30);
        // By 550 ms the final pass has run forward and stopped at valueTo, so the alpha is exactly
        // 0.
        assertEquals(0, view.getAlpha(), 0);
    }
}
