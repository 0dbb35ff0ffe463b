/*
 * Turns a JSON animation spec into an AnimationSet whose animators list holds one AnimatorInfo per
 * entry of the "animators" array. parse reads the string, fromJson and build fill the set-level
 * fields, and AnimatorInfo.parse fills each animator. Fields such as startDelay and the values
 * array may be expressions resolved against animContext.getData() before numeric parsing. Colors
 * go through ColorParser, and translateX/translateY values go through DensityUtils.dp2px when the
 * view has a Context. A non-null animContext is required throughout.
 */
package dynamic.render.engine.core.animation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import dynamic.render.engine.core.component.AnimationContext;
import dynamic.render.engine.core.expression.ExpressionResolver;
import dynamic.render.engine.core.util.JsonUtils;
import dynamic.render.engine.core.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ui.view.animation.util.ColorParser;
import sdk.ui.view.animation.util.DensityUtils;

/**
 * Animation spec & parser based on JSON. Contains subclass representing individual animators.
 */
public class AnimationSet {
  /**
   * Stays null when the spec has no "animators" array, and can hold null elements wherever
   * AnimatorInfo.parse received null.
   */
  private List<AnimatorInfo> animators;
  private String ordering;
  /**
   * -1 means "infinite"; a missing or non-numeric "loop" becomes 0 because optString gives "" and
   * Float.parseFloat throws, e.g. "2.5" gives 2.5 and "" gives 0.
   */
  private float loop;
  private long startDelay;
  private long duration;
  private String loopMode;

  public void setLoopMode(String loopMode) {
    this.loopMode = loopMode;
  }

  public float getLoop() {
    return loop;
  }

  public void setOrdering(String ordering) {
    this.ordering = ordering;
  }

  public void setStartDelay(long startDelay) {
    this.startDelay = startDelay;
  }

  public List<AnimatorInfo> getAnimators() {
    return animators;
  }

  public String getOrdering() {
    return ordering;
  }

  public long getDuration() {
    return duration;
  }

  public long getStartDelay() {
    return startDelay;
  }

  public void setAnimators(List<AnimatorInfo> animators) {
    this.animators = animators;
  }

  public void setLoop(float loop) {
    this.loop = loop;
  }

  public String getLoopMode() {
    return loopMode;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * Parses animation set from JSON string
   *
   * @param def JSON string to parse
   * @return Animation set object. Could be <code>NULL</code> if <code>def</code> is invalid.
   */
  public static AnimationSet parse(String def, AnimationContext animContext) {
    // Null or empty input returns null, as does malformed JSON, whose exception is only printed.
    if (TextUtils.isEmpty(def)) {
      return null;
    }

    JSONObject json = null;
    try {
      json = new JSONObject(def);
      return fromJson(json, animContext);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Strings are resolved as expressions against data and then parsed; Double, Long and Integer are
   * widened; anything else, including Float, Boolean and null, gives 0.
   */
  public static double toDouble(Object value, JSONObject data) {
    if (value instanceof String) {
      return NumberUtils.parseDouble(ExpressionResolver.resolve((String) value, data), 0F);
    } else if (value instanceof Double) {
      return (double) value;
    } else if (value instanceof Long) {
      return (long) value;
    } else if (value instanceof Integer) {
      return (int) value;
    } else {
      return 0;
    }
  }

  /**
   * Missing "ordering" and "loopMode" become empty strings through optString, and a missing
   * "duration" becomes 0.
   */
  public static AnimationSet build(
          JSONObject def, JSONObject rebindings, AnimationContext animContext) {
    if (def == null) {
      return null;
    }
    AnimationSet set = new AnimationSet();
    set.setOrdering(def.optString("ordering"));
    String loop = def.optString("loop");
    if (TextUtils.equals("infinite", loop)) {
      set.setLoop(-1);
    } else {
      try {
        set.setLoop(Float.parseFloat(loop));
      } catch (NumberFormatException e) {
        set.setLoop(0);
      }
    }
    set.setDuration(def.optLong("duration", 0));
    // Unlike duration, startDelay may be an expression, resolved against the context data before
    // being parsed as a long.
    set.setStartDelay(NumberUtils.parseLong(ExpressionResolver.resolve(def.optString("startDelay"),
            animContext.getData()), 0));
    set.setLoopMode(def.optString("loopMode"));
    JSONArray animatorsJson = def.optJSONArray("animators");
    if (animatorsJson != null) {
      List<AnimatorInfo> animators = new ArrayList<>();
      for (int i = 0; i < animatorsJson.length(); ++i) {
        JSONObject animatorJson = animatorsJson.optJSONObject(i);
        // The same rebindings object is merged with every animator's JSON before that animator is
        // parsed.
        if (rebindings != null) {
          JsonUtils.merge(rebindings, animatorJson);
        }
        animators.add(AnimatorInfo.parse(animatorJson, animContext));
      }
      set.setAnimators(animators);
    }
    return set;
  }

  /**
   * Same as build with no rebindings.
   */
  public static AnimationSet fromJson(JSONObject def, AnimationContext animContext) {
    return build(def, null, animContext);
  }

  /**
   * Object representing the animator definitions from a {@link AnimationSet}
   */
  public static class AnimatorInfo {
    /**
     * Holds a color int for backgroundColor, a dp2px-converted number for translateX/translateY
     * when a Context is available, and the raw number otherwise.
     */
    private float valueFrom;
    private float valueTo;
    private String interpolator;
    private float[] values;
    private float loop;
    private String type;
    private long duration;
    private long startDelay;
    private String loopMode;
    private String rippleColor;

    /**
     * Parses animator from JSON spec.
     *
     * @param def JSON spec.
     * @return Animator object.
     */
    public static AnimatorInfo parse(JSONObject def, AnimationContext animContext) {
      // A null def returns null; animContext must be non-null because its view and data are read.
      if (def == null) {
        return null;
      }
      AnimatorInfo info = new AnimatorInfo();
      info.setDuration(def.optLong("duration"));
      String loop = def.optString("loop");
      if (TextUtils.equals("infinite", loop)) {
        info.setLoop(-1);
      } else {
        try {
          info.setLoop(Float.parseFloat(loop));
        } catch (NumberFormatException e) {
          info.setLoop(0);
        }
      }
      info.setLoopMode(def.optString("loopMode"));
      info.setType(def.optString("type"));
      // rippleColor is kept only for the "ripple" type and stays null otherwise.
      if (TextUtils.equals(info.getType(), "ripple")) {
        info.setRippleColor(def.optString("rippleColor"));
      }
      final View view = animContext.getView();
      Context context = view != null ? view.getContext() : null;
      if (TextUtils.equals(info.getType(), "backgroundColor")) {
        // Only valueTo goes through the expression resolver; valueFrom is parsed as a literal
        // color string.
        String valueTo = ExpressionResolver.resolve(def.optString("valueTo"), animContext.getData());
        int colorFrom = ColorParser.parseColor(def.optString("valueFrom"));
        int colorTo = ColorParser.parseColor(valueTo);
        info.setValueFrom(colorFrom);
        info.setValueTo(colorTo);
      } else if ((TextUtils.equals(info.getType(), "translateX") || TextUtils.equals(info.getType
              (), "translateY")) && context != null) {
        // translation values are converted with the view's context
        try {
          float valueFrom = DensityUtils.dp2px(context, (float) def.optDouble("valueFrom"));
          float valueTo = DensityUtils.dp2px(context, (float) def.optDouble("valueTo"));
          info.setValueFrom(valueFrom);
          info.setValueTo(valueTo);
        } catch (Exception e) {
          Log.e("animation", "animation ");
        }
      } else {
        // optDouble yields NaN for a missing or non-numeric key, so an absent valueFrom or valueTo
        // becomes Float.NaN rather than 0.
        info.setValueFrom((float) def.optDouble("valueFrom"));
        info.setValueTo((float) def.optDouble("valueTo"));
      }

      info.setInterpolator(def.optString("interpolator"));
      info.setStartDelay(NumberUtils.parseLong(ExpressionResolver.resolve(def.optString("startDelay"),
              animContext.getData()), 0));
      JSONArray values = def.optJSONArray("values");
      if (values != null && values.length() > 0) {
        float[] valuesArray = new float[values.length()];
        // Each element gets the same dp2px conversion as valueFrom/valueTo when the type is
        // translateX or translateY and a Context exists.
        if ((TextUtils.equals(info.getType(), "translateX") || TextUtils.equals(info.getType
                (), "translateY")) && context != null) {
          for (int i = 0; i < values.length(); ++i) {
            valuesArray[i] = DensityUtils.dp2px(context, (float) toDouble(values.optString(i), animContext.getData()));
          }
        } else {
          for (int i = 0; i < values.length(); ++i) {
            valuesArray[i] = (float) toDouble(values.optString(i), animContext.getData());
          }
        }
        info.setValues(valuesArray);
      }
      return info;
    }

    public void setStartDelay(long startDelay) {
      this.startDelay = startDelay;
    }

    public float getLoop() {
      return loop;
    }

    public String getInterpolator() {
      return interpolator;
    }

    public void setValueFrom(float valueFrom) {
      this.valueFrom = valueFrom;
    }

    public float[] getValues() {
      return values;
    }

    public long getDuration() {
      return duration;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setDuration(long duration) {
      this.duration = duration;
    }

    public String getLoopMode() {
      return loopMode;
    }

    public void setLoopMode(String loopMode) {
      this.loopMode = loopMode;
    }

    public String getType() {
      return type;
    }

    public void setLoop(float loop) {
      this.loop = loop;
    }

    public void setValueTo(float valueTo) {
      this.valueTo = valueTo;
    }

    public void setInterpolator(String interpolator) {
      this.interpolator = interpolator;
    }

    public float getValueFrom() {
      return valueFrom;
    }

    public float getValueTo() {
      return valueTo;
    }

    public String getRippleColor() {
      return rippleColor;
    }

    public long getStartDelay() {
      return startDelay;
    }

    public void setRippleColor(String rippleColor) {
      this.rippleColor = rippleColor;
    }

    public void setValues(float[] values) {
      this.values = values;
    }
  }
}
