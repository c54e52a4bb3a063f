package app.crashlog;

import java.io.File;

import n3.f0_2;

/**
 * NullCrashFiles implements this with every getter returning null.
 */
public interface CrashFiles {
    File getFilesDir();

    File getCacheDir();

    File getReportsDir();

    f0_2.a_2 getMetadata();

    File getOpenSessionsDir();

    File getNativeDir();

    File getPendingDir();
}
