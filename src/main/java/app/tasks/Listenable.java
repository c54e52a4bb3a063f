/*
 * Contract for executor-run listener registration and result dispatch.
 */
package app.tasks;

import app.callbacks3.AutoInitCallback;

import java.util.concurrent.Executor;

public interface Listenable {
    public void addListener(Executor executor, Listener action);

    void dispatchResult(AutoInitCallback result);
}
