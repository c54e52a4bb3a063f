package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Serves the bank and identity expand buttons of FilterFragment; the construction-time action
 * picks the section.
 */
public final class BankAndIdentityExpandClickListener implements View.OnClickListener{ 
    // 0 toggles the bank filter, any other value the identity filter
    public final int action; 
    public final FilterFragment fragment; 

    public BankAndIdentityExpandClickListener(FilterFragment filterFragment, int action) { 
        this.action = action; 
        this.fragment = filterFragment; 
    } 

    @Override
    public final void onClick(View view) { 
        switch (action) { 
            case 0: 
                FilterFragment filterFragment = fragment; 
                RecyclerView recyclerView = filterFragment.rvFilterBank; 
                // The bank list gets no named null branch here, unlike the icon and the identity
                // layout.
                S4.k_2.c(recyclerView); 
                ImageView imageView = filterFragment.imgExpandBank; 
                if (imageView != null) { 
                    // Bank passes 4 and identity passes 2 as the last argument, each with its own
                    // expanded flag.
                    filterFragment.toggleFilter(recyclerView, imageView, filterFragment.isFilterBankExpanded, 4); 
                    return; 
                } else { 
                    S4.k_2.k("imgExpandBank"); 
                    throw null; 
                } 
            default: 
                FilterFragment filterFragment2 = fragment; 
                LinearLayout linearLayout = filterFragment2.cvFilterIdentity; 
                if (linearLayout == null) { 
                    S4.k_2.k("cvFilterIdentity"); 
                    throw null; 
                } 
                ImageView imageView2 = filterFragment2.imgExpandIdentity; 
                if (imageView2 != null) { 
                    filterFragment2.toggleFilter(linearLayout, imageView2, filterFragment2.isFilterIdentityExpanded, 2); 
                    return; 
                } else { 
                    S4.k_2.k("imgExpandIdentity"); 
                    throw null; 
                } 
        } 
    } 
}
