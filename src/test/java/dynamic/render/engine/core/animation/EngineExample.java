/*
 * Renders a template whose "main" node has three children. Their names, sizes, colours and
 * visibility come from ${...} expressions over the data, and the result is printed as an indented
 * tree. It then plays a two-step sequence on the first child, moving the main looper 10 ms at a
 * time, and prints the values it ends with. Last, it sizes a ripple effect on that child, draws it
 * at progress 0.5 over a bitmap filled with the child's colour, and prints two pixels.
 */
package dynamic.render.engine.core.animation;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.component.WidgetContainer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import sdk.ui.view.animation.effect.FunctionContext;

/**
 * The template engine as a library: render a two-level template with data and print the widget tree,
 * play an animation set on one widget and draw a ripple effect over it.
 * Run with: mvn -B test -Dtest=EngineExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineExample {

    @Test
    public void run() throws Exception {
        // Worked values: tea costs 30 > 20, so it gets '#ff5722'. Cup costs 12, so it gets
        // '#8bc34a' and a width of 12 * 10 = 120. Because vip is true, the badge is 'visible', and
        // the root's name becomes "Li's cart".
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

        // The root is a RecyclerLayout, which the cast expects to be a container; child 0 is the
        // "tea" view.
        AnimationContext<View> tea = ((WidgetContainer<View>) root).getChildren().get(0);
        AnimationSet set = AnimationSet.parse("{\"ordering\": \"sequentially\", \"animators\": ["
                + " {\"type\": \"translateX\", \"valueFrom\": 0, \"valueTo\": 16, \"duration\": 200},"
                + " {\"type\": \"backgroundColor\", \"valueFrom\": \"#ff5722\", \"valueTo\": \"#2196f3\", \"duration\": 200}]}", tea);
        ShadowChoreographer.setPaused(true);
        new AnimatorRunner(tea.getView(), set).start();
        // 50 frames of 10 ms make 500 ms, which is longer than the 400 ms sequence, so the
        // printout shows the final translation and background colour.
        for (int ms = 0; ms < 500; ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        System.out.printf("\"%s\" after 500 ms: translationX %.0f, background #%08x%n", tea.getName(),
                tea.getView().getTranslationX(), ((ColorDrawable) tea.getView().getBackground()).getColor());

        FunctionContext ripple = FunctionContext.EffectFactory.create(tea,
                new JSONObject("{\"type\": \"ripple\", \"backgroundColor\": \"rgba(255, 255, 255, 1)\"}"));
        // The ripple reads its progress from the widget, so this value is set before drawing.
        tea.setRipple(0.5f);
        Bitmap bitmap = Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with the widget's background first, so the ripple is drawn over the
        // same colour the view shows.
        canvas.drawColor(((ColorDrawable) tea.getView().getBackground()).getColor());
        // The effect gets its bounds before draw; 96x48 matches the bitmap.
        ripple.onSizeChanged(96, 48);
        ripple.draw(canvas);
        // The centre and a corner are sampled, because the ripple at 0.5 changes the centre, as
        // EffectTest asserts, while EffectTest leaves the corner unchanged.
        System.out.printf("ripple at 0.5 over \"%s\": centre #%08x, corner #%08x%n", tea.getName(),
                bitmap.getPixel(48, 24), bitmap.getPixel(0, 0));
    }

    static void print(AnimationContext<View> widget, String indent) {
        View view = widget.getView();
        // A size is printed only when layout params exist, and a colour only when the background
        // is a ColorDrawable.
        String size = view.getLayoutParams() == null ? "" : " " + view.getLayoutParams().width + "x" + view.getLayoutParams().height;
        String background = view.getBackground() instanceof ColorDrawable
                ? String.format(" #%08x", ((ColorDrawable) view.getBackground()).getColor()) : "";
        System.out.println(indent + widget.getType() + " \"" + widget.getName() + "\" " + view.getClass().getSimpleName() + size + background);
        if (widget instanceof WidgetContainer) {
            // Each level of containers adds two spaces of indent.
            for (AnimationContext<View> child : ((WidgetContainer<View>) widget).getChildren()) {
                print(child, indent + "  ");
            }
        }
    }
}
