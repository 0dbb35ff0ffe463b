/*
 * Checks under Robolectric that the action factory builds one action class per known type and null
 * for any other type. It also checks that each action reports its id to a shared RecordingListener
 * when its trigger happens: a tap, a swipe, a timed loop or a bound event. Each test builds
 * actions through action(), drives them with gesture() or execute(), and then reads the ids the
 * listener gathered, in firing order.
 */
package com.alvivel.effect.core.trigger.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alvivel.effect.core.trigger.BindingData;
import com.alvivel.effect.core.trigger.BindingRegistry;
import dynamic.render.engine.core.animation.RecordingListener;
import dynamic.render.engine.core.component.AnimationContext;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ActionTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own widget and listener. All
     * actions built in one test report to the same listener, so its counts add up across those
     * actions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AnimationContext<View> widget = new AnimationContext<>(new View(app));
    private final RecordingListener listener = new RecordingListener();

    private BaseAction action(String json) throws Exception {
        // Single quotes are swapped for double quotes so the JSON can be written inline without
        // escapes.
        BaseAction action = BaseAction.ActionFactory.create(app, widget, new JSONObject(json.replace('\'', '"')), new JSONObject());
        if (action != null) {
            action.setListener(listener);
        }
        return action;
    }

    /** Down at (fromX, fromY), a move and up at (toX, toY), in px. */
    private static void gesture(BaseAction action, float fromX, float fromY, float toX, float toY) {
        // All three events share down time 0, with event times of 0, 10 and 20 ms; the move and
        // the up both sit at the end point.
        action.execute(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        action.execute(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        action.execute(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void factoryMakesCustomAndRegisteredActionsOnly() throws Exception {
        assertTrue(action("{'id':'buy','type':'click'}") instanceof ClickAction);
        assertTrue(action("{'id':'next','type':'swipe'}") instanceof SwipeAction);
        assertTrue(action("{'id':'tick','type':'loop'}") instanceof LoopAction);
        assertTrue(action("{'id':'done','type':'custom'}") instanceof CustomAction);
        assertNull(action("{'id':'click','type':'shake'}"));
    }

    @Test
    public void clickFiresOnATapButNotAfterAMoveOf15px() throws Exception {
        BaseAction click = action("{'id':'click','type':'click'}");
        // The first tap drifts 14 px and still counts as a click; the second drifts 15 px and does
        // not, so only one id is recorded.
        gesture(click, 10, 10, 24, 10);
        gesture(click, 10, 10, 25, 10);
        assertEquals("[click]", listener.actions.toString());
    }

    @Test
    public void swipeFiresPastItsDistanceInDpInItsDirection() throws Exception {
        BaseAction left = action("{'id':'swipe','type':'swipe','params':{'direction':'left','distance':'50'}}");
        // At xhdpi one dp is two px, so 50 dp needs 100 px. A move of 80 px left falls short, and
        // 140 px right goes the wrong way.
        gesture(left, 200, 100, 120, 100);
        gesture(left, 200, 100, 340, 100);
        assertEquals(0, listener.actions.size());
        gesture(left, 200, 100, 80, 100);
        assertEquals(1, listener.actions.size());
        // With no direction set, a move of 60 px across and 80 px down is 100 px in a straight
        // line, which is 50 dp, though neither leg reaches that alone.
        BaseAction any = action("{'id':'swipe','type':'swipe','params':{'distance':'50'}}");
        gesture(any, 100, 100, 160, 180);
        assertEquals("[swipe, swipe]", listener.actions.toString());
    }

    @Test
    public void loopFiresEveryDurationForItsCountOrForever() throws Exception {
        action("{'id':'loop','type':'loop','params':{'loop':'2','duration':'100'}}").execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, listener.actions.size());
        action("{'id':'loop','type':'loop','params':{'duration':'100'}}").execute();
        // With no count the loop keeps going: 350 ms at 100 ms gives ticks at 100, 200 and 300,
        // three more on top of the earlier two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(5, listener.actions.size());
    }

    @Test
    public void customActionFiresWhenItsBoundEventFires() throws Exception {
        // The custom action finds its event by its own id in the widget's registry, so the
        // registry is set and filled before the action is built.
        widget.setBindingRegistry(new BindingRegistry());
        BindingData finished = new BindingData();
        widget.getBindingRegistry().register("done", finished);
        action("{'id':'done','type':'custom'}").execute();
        assertEquals(0, listener.actions.size());
        finished.fire("end");
        assertEquals("[done]", listener.actions.toString());
    }
}
