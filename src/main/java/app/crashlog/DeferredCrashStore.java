/*
 * Stands in for a CrashReportStore that a Deferred provider delivers later, so callers can use the
 * store before it exists. Once the provider fires, the constructor's callback puts the real store
 * into an atomic reference. Until then, queries give empty answers: the null-file fallback for
 * file lookups, and false for session and enabled checks. Writes are not dropped: each one is
 * wrapped in a LogWriteTask and handed to the provider, which runs it against the store once one
 * is available.
 */
package app.crashlog;

import android.util.Log;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCrashStore implements CrashReportStore {
    /**
     * Shared fallback that getFiles returns while no delegate has arrived; each of its methods
     * returns null.
     */
    public static final NullCrashFiles NO_FILES = new NullCrashFiles();
    /**
     * Null until the provider delivers a store; each query reads it afresh.
     */
    public final AtomicReference<CrashReportStore> delegate;
    public final Deferred<CrashReportStore> provider;

    public static final class NullCrashFiles implements CrashFiles {
        @Override // app.crashlog.CrashFiles
        public final File getFilesDir() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final File getCacheDir() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final File getReportsDir() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final CrashlyticsReport.ApplicationExitInfo getMetadata() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final File getOpenSessionsDir() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final File getNativeDir() {
            return null;
        }

        @Override // app.crashlog.CrashFiles
        public final File getPendingDir() {
            return null;
        }
    }

    public DeferredCrashStore(Deferred<CrashReportStore> provider) {
        AtomicReference<CrashReportStore> atomicReference = new AtomicReference<>(null);
        this.delegate = atomicReference;
        this.provider = provider;
        // Registers this store with the provider
        Deferred.DeferredHandler<CrashReportStore> callback = available -> this.delegate.set(available.get());
        // From here on, the delegate is set as soon as the provider has a store; until then, the
        // queries below use their fallbacks.
        provider.whenAvailable(callback);
    }

    @Override // app.crashlog.CrashReportStore
    public final CrashFiles getFiles(String sessionId) {
        CrashReportStore crashReportStore = this.delegate.get();
        return crashReportStore == null ? NO_FILES : crashReportStore.getFiles(sessionId);
    }

    @Override // app.crashlog.CrashReportStore
    public final boolean hasSession(String sessionId) {
        CrashReportStore crashReportStore = this.delegate.get();
        return crashReportStore != null && crashReportStore.hasSession(sessionId);
    }

    @Override // app.crashlog.CrashReportStore
    public final void writeLog(String sessionId, long timestamp, StaticSessionData payload) {
        Log.isLoggable("FirebaseCrashlytics", 2);
        LogWriteTask task = new LogWriteTask(sessionId, timestamp, payload);
        // The write is queued with the provider rather than sent to the delegate, so a write made
        // before the store arrives is still carried out later.
        this.provider.whenAvailable(task);
    }

    @Override // app.crashlog.CrashReportStore
    public final boolean isEnabled() {
        CrashReportStore crashReportStore = this.delegate.get();
        return crashReportStore != null && crashReportStore.isEnabled();
    }
}
