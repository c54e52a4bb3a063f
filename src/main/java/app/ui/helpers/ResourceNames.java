/*
 * Turns a resource id into a readable name for logs. It returns the entry name when the id
 * resolves, "UNKNOWN" for View.NO_ID, and "?" followed by the id, such as "?42", when the lookup
 * throws.
 */
package app.ui.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

@SuppressLint("LogConditional")
public final class ResourceNames {
    public static String resourceEntryName(Context context, int id) {
        try {
            if (id != View.NO_ID) {
                return context.getResources().getResourceEntryName(id);
            } else {
                return "UNKNOWN";
            }
        } catch (Exception e) {
            return "?" + id;
        }
    }
}
