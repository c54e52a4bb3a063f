/*
 * Options value with no state: any two NoOptions instances are equal and share one hash code, so
 * INSTANCE and newly built ones behave alike.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NoOptions {
    public static final NoOptions INSTANCE = new NoOptions(0);

    public NoOptions() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        ((NoOptions) obj).getClass();
        // Each Objects.equal(null, null) is true, so any NoOptions argument compares equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance hashes alike, matching equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public NoOptions(int i) {
    }
}
