/*
 * Assembles an Uploader from injected parts. get() takes a Context from the module's data, then
 * pulls a BackendRegistry, EventStore, WorkScheduler, Executor and SynchronizationGuard from the
 * providers. It creates a fresh WallTimeClock and UptimeClock, pulls a ClientHealthMetricsStore
 * last, and passes all nine to the Uploader constructor. Nothing is cached between calls, so each
 * result holds whatever its providers returned at that moment.
 */
package app.adapters;

import android.content.Context;

import app.di.NotificationPayload;
import app.di.Provider;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new Uploader. Every provider is called once per get(), in field
 * order.
 */
public final class BackendFactory implements Provider {
    public final NotificationPayload module;
    public final javax.inject.Provider<BackendRegistry> clockProvider;
    public final javax.inject.Provider<EventStore> eventStoreProvider;
    /**
     * Unlike the other dependencies, this is a concrete scheduling factory, and its untyped get()
     * result is cast to WorkScheduler.
     */
    public final SchedulingModule_WorkSchedulerFactory schedulerConfig;
    public final javax.inject.Provider<Executor> executorProvider;
    public final javax.inject.Provider<SynchronizationGuard> clientProvider;
    public final javax.inject.Provider<ClientHealthMetricsStore> uploaderProvider;

    /**
     * Raw providers are stored in typed fields without a check, so a provider that yields the
     * wrong type only fails with a ClassCastException inside get().
     */
    public BackendFactory(
            NotificationPayload module,
            javax.inject.Provider clockProvider,
            javax.inject.Provider eventStoreProvider,
            SchedulingModule_WorkSchedulerFactory schedulerConfig,
            javax.inject.Provider executorProvider,
            javax.inject.Provider clientProvider,
            javax.inject.Provider uploaderProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfig = schedulerConfig;
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public final Object get() {
        // The module's data must be a Context; anything else fails the cast before any provider is
        // called.
        Context context = (Context) module.data;
        BackendRegistry clock = clockProvider.get();
        EventStore eventStore = eventStoreProvider.get();
        WorkScheduler config = (WorkScheduler) schedulerConfig.get();
        Executor executor = executorProvider.get();
        SynchronizationGuard networkClient = clientProvider.get();
        // Both clocks are created on each call, so no two Uploaders share a clock instance.
        WallTimeClock usageTracker = new WallTimeClock();
        UptimeClock backoffCalculator = new UptimeClock();
        ClientHealthMetricsStore uploader = uploaderProvider.get();
        return new Uploader(context, clock, eventStore, config, executor,
                networkClient, usageTracker, backoffCalculator, uploader);
    }
}
