/*
 * Checks that EffectFactory builds exactly four effect types, and that an effect's animators
 * change the widget's values. It also checks how each effect paints at those values. The widget
 * sits in a FrameLayout, each effect is sized to 100x100 before use, and drawing goes onto a red
 * bitmap, so pixels the effect leaves alone stay Color.RED.
 */
package sdk.ui.view.animation.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import dynamic.render.engine.core.component.AnimationContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

    private final AnimationContext<View> widget = new AnimationContext<>(new View(RuntimeEnvironment.getApplication()));

    {
        // the ripple clips its parent's children
        new FrameLayout(widget.getView().getContext()).addView(widget.getView());
    }

    private FunctionContext effect(String json) throws Exception {
        // Quotes are swapped for JSON, and the size is set at once, so every effect has bounds
        // before it draws.
        FunctionContext effect = FunctionContext.EffectFactory.create(widget, new JSONObject(json.replace('\'', '"')));
        effect.onSizeChanged(100, 100);
        return effect;
    }

    /** Draws the effect over a red 100x100 bitmap. */
    private static Bitmap draw(FunctionContext effect) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        effect.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void factoryMakesTheFourEffectsOnly() throws Exception {
        assertTrue(effect("{'type':'ripple'}") instanceof RippleEffect);
        assertTrue(FunctionContext.EffectFactory.create(widget, new JSONObject("{\"type\":\"shine\"}")) instanceof ShineEffect);
        assertTrue(FunctionContext.EffectFactory.create(widget, new JSONObject("{\"type\":\"rub_in\"}")) instanceof RubInEffect);
        assertTrue(FunctionContext.EffectFactory.create(widget, new JSONObject("{\"type\":\"stretch\"}")) instanceof StretchEffect);
        // An unknown type gives null rather than a default effect.
        assertNull(FunctionContext.EffectFactory.create(widget, new JSONObject("{\"type\":\"blink\"}")));
    }

    @Test
    public void animatorsDriveTheWidgetsEffectValues() throws Exception {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(widget,
                effect("{'type':'rub_in'}").createAnimators().toArray(new PropertyValuesHolder[0]));
        animator.setDuration(100);
        // Halfway through the 100 ms duration, rubIn is about 0.5, and the view's alpha follows
        // rubIn exactly.
        animator.setCurrentPlayTime(50);
        assertEquals(0.5, widget.getRubIn(), 0.1);
        assertEquals(widget.getRubIn(), widget.getView().getAlpha(), 0);
    }

    @Test
    public void effectsPaintAtTheWidgetsValueInTheirColourAndNothingAtZero() throws Exception {
        FunctionContext ripple = effect("{'type':'ripple','backgroundColor':'rgba(0, 0, 255, 1)'}");
        // The ripple value is still 0, so nothing is drawn and the centre stays red.
        assertEquals(Color.RED, draw(ripple).getPixel(50, 50));
        widget.setRipple(0.5f);
        Bitmap rippled = draw(ripple);
        assertEquals(Color.RED, rippled.getPixel(1, 1));
        // At 0.5 the corner stays red and the centre turns mostly blue.
        assertTrue(Color.blue(rippled.getPixel(50, 50)) > 100 && Color.red(rippled.getPixel(50, 50)) < 160);

        widget.setShine(0.5f);
        // At shine 0.5, x=90 picks up the gradient's green while x=10 is untouched.
        Bitmap shone = draw(effect("{'type':'shine','backgroundColor':'linear-gradient(90deg, #0000ff00, #ff00ff00 50%, #0000ff00)'}"));
        assertTrue(Color.green(shone.getPixel(90, 2)) > 0);
        assertEquals(Color.RED, shone.getPixel(10, 2));

        widget.setStretch(0.25f);
        // A stretch of 0.25 to the left clears x=10 and keeps x=90 red.
        Bitmap stretched = draw(effect("{'type':'stretch','direction':'left'}"));
        assertEquals(Color.TRANSPARENT, stretched.getPixel(10, 50));
        assertEquals(Color.RED, stretched.getPixel(90, 50));
    }

    @Test
    public void rightRubInFadesTheSameAtEveryHeight() throws Exception {
        widget.setRubIn(0.5f);
        Bitmap rubbed = draw(effect("{'type':'rub_in','direction':'right'}"));
        // For the right direction the fade depends only on x: rows 10 and 90 match at x=40, x=45
        // is strongly green and x=60 is cleared.
        assertEquals(rubbed.getPixel(40, 10), rubbed.getPixel(40, 90));
        assertTrue(Color.green(rubbed.getPixel(45, 50)) > 200);
        assertEquals(Color.TRANSPARENT, rubbed.getPixel(60, 50));
    }
}
