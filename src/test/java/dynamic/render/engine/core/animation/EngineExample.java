package dynamic.render.engine.core.animation;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The template engine as a library: render a two-level template with data and print the widget tree.
 * Run with: mvn -B test -Dtest=EngineExample
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    @Test
    public void run() throws Exception {
        JSONObject template = new JSONObject("{\"main\": {\"type\": \"RecyclerLayout\", \"name\": \"${user.name}'s cart\","
                + " \"attributes\": {\"backgroundColor\": \"#ffffff\"}, \"children\": ["
                + " {\"type\": \"View\", \"name\": \"${items[0].title}\", \"attributes\": {\"width\": \"match_parent\", \"height\": \"48\","
                + " \"backgroundColor\": \"${items[0].price > 20 ? '#ff5722' : '#8bc34a'}\"}},"
                + " {\"type\": \"View\", \"name\": \"${items[1].title}\", \"attributes\": {\"width\": \"${items[1].price * 10}\", \"height\": \"48\","
                + " \"backgroundColor\": \"${items[1].price > 20 ? '#ff5722' : '#8bc34a'}\"}},"
                + " {\"type\": \"Badge\", \"name\": \"badge\", \"attributes\": {\"visibility\": \"${vip ? 'visible' : 'gone'}\"}}]}}");
        JSONObject data = new JSONObject("{\"user\": {\"name\": \"Li\"}, \"vip\": true,"
                + " \"items\": [{\"title\": \"tea\", \"price\": 30}, {\"title\": \"cup\", \"price\": 12}]}");
        AnimationContext<View> root = new TemplateEngine(RuntimeEnvironment.getApplication()).render(template, data, null);
        print(root, "");
    }

    static void print(AnimationContext<View> widget, String indent) {
        View view = widget.getView();
        String size = view.getLayoutParams() == null ? "" : " " + view.getLayoutParams().width + "x" + view.getLayoutParams().height;
        String background = view.getBackground() instanceof ColorDrawable
                ? String.format(" #%08x", ((ColorDrawable) view.getBackground()).getColor()) : "";
        System.out.println(indent + widget.getType() + " \"" + widget.getName() + "\" " + view.getClass().getSimpleName() + size + background);
        if (widget instanceof WidgetContainer) {
            for (AnimationContext<View> child : ((WidgetContainer<View>) widget).getChildren()) {
                print(child, indent + "  ");
            }
        }
    }
}
