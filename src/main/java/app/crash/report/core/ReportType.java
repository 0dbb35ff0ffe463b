/*
 * Declares an enum of report types that defines no constants.
 */
package app.crash.report.core;

public enum ReportType {
}
