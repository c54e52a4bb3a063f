/*
 * Opens one of two dialogs held by a FundDetailFragment when clicked. Action 0 shows fundAdapter
 * under the tag FundDialog, and any other value shows detailsHelper under the tag TypeDialog.
 */
package app.settings;

import android.view.View;

public final class DialogShowClickListener implements View.OnClickListener{ 
    // 0 shows the fund dialog, any other value the type dialog
    public final int action; 
    public final FundDetailFragment fragment; 

    public DialogShowClickListener(FundDetailFragment fundDetailFragment, int action) { 
        this.action = action; 
        this.fragment = fundDetailFragment; 
    } 

    @Override
    public final void onClick(View v) { 
        switch (action) { 
            case 0: 
                FundDetailFragment fundDetailFragment = this.fragment; 
                androidx.fragment.app.DialogFragment bankDialogFragment = fundDetailFragment.fundAdapter; 
                // If the dialog has not been created yet, the click does nothing.
                if (bankDialogFragment != null) { 
                    // The dialog is shown through the activity's fragment manager, so the tag
                    // identifies it there and not in the fragment's child manager.
                    bankDialogFragment.show(fundDetailFragment.requireActivity().getSupportFragmentManager(), "FundDialog"); 
                    return; 
                } 
                return; 
            default: 
                FundDetailFragment fundDetailFragment2 = this.fragment; 
                androidx.fragment.app.DialogFragment bankDialogFragment2 = fundDetailFragment2.detailsHelper; 
                // Same rule as the fund branch: a null detailsHelper makes the click a no-op.
                if (bankDialogFragment2 != null) { 
                    bankDialogFragment2.show(fundDetailFragment2.requireActivity().getSupportFragmentManager(), "TypeDialog"); 
                    return; 
                } 
                return; 
        } 
    } 
}
