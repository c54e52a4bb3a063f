/*
 * Callback that receives an Android Bundle; implementations decide what to do with it.
 */
package app.ui;

import android.os.Bundle;

public interface BundleConsumer {
    void accept(Bundle bundle);
}
