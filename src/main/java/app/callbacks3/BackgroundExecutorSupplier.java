package app.callbacks3;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Which value get() supplies depends on type: 0 always yields null, and any other value builds a
 * new background executor on every call.
 */
public final class BackgroundExecutorSupplier implements E3.b_2 {
    public final int type;

    public BackgroundExecutorSupplier(int i) {
        this.type = i;
    }

    @Override // E3.b_2
    public final Object get() {
        switch (this.type) {
            case 0:
                // Only reads the static field; the value is not used.
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
                return null;
            default:
                e3.m_2<ScheduledExecutorService> backgroundExecutor = ExecutorsRegistrar.a;
                StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectNetwork();
                int i = Build.VERSION.SDK_INT;
                detectNetwork.detectResourceMismatches();
                // The extra detection from C3.l_2.f is added only on API 26 and later. Network and
                // resource-mismatch detection apply on every version.
                if (i >= 26) {
                    C3.l_2.f(detectNetwork);
                }
                StrictMode.ThreadPolicy build = detectNetwork.penaltyLog().build();
                f3.a_2 threadFactory = new f3.a_2("Firebase Background", 10, build);
                // At most four tasks run at once, each on a thread made by the factory with the
                // built policy.
                ExecutorService service = Executors.newFixedThreadPool(4, threadFactory);
                return new f3.k_2(service, ExecutorsRegistrar.d.get());
        }
    }
}
