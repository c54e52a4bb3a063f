/*
 * Finds initializer classes named as keys in a Bundle whose value matches a metadata string
 * resource, then creates each one after its declared dependencies, depth first. Each class's
 * create() result is cached in initializedComponents, so a class shared by several dependents is
 * built only once. A set of classes currently being built is passed down the recursion to detect
 * dependency cycles. getInstance creates the single instance lazily under a lock.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import ir.alnoro.app.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed instance without
     * taking the lock.
     */
    public static volatile AppInitializer instance;
    /**
     * Maps an initializer class to the value its create() returned, which doInitialize hands back
     * on later requests.
     */
    public final HashMap initializedComponents;
    public final Context appContext;
    public final HashSet discoveredClasses;

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        // Only bundle entries whose string value equals this resource are treated as initializer
        // class names; other entries are ignored.
        String string = this.appContext.getString(R.string.initializer_metadata);
        if (bundle != null) {
            try {
                // Shared across all discovered initializers for cycle detection
                HashSet initializing = new HashSet();
                for (String next : bundle.keySet()) {

                    if (string.equals(bundle.getString(next, null))) {
                        // A key naming a missing class aborts discovery with a StartupException,
                        // while a found class that does not implement Initializer is skipped.
                        Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            Class<? extends Initializer<?>> cls2 = (Class<? extends Initializer<?>>) cls;
                            this.discoveredClasses.add(cls2);
                        }
                    }
                }
                // HashSet order is unspecified, so dependency order comes from doInitialize
                // recursing into dependencies, not from discovery order.
                Iterator it = this.discoveredClasses.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public final Object doInitialize(Class cls, HashSet hashSet) {
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class met again while it is still in progress means a cycle, such as A depending
            // on B which depends on A; the enclosing call's catch rewraps the
            // IllegalStateException as StartupException.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (this.initializedComponents.containsKey(cls)) {
                return this.initializedComponents.get(cls);
            }
            hashSet.add(cls);
            try {
                // Needs a no-argument constructor; any failure in construction, dependencies or
                // create() surfaces as StartupException.
                Initializer<?> initializerInstance = (Initializer<?>) cls.getDeclaredConstructor(null).newInstance();
                List<Class<? extends Initializer<?>>> dependencies = initializerInstance.dependencies();
                if (!dependencies.isEmpty()) {
                    for (Class<? extends Initializer<?>> dependency : dependencies) {
                        if (!this.initializedComponents.containsKey(dependency)) {
                            doInitialize(dependency, hashSet);
                        }
                    }
                }
                Object result = initializerInstance.create(this.appContext);
                // The class leaves the in-progress set only after create() succeeds, and is cached
                // right afterwards.
                hashSet.remove(cls);
                this.initializedComponents.put(cls, result);
                return result;
            } catch (Throwable th) {
                throw new StartupException(th);
            }
        } finally {
            Trace.endSection();
        }
    }
}
