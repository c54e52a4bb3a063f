package app.callbacks3;

import ir.alnoro.app.ui.views.login.LoginActivity;

/**
 * A deferred step on the login screen (kind 8): after a failed fingerprint login, a fresh captcha
 * is loaded so the user can sign in with the password form.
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
        ((LoginActivity) target).launchInitialLoad();
    }
}
