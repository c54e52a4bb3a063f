/*
 * Handles two click actions on the purchase fragment, chosen by kind. Kind 0 works through two
 * path fields on the owner. If lastSearchText names an existing file, that path moves into
 * lastOrderId, its image is decoded into ivPhoto3, and the second slot is reset. If lastSearchText
 * is empty, the first slot is cleared and its container is shown instead. Other kinds start
 * PDFActivity with a url extra rather than a bundled asset.
 */
package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ir.alnoro.app.ui.views.PDFActivity;

import java.io.File;

public final class PhotoPickClickListener implements View.OnClickListener {

    public final int kind;
    public final FundPurchaseFragment owner;

    public PhotoPickClickListener(FundPurchaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 moves the second picked image into the first slot, other kinds open the trading agreement
        switch (kind) {
            case 0: {
                FundPurchaseFragment owner = this.owner;
                ImageView ivPhoto4 = owner.ivPhoto4;
                if (ivPhoto4 != null) {
                    ivPhoto4.setImageBitmap(null);
                }
                // Both null and "" count as empty here, so either one sends control to the else
                // branch that clears the first slot.
                String path = owner.lastSearchText;
                if (path != null && path.length() != 0) {
                    File file = new File(owner.lastSearchText);
                    // If the path is set but no file exists there, nothing in this branch runs.
                    // lastSearchText keeps its value, and only ivPhoto4 and the label further
                    // below change.
                    if (file.exists()) {
                        // The path is copied into lastOrderId before lastSearchText is nulled; in
                        // the reverse order the path would be lost. After this the first slot owns
                        // the file and the second slot reads as empty.
                        owner.lastOrderId = owner.lastSearchText;
                        owner.lastSearchText = null;
                        ImageView ivPhoto3 = owner.ivPhoto3;
                        if (ivPhoto3 != null) {
                            // BitmapFactory.decodeFile returns null when the file cannot be
                            // decoded, and in that case the image view is just left blank.
                            ivPhoto3.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        }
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
                        View llImage2 = owner.llImage2;
                        if (llImage2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llImage2");
                            throw null;
                        }
                        llImage2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView ivPhoto3 = owner.ivPhoto3;
                    if (ivPhoto3 != null) {
                        ivPhoto3.setImageBitmap(null);
                    }
                    ImageView ivPhoto1 = owner.ivPhoto1;
                    if (ivPhoto1 != null) {
                        ivPhoto1.setVisibility(View.GONE);
                    }
                    View cvOption1 = owner.cvOption1;
                    if (cvOption1 != null) {
                        cvOption1.setVisibility(View.GONE);
                    }
                    // flChooseImg2 is checked before llImage, and both throw when unassigned. If
                    // flChooseImg2 is missing, the view changes above stay applied and llImage is
                    // left as it was.
                    View flChooseImg2 = owner.flChooseImg2;
                    if (flChooseImg2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flChooseImg2");
                        throw null;
                    }
                    flChooseImg2.setVisibility(View.GONE);
                    View llImage = owner.llImage;
                    if (llImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llImage");
                        throw null;
                    }
                    llImage.setVisibility(View.VISIBLE);
                }
                // The label is made visible on every path through kind 0 that does not throw,
                // including the case of a missing file.
                View tvMinAmountLabel = owner.tvMinAmountLabel;
                if (tvMinAmountLabel != null) {
                    tvMinAmountLabel.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                Fragment fragment = this.owner;
                Intent intent = new Intent(fragment.getContext(), PDFActivity.class);
                intent.putExtra("url", "https://app.portal.example/docs/ETF_Online_Offline_Trading_Agreements.pdf");
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
