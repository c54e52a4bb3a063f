package app.adapters;

import android.content.Context;

import app.di.NotificationPayload;
import app.di.Provider;
import app.lifecycle.TimeSource;

import backends.BackendLookup;

import guard.SyncGuard;

import inject.ValueProvider;

import scheduling.SchedulerProvider;

import store.EventRepository;
import store.HealthMetricsStore;

import timers.TickSource;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new TransportContext. Every provider is called once per get(), in field
 * order.
 */
public final class BackendFactory implements Provider {
    public final NotificationPayload module;
    public final ValueProvider<BackendLookup> clockProvider;
    public final ValueProvider<EventRepository> eventStoreProvider;
    public final SchedulerProvider schedulerConfig;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<SyncGuard> clientProvider;
    public final ValueProvider<HealthMetricsStore> uploaderProvider;

    public BackendFactory(
            NotificationPayload module,
            ValueProvider clockProvider,
            ValueProvider eventStoreProvider,
            SchedulerProvider schedulerConfig,
            ValueProvider executorProvider,
            ValueProvider clientProvider,
            ValueProvider uploaderProvider) {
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
        // module.data must be a Context and schedulerConfig must yield a WorkScheduler, or the
        // casts fail.
        Context context = (Context) module.data;
        BackendLookup clock = clockProvider.get();
        EventRepository eventStore = eventStoreProvider.get();
        WorkScheduler config = (WorkScheduler) schedulerConfig.get();
        Executor executor = executorProvider.get();
        SyncGuard networkClient = clientProvider.get();
        // These two sources are created fresh per call rather than shared through providers.
        TimeSource usageTracker = new TimeSource(1);
        TickSource backoffCalculator = new TickSource(2);
        HealthMetricsStore uploader = uploaderProvider.get();
        return new TransportContext(context, clock, eventStore, config, executor,
                networkClient, usageTracker, backoffCalculator, uploader);
    }
}
