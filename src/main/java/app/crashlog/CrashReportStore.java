/*
 * Contract for a crash report store keyed by session id: file lookup, session presence,
 * enablement, and writing session data.
 */
package app.crashlog;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface CrashReportStore {
    CrashFiles getFiles(String sessionId);

    boolean hasSession(String sessionId);

    boolean isEnabled();

    void writeLog(String sessionId, long timestamp, StaticSessionData payload);
}
