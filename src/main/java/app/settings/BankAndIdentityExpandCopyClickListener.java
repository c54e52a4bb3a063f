/*
 * Toggles the bank or identity section of a FilterFragment on click, with action 0 selecting bank
 * and any other value identity, the same way as BankAndIdentityExpandClickListener. Each branch
 * collects that section's content layout, expand icon and expanded flag. It passes them, plus the
 * section number, to FilterFragment.toggleSection.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BankAndIdentityExpandCopyClickListener implements View.OnClickListener{ 
    // 0 toggles the bank filter, any other value the identity filter
    public final int action; 
    /**
     * Its view fields and flags are read only when a click arrives, so the listener can be created
     * before the views are bound.
     */
    public final FilterFragment fragment; 

    public BankAndIdentityExpandCopyClickListener(FilterFragment filterFragment, int action) { 
        this.action = action; 
        this.fragment = filterFragment; 
    } 

    @Override
    public final void onClick(View view) { 
        switch (action) { 
            case 0: 
                FilterFragment filterFragment = fragment; 
                LinearLayout recyclerView = filterFragment.llBankInfoContent; 
                // Kotlin's checkNotNull throws NullPointerException if llBankInfoContent is still
                // null.
                Intrinsics.checkNotNull(recyclerView); 
                ImageView imageView = filterFragment.imgExpandBank; 
                if (imageView != null) { 
                    // Bank passes 2 and identity passes 1 as the last argument (the section
                    // numbers of FilterFragment.toggleSection), each with its own expanded flag.
                    filterFragment.toggleSection(recyclerView, imageView, filterFragment.isBankExpanded, 2); 
                    return; 
                } else { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgExpandBank"); 
                    throw null; 
                } 
            default: 
                FilterFragment filterFragment2 = fragment; 
                LinearLayout linearLayout = filterFragment2.llIdentityContent; 
                // The identity content is checked before its icon, so when both are unset the
                // exception names llIdentityContent.
                if (linearLayout == null) { 
                    Intrinsics.throwUninitializedPropertyAccessException("llIdentityContent"); 
                    throw null; 
                } 
                ImageView imageView2 = filterFragment2.imgExpandIdentity; 
                if (imageView2 != null) { 
                    // Section 1 is always paired with isIdentityExpanded and the identity views,
                    // just as section 2 goes with the bank set.
                    filterFragment2.toggleSection(linearLayout, imageView2, filterFragment2.isIdentityExpanded, 1); 
                    return; 
                } else { 
                    Intrinsics.throwUninitializedPropertyAccessException("imgExpandIdentity"); 
                    throw null; 
                } 
        } 
    } 
}
