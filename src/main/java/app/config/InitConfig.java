/*
 * Holder pairing a label with a list of LogEventDropped entries; both fields are set once in the
 * constructor, and the list is stored as passed.
 */
package app.config;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InitConfig {
    public static final int NO_ID = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public final List<LogEventDropped> entries;


    public final String label;

    public InitConfig(List<LogEventDropped> entries,
                      String label
    ) {
        this.label = label;
        this.entries = entries;
    }
}
