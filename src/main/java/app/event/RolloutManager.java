/*
 * Groups two pending entry queues, an event buffer, a marked string reference, a storage helper
 * and a thread pool under one name. PendingQueue.enqueue adds a key-value pair to its buffer under
 * a lock and sets the buffer's mark to true. It then hands a task to the pool only when no earlier
 * task is still recorded in its task slot.
 */
package app.event;

import app.callbacks3.MessageRunnable;
import app.concurrent.ThreadPool;
import app.storage.StorageConfig;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class RolloutManager {
    public final AtomicMarkableReference<String> reference;
    public final PendingQueue smallQueue;
    public final PendingQueue largeQueue;
    public final EventBuffer buffer;
    public final ThreadPool executor;
    public final RolloutHelper helper;
    public String name;

    public RolloutManager(String str, StorageConfig storageConfig, ThreadPool threadPool) {
        this.smallQueue = new PendingQueue(false);
        this.largeQueue = new PendingQueue(true);
        this.buffer = new EventBuffer();
        this.reference = new AtomicMarkableReference((String) null, false);
        this.name = str;
        this.helper = new RolloutHelper(storageConfig);
        this.executor = threadPool;
    }

    public final class PendingQueue {
        public final boolean large;
        public final AtomicMarkableReference<EntryBuffer> entries;
        public final AtomicReference<Runnable> task;

        public PendingQueue(boolean z) {
            this.task = new AtomicReference((Object) null);
            this.large = z;
            // The large queue starts with an entry buffer sized 8192 and the small queue with one
            // sized 1024. In both, the mark starts false.
            this.entries = new AtomicMarkableReference(new EntryBuffer(z ? 8192 : 1024), false);
        }

        public final boolean enqueue(String str, String str2) {
            synchronized (this) {
                // A refused add returns false at once and leaves both the mark and the task slot
                // unchanged.
                if (!((EntryBuffer) this.entries.getReference()).add(str, str2)) {
                    return false;
                }
                this.entries.set(this.entries.getReference(), true);
            }
            MessageRunnable MessageRunnable = new MessageRunnable(4, this);
            // only one pending task is submitted at a time
            do {
                // If a task is already recorded, the exchange fails and the loop ends because the
                // slot is non-null, so the method returns true without a second submit. It retries
                // only if the slot became empty in between.
                if (this.task.compareAndSet(null, MessageRunnable)) {
                    RolloutManager.this.executor.queue.submit(MessageRunnable);
                    return true;
                }
            } while (this.task.get() == null);
            return true;
        }
    }
}
