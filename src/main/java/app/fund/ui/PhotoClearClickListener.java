/*
 * Handles two click actions on the purchase fragment, chosen by the kind fixed at construction.
 * One resets the fields and views behind the second image slot so its picker shows again. The
 * other starts PDFActivity on a file bundled with the app.
 */
package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ir.alnoro.app.ui.views.PDFActivity;

public final class PhotoClearClickListener implements View.OnClickListener {

    public final int kind;
    public final FundPurchaseFragment owner;

    public PhotoClearClickListener(FundPurchaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 clears the second picked image, other kinds open the gold fund terms
        switch (kind) {
            case 0: {
                FundPurchaseFragment owner = this.owner;
                ImageView ivPhoto4 = owner.ivPhoto4;
                if (ivPhoto4 != null) {
                    ivPhoto4.setImageBitmap(null);
                }
                // PhotoPickClickListener treats a null lastSearchText as an empty second slot, so
                // after this reset a pick-click takes its branch that clears the first slot.
                owner.lastSearchText = null;
                ImageView ivPhoto2 = owner.ivPhoto2;
                if (ivPhoto2 != null) {
                    ivPhoto2.setVisibility(View.GONE);
                }
                View cvOption2 = owner.cvOption2;
                if (cvOption2 != null) {
                    cvOption2.setVisibility(View.GONE);
                }
                View tvMinAmountLabel = owner.tvMinAmountLabel;
                if (tvMinAmountLabel != null) {
                    tvMinAmountLabel.setVisibility(View.VISIBLE);
                }
                // llImage2 is the only view here whose absence throws. The nullable views before
                // it are simply skipped when unset, so their changes have already taken effect by
                // the time an unassigned llImage2 ends the click.
                View llImage2 = owner.llImage2;
                if (llImage2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llImage2");
                    throw null;
                }
                llImage2.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                // This branch passes an asset extra naming a bundled file, while
                // PhotoPickClickListener passes a url extra to the same activity.
                Fragment fragment = this.owner;
                Intent intent = new Intent(fragment.getContext(), PDFActivity.class);
                intent.putExtra("asset", "alnoRo_Gold_Fund_Terms.pdf");
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
