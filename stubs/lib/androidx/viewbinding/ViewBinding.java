// Stand-in for androidx.viewbinding's one interface (the artifact is not served here; the PDF viewer's generated
// bindings implement it): a binding hands out the root view it inflated.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
