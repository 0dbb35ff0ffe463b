/*
 * Routes animation requests either straight to a delegate ActionListener or through an
 * asynchronous chain keyed by the request's action type. When isAsyncEnabled() holds,
 * dispatchAsync stores the request, callback and listener on one lazily created DispatchTask and
 * starts the chain. The chain's callback runs runTask, which rebuilds the stored request with
 * applyConfig and passes the task object on. The task's dq() ends in dispatchDirect. Every request
 * reuses that single DispatchTask, so each call replaces the fields the previous call stored.
 */
package dynamic.render.engine.core.animation;

import com.alvivel.effect.core.trigger.ActionConfig;
import dynamic.render.engine.core.component.AnimationContext;
import com.bytedance.sdk.component.no.dq.d;
import com.bytedance.sdk.component.no.ox.dq;
import com.bytedance.sdk.component.no.p.ox;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimationDispatcher implements ActionListener {
    private String version;
    /**
     * Created once by getDispatchTask and reused for every async request; volatile so the
     * double-checked creation publishes a fully built object to other threads.
     */
    private volatile DispatchTask dispatchTask;
    private ActionListener delegate;
    private JSONObject config;
    private boolean enabled = true;
    /**
     * Read only in runTask: while true, chain callbacks return without dispatching the stored
     * request.
     */
    private boolean paused = false;
    private boolean checked;
    private JSONObject localData;
    private JSONObject globalData;

    public AnimationDispatcher(ActionListener delegate) {
        this.delegate = delegate;
    }

    /**
     * The lock is the DispatchTask class object, shared by all dispatcher instances; the second
     * null check stops two threads that both passed the first check from creating two tasks.
     */
    private DispatchTask getDispatchTask() {
        if (dispatchTask != null) {
            return dispatchTask;
        }
        synchronized (DispatchTask.class) {
            if (dispatchTask != null) {
                return dispatchTask;
            }
            dispatchTask = new DispatchTask();
        }
        return dispatchTask;
    }

    /**
     * Final step of both paths; with no delegate the request is dropped and neither callback nor
     * listener is invoked here.
     */
    private void dispatchDirect(AnimationRequest request, ResponseCallback callback, CompletionListener completionListener) {
        if (delegate == null) {
            return;
        }
        delegate.request(request, callback, completionListener);
    }

    /**
     * Builds {"type": meta.dq()} plus every entry of meta.ox(), e.g. action "fade" with
     * {"duration":"300"} gives {"type":"fade","duration":"300"}; an entry keyed "type" overwrites
     * the action because it is put later. Also sets the context on request as a side effect; a
     * null meta returns an empty object without setting it, and a JSONException returns an empty
     * object.
     */
    private JSONObject toActionData(AnimationContext context, AnimationRequest request, dq meta) {
        try {
            JSONObject result = new JSONObject();
            if (meta == null) {
                return result;
            }
            Map<String, String> params = meta.ox();
            String action = meta.dq();
            request.setContext(context);
            result.put("type", action);
            if (params != null && !params.isEmpty()) {
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            return result;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }


    class DispatchTask implements com.bytedance.sdk.component.no.p.d {
        private AnimationRequest request;
        private ResponseCallback responseCallback;
        CompletionListener completionListener;

        public void setCompletionListener(CompletionListener completionListener) {
            this.completionListener = completionListener;
        }

        public void setResponseCallback(ResponseCallback responseCallback) {
            this.responseCallback = responseCallback;
        }

        public void setRequest(AnimationRequest request) {
            this.request = request;
        }

        @Override
        public void dq() {
            dispatchDirect(request, responseCallback, completionListener);
        }
    }

    /**
     * Unless paused, replaces the shared task's stored request with one rebuilt by applyConfig for
     * this task, then passes the shared task object to task.dq.
     */
    private void runTask(com.bytedance.sdk.component.no.dq.dq task) {
        if (paused) {
            return;
        }
        DispatchTask worker = getDispatchTask();
        worker.setRequest(applyConfig(worker.request, task));
        task.dq(worker);
    }

    /**
     * Requires a non-null request. The three arguments are stored before the action data is
     * checked, so with no action data they stay stored but no chain starts and nothing is
     * dispatched for this call.
     */
    private void dispatchAsync(AnimationRequest request, ResponseCallback callback, CompletionListener completionListener) {
        if (dispatchTask == null) {
            dispatchTask = getDispatchTask();
        }
        dispatchTask.setRequest(request);
        dispatchTask.setResponseCallback(callback);
        dispatchTask.setCompletionListener(completionListener);
        JSONObject actionData = request.getActionData();
        if (actionData == null) {
            return;
        }
        new d.dq(actionData.optString("type")).d(config)
                .dq(new ox() {
                    @Override
                    public void dq(com.bytedance.sdk.component.no.dq.dq task) {
                        runTask(task);
                    }
                }).dq().dq();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLocalData(JSONObject localData) {
        this.localData = localData;
    }

    public void setGlobalData(JSONObject globalData) {
        this.globalData = globalData;
    }

    /**
     * Returns the input unchanged when request, task or the request's context is null. Otherwise
     * builds a new request with the old source and action data from task.mn(), then asks the
     * manager chosen by task.p() for two node lists: the first element of the first list becomes
     * the next request and the first element of the second list becomes the alternate request,
     * both sharing the same context.
     */
    protected AnimationRequest applyConfig(AnimationRequest request, com.bytedance.sdk.component.no.dq.dq task) {
        if (request == null || task == null) {
            return request;
        }
        AnimationRequest ar = new AnimationRequest();
        AnimationContext context = request.getContext();
        if (context == null) {
            return request;
        }
        ar.setSource(request.getSource());
        dq meta = task.mn();
        JSONObject jsonData = toActionData(context, ar, meta);
        com.bytedance.sdk.component.no.ox.ox workerManager = com.bytedance.sdk.component.no.ox.d.INSTANCE.dq(task.p());
        List<dq> clickNodes = workerManager.dq(meta, context.getData(), new HashMap<>());
        ar.setActionData(jsonData);
        if (!clickNodes.isEmpty()) {
            dq firstMeta = clickNodes.get(0);
            // A null first element returns early, so the second lookup below is skipped too.
            if (firstMeta == null) {
                return ar;
            }
            AnimationRequest clickRequest = new AnimationRequest();
            JSONObject clickJson = toActionData(context, clickRequest, firstMeta);
            clickRequest.setActionData(clickJson);
            clickRequest.setContext(context);
            ar.setNextRequest(clickRequest);
        }
        List<dq> disappearNodes = workerManager.d(meta, context.getData(), new HashMap<>());
        if (!disappearNodes.isEmpty()) {
            dq firstMeta = disappearNodes.get(0);
            if (firstMeta == null) {
                return ar;
            }
            AnimationRequest disappearRequest = new AnimationRequest();
            JSONObject disappearJson = toActionData(context, disappearRequest, firstMeta);
            disappearRequest.setActionData(disappearJson);
            disappearRequest.setContext(context);
            ar.setAlternateRequest(disappearRequest);
        }
        return ar;
    }

    // Async dispatch needs version "3" or later and a config.
    public boolean isAsyncEnabled() {
        // Also needs enabled. Against the pattern, "3", "3.0.1" and "10.2" match while "2.9", "03"
        // and "3a" do not; a null version short-circuits before matching.
        return enabled && version != null && version.matches("([1-9]\\d+|[3-9])(\\..*)?") && config != null;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void request(AnimationRequest request, ResponseCallback callback, CompletionListener listener) {
        if (isAsyncEnabled()) {
            dispatchAsync(request, callback, listener);
        } else {
            dispatchDirect(request, callback, listener);
        }
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    @Override
    public void onAction(AnimationContext animationContext, String action, ActionConfig.ActionSpec actionSpec) {
        if (delegate == null) {
            return;
        }
        delegate.onAction(animationContext, action, actionSpec);
    }
}
