package app.crashlog;

import n3.b0_2;

/**
 * Captures a write so it can run later against whichever store the provider supplies.
 */
public final class LogWriteTask implements E3.a_2.a_3 {
    public final String sessionId;
    public final long timestamp;
    public final b0_2 payload;

    public LogWriteTask(String sessionId, long timestamp, b0_2 payload) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    /**
     * The provided value is cast, so the provider must yield a CrashReportStore.
     */
    @Override
    public final void e(E3.b_2 provider) {
        ((CrashReportStore) provider.get()).writeLog(this.sessionId, this.timestamp, this.payload);
    }
}
