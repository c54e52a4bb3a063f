/*
 * Singleton that asks Android whether the Crashlytics tag is loggable, but only for levels below
 * Log.INFO (4).
 */
package app.crashlog;

import android.util.Log;

public final class CrashLog {
    public static final CrashLog INSTANCE = new CrashLog();

    public final void checkLogLevel(int level) {
        if (4 > level) {
            Log.isLoggable("FirebaseCrashlytics", level);
        }
    }
}
