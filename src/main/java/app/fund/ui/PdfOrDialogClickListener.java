package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.alnoro.app.ui.views.PDFActivity;

import androidx.fragment.app.DialogFragment;

/**
 * Click handler for the convert dialog. The kind is fixed at construction and picks the action: 0
 * opens the bundled terms PDF, anything else shows the property worth sheet.
 */
public final class PdfOrDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final FundConvertDialog owner;

    public PdfOrDialogClickListener(FundConvertDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 opens the gold fund terms, any other kind shows the property worth sheet
        switch (kind) {
            case 0: {
                Fragment fragment = this.owner;
                // getContext() and startActivity() build and start the PDF screen; they are called on
                // the owner as a Fragment.
                Intent intent = new Intent(fragment.getContext(), PDFActivity.class);
                intent.putExtra("asset", "alnoRo_Gold_Fund_Terms.pdf");
                fragment.startActivity(intent);
                return;
            }
            default: {
                FundConvertDialog owner = this.owner;
                DialogFragment bankDialogFragment = owner.convertController;
                // convertController must be assigned before this click can fire; if it is null,
                // the click ends in an exception and no sheet is shown.
                if (bankDialogFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("convertController");
                    throw null;
                }
                // Uses the same "FundDialog" tag as the fund sheet listeners.
                bankDialogFragment.show(owner.getChildFragmentManager(), "FundDialog");
                return;
            }
        }
    }
}
