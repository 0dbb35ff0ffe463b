/*
 * Shallow JSON merge: values, nested objects included, are put by reference, so later changes to
 * them show in both objects.
 */
package dynamic.render.engine.core.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 把from的每个键值写入to，同名的键被覆盖
     */
    public static void merge(JSONObject from, JSONObject to) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
            }
        }
    }
}
