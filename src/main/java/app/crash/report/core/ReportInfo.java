/*
 * Read-only accessors for one report: version, build and report ids, header/extra/counter maps,
 * file names.
 */
package app.crash.report.core;

import java.util.List;
import java.util.Map;

public interface ReportInfo {
    String getAppVersion();
    String getBuildId();
    String getReportId();
    Map<String, Object> getHeaders();
    Map<String, Object> getExtras();
    Map<String, Integer> getCounters();
    List<String> getFileNames();
}
