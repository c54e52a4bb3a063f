package app.crashlog;

import n3.b0_2;

/**
 * DeferredCrashStore implements this and returns empty results while it has no delegate.
 */
public interface CrashReportStore {
    CrashFiles getFiles(String sessionId);

    boolean hasSession(String sessionId);

    boolean isEnabled();

    void writeLog(String sessionId, long timestamp, b0_2 payload);
}
