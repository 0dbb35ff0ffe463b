/*
 * Supplies extra key/value data for a report type, possibly null.
 */
package app.crash.report.core;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraDataProvider {
    @Nullable
    Map<? extends String, ? extends String> getExtraData(ReportType reportType);
}
