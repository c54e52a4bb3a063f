/*
 * Critical section that copies a map of log source to dropped count into the owner's health store,
 * recording every entry under the invalid-payload reason.
 */
package app.adapters;

import app.config.InitDependency;

import guard.SyncGuard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DroppedEventsReporter implements SyncGuard.CriticalSection {
    public final TransportContext owner;
    public final HashMap dropCounts;

    public DroppedEventsReporter(TransportContext owner, HashMap dropCounts) {
        this.owner = owner;
        this.dropCounts = dropCounts;
    }

    @Override
    public final Object execute() {
        TransportContext transportContext = this.owner;
        // A null owner fails here with a NullPointerException before any entry is recorded.
        transportContext.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) dropCounts.entrySet()) {
            // Map values must be Integer, or the cast fails partway through the loop after earlier
            // entries were already recorded.
            long count = ((Integer) entry.getValue()).intValue();
            InitDependency.EventProducer reason = InitDependency.EventProducer.INVALID_PAYLOD;
            String logSource = (String) entry.getKey();
            transportContext.healthStore.recordDropped(count, reason, logSource);
        }
        return null;
    }
}
