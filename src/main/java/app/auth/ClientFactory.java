package app.auth;

import N1.f_2;

import android.content.Context;
import android.os.Looper;

/**
 * Its only method throws, so this factory never yields a client.
 */
public final class ClientFactory extends N1.a_2.a_3 {
    // Always fails with a NullPointerException.
    public final N1.a_2.e_2 a(Context context, Looper looper, P1.c_2 config, Object options, f_2.a_2 callbacks, f_2.b_2 listener) {
        throw null;
    }
}
