/*
 * Lookup of a crash session's file directories and exit metadata; the store's fallback
 * implementation answers null for every one.
 */
package app.crashlog;

import java.io.File;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public interface CrashFiles {
    File getFilesDir();

    File getCacheDir();

    File getReportsDir();

    CrashlyticsReport.ApplicationExitInfo getMetadata();

    File getOpenSessionsDir();

    File getNativeDir();

    File getPendingDir();
}
