/*
 * Supplies either null or a new fixed pool of four background threads, chosen by the int given at
 * construction. For type 0, get returns null. For any other type, each call builds a StrictMode
 * thread policy that logs network access and resource mismatches, and also unbuffered I/O from API
 * 26 on. Every pool thread applies that policy before it runs its task.
 */
package app.callbacks3;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackgroundExecutorSupplier implements Provider<Object> {
    public final int type;

    public BackgroundExecutorSupplier(int i) {
        this.type = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.type) {
            case 0:
                return null;
            default:
                StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectNetwork();
                int i = Build.VERSION.SDK_INT;
                detectNetwork.detectResourceMismatches();
                if (i >= 26) {
                    detectNetwork.detectUnbufferedIo();
                }
                StrictMode.ThreadPolicy build = detectNetwork.penaltyLog().build();
                // Each thread is named "Firebase Background", runs at background priority (10) and
                // applies the built policy before its task.
                ThreadFactory threadFactory = runnable -> new Thread(() -> {
                    android.os.Process.setThreadPriority(10);
                    StrictMode.setThreadPolicy(build);
                    runnable.run();
                }, "Firebase Background");
                // Each get call with a nonzero type creates a separate pool of four threads, and
                // nothing in this class shuts it down.
                ExecutorService service = Executors.newFixedThreadPool(4, threadFactory);
                return service;
        }
    }
}
