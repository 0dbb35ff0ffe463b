/*
 * Robolectric tests of DelayedTrigger, RepeatingTrigger, SlideDetector and TapDetector, plus
 * ActionListener's default onAction. Time moves forward by idling the main looper, and touches are
 * built as MotionEvents. A RecordingListener collects the requests each trigger hands over, so the
 * tests check them by identity and order.
 */
package app.sdk.render.dynamic.animation.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import dynamic.render.engine.core.animation.AnimationRequest;
import dynamic.render.engine.core.animation.RecordingListener;
import dynamic.render.engine.core.animation.TemplateEngine;
import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriggerTest {

    /**
     * One widget is shared as the trigger source within each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AnimationContext<View> widget = new AnimationContext<>(new View(app));
    private final RecordingListener listener = new RecordingListener();

    private static JSONObject json(String text) throws Exception {
        // Single quotes are turned into double quotes, so the JSON can be written in Java strings
        // without escapes.
        return new JSONObject(text.replace('\'', '"'));
    }

    private static AnimationRequest request(String actionData) throws Exception {
        AnimationRequest request = new AnimationRequest();
        request.setActionData(json(actionData));
        return request;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward and runs every task that comes due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Touches at the given px points: down, then moves, the last one up. */
    private boolean touch(SlideOrTap detector, float... xy) {
        boolean result = false;
        for (int i = 0; i < xy.length; i += 2) {
            // One point gives only DOWN, and two give DOWN then UP; only the points in between are
            // MOVE. Example: (50,100,50,60) is DOWN at (50,100) and UP at (50,60).
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The event time is the array index i, not milliseconds. Only the last event's result
            // is returned.
            result = detector.onTouch(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
        return result;
    }

    /**
     * Lets each detector's three-argument onTouch be used as a one-argument callback for touch.
     */
    private interface SlideOrTap {
        boolean onTouch(MotionEvent event);
    }

    @Test
    public void delayedTriggerPlaysTheNodesAnimationAfterTheDelayItEvaluatesOnTheData() throws Exception {
        TemplateEngine engine = new TemplateEngine(app);
        AnimationContext<View> root = engine.render(json("{'main':{'type':'RecyclerLayout','children':"
                + "[{'type':'View','id':'tea'},{'type':'View','id':'cup'}]}}"), json("{}"), null);
        // wait = 100 makes the delay expression "${wait * 2}" evaluate to 200 ms.
        engine.updateData(json("{'wait':100}"));
        List<AnimationContext<View>> children = ((WidgetContainer<View>) root).getChildren();
        // The trigger is attached to "cup" but animates node "tea", found by nodeId.
        new DelayedTrigger(app, request("{'type':'onAnimation','delay':'${wait * 2}','nodeId':'tea',"
                + "'animatorSet':{'animators':[{'type':'alpha','valueFrom':1,'valueTo':0,'duration':50}]}}"), children.get(1)).start();
        // At 190 ms the 200 ms delay has not passed, so alpha is still 1.
        idle(190);
        assertEquals(1, children.get(0).getView().getAlpha(), 0);
        // At 290 ms the delay (200) plus the duration (50) has elapsed, so alpha is 0.
        idle(100);
        assertEquals(0, children.get(0).getView().getAlpha(), 0);
    }

    @Test
    public void delayedTriggerHandsAnotherTypeToTheListenerAndIgnoresABadDelay() throws Exception {
        // "open" is not an animation type, so the trigger hands the request to the listener after
        // 100 ms.
        AnimationRequest open = request("{'type':'open','delay':'100'}");
        DelayedTrigger trigger = new DelayedTrigger(app, open, widget);
        trigger.setListener(listener);
        trigger.start();
        // A delay of "soon" is not a number, so this trigger never fires; only the open request is
        // recorded.
        DelayedTrigger bad = new DelayedTrigger(app, request("{'type':'open','delay':'soon'}"), widget);
        bad.setListener(listener);
        bad.start();
        idle(10_000);
        assertEquals(Arrays.asList(open), listener.requests);
    }

    @Test
    public void repeatingTriggerFiresEveryIntervalOrOnceAfter8000ms() throws Exception {
        RepeatingTrigger repeating = new RepeatingTrigger(app, request("{'interval':'100','repeat':true}"), widget);
        repeating.setListener(listener);
        repeating.start();
        // With interval 100 and repeat on, the trigger fires at 100, 200 and 300 ms, which is 3
        // requests by 350 ms.
        idle(350);
        assertEquals(3, listener.requests.size());
        assertSame(widget, listener.requests.get(0).getContext());
        // With no interval and no repeat, it fires once at 8000 ms and never again.
        RepeatingTrigger once = new RepeatingTrigger(app, request("{}"), widget);
        RecordingListener onceListener = new RecordingListener();
        once.setListener(onceListener);
        once.start();
        idle(7_990);
        assertEquals(0, onceListener.requests.size());
        idle(20_000);
        assertEquals(1, onceListener.requests.size());
    }

    @Test
    public void slideFiresPastItsThresholdInItsDirectionAndATapOpensTheSecondRequest() throws Exception {
        AnimationRequest first = request("{'slideThreshold':30,'slideDirection':'up'}");
        AnimationRequest second = request("{}");
        SlideDetector slide = new SlideDetector(app, first, second, true);
        SlideOrTap detector = event -> slide.onTouch(listener, widget, event);
        // From y 100 to y 60 is 40 px upward, past the threshold of 30, so first fires and the
        // touch is consumed.
        assertTrue(touch(detector, 50, 100, 50, 60));
        // 40 px downward is the wrong direction and 20 px upward is under the threshold; neither
        // fires.
        touch(detector, 50, 100, 50, 140);
        touch(detector, 50, 100, 50, 80);
        // A 2 px move still counts as a tap, which sends second.
        touch(detector, 50, 100, 52, 102);
        assertEquals(Arrays.asList(first, second), listener.requests);
    }

    @Test
    public void tapFiresOnATapButNotAfterAMove() throws Exception {
        AnimationRequest tap = request("{}");
        TapDetector detector = new TapDetector(app, tap);
        SlideOrTap touches = event -> detector.onTouch(listener, widget, event);
        // A 2 px wobble still counts as a tap.
        touch(touches, 10, 10, 12, 12);
        // Moving 20 px away and coming back to the start cancels the tap.
        touch(touches, 10, 10, 30, 10, 10, 10);
        assertEquals(Arrays.asList(tap), listener.requests);
    }

    @Test
    public void aTriggersRequestCarriesTheWidgetThatStartedIt() throws Exception {
        AnimationRequest tap = request("{}");
        // Only the source becomes the request's context; the target widget is not stored on the
        // request.
        listener.onAction(tap, widget, new AnimationContext<>(new View(app)));
        assertSame(widget, tap.getContext());
    }
}
