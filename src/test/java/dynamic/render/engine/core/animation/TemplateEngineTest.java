/*
 * Checks TemplateEngine from a template with data to the built widget and view trees, and the
 * order of RenderListener calls. It also checks the engine's data updates, its fallbacks and logs,
 * and AnimationDispatcher's forwarding to an ActionListener. The render helper installs a listener
 * that records calls in order before each render, so the assertions compare whole sequences.
 * buildTemplate is tested on its own, with data set under a name first.
 */
package dynamic.render.engine.core.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TemplateEngineTest {

    /**
     * Backticks stand in for single quotes inside the expression; the json helper turns them back.
     */
    private static final String TEMPLATE = "{'main':{'type':'RecyclerLayout','name':'${title}','children':["
            + "{'type':'View','name':'banner','attributes':{'width':'${w}','height':'20','backgroundColor':'${color}'}},"
            + "{'type':'View','name':'note','attributes':{'visibility':'${hide ? `gone` : `visible`}'}},"
            + "{'type':'Image','name':'logo','attributes':{'visibility':'invisible'}}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final TemplateEngine engine = new TemplateEngine(app);

    private static JSONObject json(String text) throws Exception {
        // The order matters: quotes become double quotes first, and only then do backticks become
        // single quotes, or those single quotes would be turned into double quotes as well.
        return new JSONObject(text.replace('\'', '"').replace('`', '\''));
    }

    private static int background(AnimationContext<View> widget) {
        return ((ColorDrawable) widget.getView().getBackground()).getColor();
    }

    private AnimationContext<View> render(String template, String data) throws Exception {
        engine.setRenderListener(new RenderListener() {
            public void onRenderStart() { heard.add("start"); }
            public void onWidgetTreeCreated() { heard.add("created"); }
            public void onRenderComplete() { heard.add("complete"); }
            public void onRenderFailed() { heard.add("failed"); }
            public void onRerenderStart() { heard.add("rerender"); }
            public void onConfigChanged(boolean show) { }
            public void onRenderEvent(RenderEvent event) {
                // The event is recorded as the hex colour of the target's first child, so the
                // assertions show which data the rebind used.
                heard.add("event " + Integer.toHexString(background(((WidgetContainer<View>) event.getTarget()).getChildren().get(0))));
            }
        });
        return engine.render(json(template), json(data), null);
    }

    @Test
    public void rendersTheDataBoundTreeAndFallsBackToViewForAnUnknownType() throws Exception {
        AnimationContext<View> root = render(TEMPLATE, "{'title':'Home','w':100,'color':'#ff0000','hide':true}");
        assertEquals("[start, created, complete]", heard.toString());
        assertEquals("Home", root.getName());
        List<AnimationContext<View>> children = ((WidgetContainer<View>) root).getChildren();
        ViewGroup group = (ViewGroup) root.getView();
        // With hide true, "note" resolves to gone and is in neither list. That leaves "logo", the
        // Image, at index 1, where it comes back typed "View" and still invisible.
        assertEquals(2, group.getChildCount());
        View banner = group.getChildAt(0);
        assertSame(children.get(0).getView(), banner);
        assertEquals(Color.RED, background(children.get(0)));
        // The width of 100 is in dp and is scaled by the screen density.
        assertEquals((int) (100 * app.getResources().getDisplayMetrics().density), banner.getLayoutParams().width);
        assertEquals("View", children.get(1).getType());
        assertEquals(View.INVISIBLE, group.getChildAt(1).getVisibility());
        // the widgets hold the data, so their animations can resolve ${...} on it
        assertEquals(100, AnimationSet.parse("{\"startDelay\":\"${w}\"}", children.get(1)).getStartDelay());
    }

    @Test
    public void buildTemplateLeavesAnUnknownTypeOut() throws Exception {
        // buildTemplate uses data stored under a name instead of data passed to render.
        engine.setTemplateData("home", new TemplateData(json("{'title':'Home','w':1,'color':'#ff0000','hide':false}")));
        AnimationContext<View> root = engine.buildTemplate(json(TEMPLATE));
        // With hide false, "note" stays, and the Image node is left out altogether, unlike under
        // render.
        assertEquals("[banner, note]", names(root));
    }

    @Test
    public void emptyRecyclerLayoutRepeatsTheListNodesAndSwiperWithTwoChildrenLogs() throws Exception {
        // A RecyclerLayout with no children takes its nodes from the top-level "list" array, and
        // ${second} resolves to "b".
        AnimationContext<View> list = render("{'main':{'type':'RecyclerLayout'},"
                + "'list':[{'type':'View','name':'a'},{'type':'View','name':'${second}'}]}", "{'second':'b'}");
        assertEquals("[a, b]", names(list));
        render("{'main':{'type':'Swiper','children':[{'type':'View'},{'type':'View'}]}}", "{}");
        // A Swiper with two children is reported only in the log, under the tag
        // "UGTemplateEngine".
        assertEquals("Swiper must be only one widget", ShadowLog.getLogsForTag("UGTemplateEngine").get(0).msg);
    }

    @Test
    public void updateDataRebindsTheTreeAndReportsIt() throws Exception {
        render(TEMPLATE, "{'title':'Home','w':100,'color':'#ff0000','hide':true}");
        heard.clear();
        engine.updateData(json("{'color':'#00ff00'}"));
        // '#00ff00' rebinds the banner to opaque green, which Integer.toHexString prints as
        // ff00ff00.
        assertEquals("[rerender, complete, event ff00ff00]", heard.toString());
    }

    @Test
    public void aRootThatCannotBeMadeGivesNullWithAListenerSet() throws Exception {
        // A main node with no type gives null through render, even with a listener set.
        assertNull(render("{'main':{'name':'x'}}", "{}"));
        // An Image main node gives null, since buildTemplate leaves Image nodes out.
        assertNull(engine.buildTemplate(json("{'main':{'type':'Image'}}")));
    }

    @Test
    public void buildTemplateSizesAnEmptyContainerInsideAnother() throws Exception {
        AnimationContext<View> root = engine.buildTemplate(json("{'main':{'type':'RecyclerLayout','children':"
                + "[{'type':'Swiper','attributes':{'height':'10'}}]}}"));
        // The empty nested Swiper gets its height, 10 scaled by density, as "layoutHeight" in its
        // data.
        assertEquals((int) (10 * app.getResources().getDisplayMetrics().density),
                ((WidgetContainer<View>) root).getChildren().get(0).getData().optInt("layoutHeight"));
    }

    @Test
    public void dispatcherReachesTheListenerDirectlyOrThroughTheWorkflowUntilPaused() throws Exception {
        RecordingListener listener = new RecordingListener();
        List<AnimationRequest> requests = listener.requests;
        AnimationDispatcher dispatcher = new AnimationDispatcher(listener);
        AnimationRequest request = new AnimationRequest();
        request.setContext(new AnimationContext<>(new View(app)));
        request.setActionData(json("{'type':'open'}"));
        // Before a version and a config are set, the request reaches the listener as the same
        // object.
        dispatcher.request(request, null, null);
        assertSame(request, requests.get(0));

        dispatcher.setVersion("3.1");
        dispatcher.setConfig(json("{'url':'local'}"));
        dispatcher.request(request, null, null);
        // After setVersion and setConfig, the config's fields are merged into the action data that
        // reaches the listener.
        assertEquals("{\"type\":\"open\",\"url\":\"local\"}", requests.get(1).getActionData().toString());
        dispatcher.onAction(null, "tap", null);
        assertEquals("[tap]", listener.actions.toString());

        dispatcher.setPaused(true);
        dispatcher.request(request, null, null);
        // While paused, requests are dropped, so the count stays at two.
        assertEquals(2, requests.size());
    }

    private static String names(AnimationContext<View> root) {
        List<String> names = new ArrayList<>();
        for (AnimationContext<View> child : ((WidgetContainer<View>) root).getChildren()) {
            names.add(child.getName());
        }
        return names.toString();
    }
}
