/*
 * Holds crash-report settings: extra-data providers per report type, custom key/value data,
 * listener lists and an optional uncaught-exception handler. Package-private methods fill it, and
 * the public getters hand out the live collections rather than copies.
 */
package app.crash.report.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashContext {
    /**
     * A type with no entry here makes getExtraDataProviders return null.
     */
    private Map<ReportType, List<ExtraDataProvider>> extraDataProviders = new HashMap<>();
    private Map<String, String> customData = new HashMap<>();
    /**
     * Copy-on-write lists let callers iterate while listeners are added, at the cost of copying
     * the array on each add.
     */
    private final List<Object> logListeners = new CopyOnWriteArrayList<>();
    private final List<Object> reportListeners = new CopyOnWriteArrayList<>();

    private final List<Object> sessionListeners = new CopyOnWriteArrayList<>();

    private final List<Object> lifecycleListeners = new CopyOnWriteArrayList<>();

    private UncaughtHandler uncaughtHandler = null;

    /**
     * Changes a caller makes to the returned map are seen by every later reader.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }

    @NonNull
    public List<Object> getReportListeners() {
        return reportListeners;
    }

    @Nullable
    public List<ExtraDataProvider> getExtraDataProviders(ReportType type) {
        return extraDataProviders.get(type);
    }

    /**
     * 添加一些自定义的信息
     *
     * @param map key/value结构的数据
     */
    void addCustomData(Map<? extends String, ? extends String> map) {
        // putAll overwrites existing keys; adding {a=2} over {a=1} leaves a=2.
        customData.putAll(map);
    }


    /**
     * Passing null clears the handler, so the getter returns null again.
     */
    void setUncaughtHandler(UncaughtHandler uncaughtHandler) {
        this.uncaughtHandler = uncaughtHandler;
    }

    @Nullable
    public UncaughtHandler getUncaughtHandler() {
        return uncaughtHandler;
    }

    @NonNull
    public List<Object> getLifecycleListeners() {
        return lifecycleListeners;
    }
}
