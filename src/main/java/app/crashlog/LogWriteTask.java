/*
 * Deferred handler that remembers one writeLog call's session id, timestamp and payload. It
 * replays that call on the CrashReportStore the provider yields once available; the cast requires
 * the provider to hold a CrashReportStore.
 */
package app.crashlog;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class LogWriteTask implements Deferred.DeferredHandler {
    public final String sessionId;
    public final long timestamp;
    public final StaticSessionData payload;

    public LogWriteTask(String sessionId, long timestamp, StaticSessionData payload) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final void handle(Provider provider) {
        ((CrashReportStore) provider.get()).writeLog(this.sessionId, this.timestamp, this.payload);
    }
}
