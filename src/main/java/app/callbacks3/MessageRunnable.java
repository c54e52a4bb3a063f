package app.callbacks3;

import app.ui.listeners.RunnableDispatcher;

import ir.alnoro.app.ui.views.login.LoginActivity;

/**
 * A deferred step on the login screen (kind 8): after a failed fingerprint login, a fresh captcha
 * is loaded so the user can sign in with the password form. Kind 2 (the register job's failure)
 * puts the connection-error message on the target LiveData.
 */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MessageRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                new RunnableDispatcher(1, target).run();
                return;
            default:
                ((LoginActivity) target).launchInitialLoad();
        }
    }
}
