package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pairs a label with a list of dependencies. The list is kept as passed, not copied.
 */
public final class InitConfig {
    public static final int NO_ID = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public final List<InitDependency> entries;


    public final String label;

    public InitConfig(List<InitDependency> entries,
                      String label
    ) {
        this.label = label;
        this.entries = entries;
    }
}
