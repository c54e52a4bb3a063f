/*
 * Expands or collapses the contact or main section of a FilterFragment on click, with action 0
 * picking contact and any other value main. Each branch reads the section's content layout and
 * arrow icon, and throws UninitializedPropertyAccessException if either is unset. It then passes
 * them, with the section's expanded flag and number, to FilterFragment.toggleSection.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class FilterExpandClickListener implements View.OnClickListener{ 
    // 0 toggles the contact filter, any other value the main filter
    public final int action; 
    /**
     * Views and flags are read from the fragment on each click, so the current expanded flag is
     * passed every time.
     */
    public final FilterFragment fragment; 

    public FilterExpandClickListener(FilterFragment filterFragment, int action) { 
        this.action = action; 
        this.fragment = filterFragment; 
    } 

    @Override
    public final void onClick(View view) { 
        switch (action) { 
            case 0: 
                FilterFragment filterFragment = fragment; 
                // The layout is checked before the icon, so when both are unset the exception
                // names llFilterContact.
                LinearLayout linearLayout = filterFragment.llFilterContact; 
                if (linearLayout == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("llFilterContact"); 
                    throw null; 
                } 
                ImageView imageView = filterFragment.imgExpandContact; 
                if (imageView != null) { 
                    // Layout, icon, flag and number belong to one section (contact 3 here, main 4
                    // below) and are passed as a set.
                    filterFragment.toggleSection(linearLayout, imageView, filterFragment.isContactExpanded, 3); 
                    return; 
                } else { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgExpandContact"); 
                    throw null; 
                } 
            default: 
                FilterFragment filterFragment2 = fragment; 
                LinearLayout linearLayout2 = filterFragment2.llFilterMain; 
                // The main branch uses the same order: llFilterMain is checked before
                // imgExpandMain, and then section 4 is toggled with isMainExpanded.
                if (linearLayout2 == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("llFilterMain"); 
                    throw null; 
                } 
                ImageView imageView2 = filterFragment2.imgExpandMain; 
                if (imageView2 != null) { 
                    filterFragment2.toggleSection(linearLayout2, imageView2, filterFragment2.isMainExpanded, 4); 
                    return; 
                } else { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgExpandMain"); 
                    throw null; 
                } 
        } 
    } 
}
