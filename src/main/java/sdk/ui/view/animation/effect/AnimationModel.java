/*
 * Holds the settings of one keyframe animation as plain mutable properties: keyframe tables by
 * name, duration, delay, play count, play direction, timing function, transform origin and the
 * JSON they came with. Setters store what they are given with no checks or copies. A caller that
 * later changes the keyframe map or the TransformOrigin object therefore changes this model too.
 * toString reports every setting except the JSON.
 */
package sdk.ui.view.animation.effect;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AnimationModel {

    /**
     * Each outer key maps to a TreeMap from float keys to string values. The TreeMap keeps its
     * keys in ascending order, so iterating one always yields, for example, 0.0, 0.5, 1.0,
     * whatever order they were put in.
     */
    private Map<String, TreeMap<Float, String>> mKeyFramesMap;
    private long mDuration;
    private int mPlayCount;
    private String mPlayDirection;
    private long mDelay;
    private TransformOrigin mTransformOrigin;
    private String mTimingFunction;
    /**
     * Only returned by getJson; toString leaves it out.
     */
    private JSONObject mJson;

    public void setTimingFunction(String param) {
        mTimingFunction = param;
    }

    public Map<String, TreeMap<Float, String>> getKeyFramesMap() {
        return mKeyFramesMap;
    }

    public String getTimingFunction() {
        return mTimingFunction;
    }

    public void setDelay(long param) {
        mDelay = param;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setPlayCount(int param) {
        mPlayCount = param;
    }

    public JSONObject getJson() {
        return mJson;
    }

    public void setPlayDirection(String param) {
        mPlayDirection = param;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public String getPlayDirection() {
        return mPlayDirection;
    }

    public long getDelay() {
        return mDelay;
    }

    public void setKeyFramesMap(Map<String, TreeMap<Float, String>> param) {
        mKeyFramesMap = param;
    }

    public void setTransformOrigin(TransformOrigin param) {
        mTransformOrigin = param;
    }

    public TransformOrigin getTransformOrigin() {
        return mTransformOrigin;
    }

    public void setDuration(long param) {
        mDuration = param;
    }

    /**
     * Both coordinates stay raw strings; nothing here parses them.
     */
    public static class TransformOrigin {
        public String x;
        public String y;
    }

    @Override
    public String toString() {
        // TransformOrigin does not override toString, so that part prints the default
        // class-name-and-hash form from Object.toString.
        return "AnimationModel{"
                + "mKeyFramesMap="
                + mKeyFramesMap
                + ", mDuration="
                + mDuration
                + ", mPlayCount="
                + mPlayCount
                + ", mPlayDirection="
                + mPlayDirection
                + ", mDelay="
                + mDelay
                + ", mTransformOrigin='"
                + mTransformOrigin
                + '\''
                + ", mTimingFunction='"
                + mTimingFunction
                + '\''
                + '}';
    }

    public void setJson(JSONObject param) {
        mJson = param;
    }
}
