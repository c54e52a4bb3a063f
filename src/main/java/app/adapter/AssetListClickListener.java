/*
 * Handles taps on FundListAdapter rows, with kind choosing the action. Kind 0 takes the asset at
 * the holder's current binding position from the owning fragment's list and opens showInviteDialog
 * for it. Every other kind calls the adapter listener's onDetailClick.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import ir.alnoro.app.model.CustomerAssetCompositionModel;

import java.util.ArrayList;

import app.milenix.AssetDetailClickListener;
import app.milenix.CustomerAssetFragment;

public final class AssetListClickListener implements View.OnClickListener {

    public final int kind;
    public final FundListAdapter.FundViewHolder holder;

    public AssetListClickListener(FundListAdapter.FundViewHolder fundViewHolder, int kind) {
        this.kind = kind;
        holder = fundViewHolder;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0x0 -> { AssetDetailClickListener assetDetailClickListener = holder.adapter.listener;
                // The position is read at click time, so it reflects any moves made since the row
                // was bound.
                int position = holder.getBindingAdapterPosition();
                CustomerAssetFragment customerAssetFragment = assetDetailClickListener.fragment;
                ArrayList<CustomerAssetCompositionModel.Result> customerAssetList = customerAssetFragment.customerAssetCompositionList;

                if (customerAssetList != null) {
                    Object asset = customerAssetList.get(position);
                    Intrinsics.checkNotNullExpressionValue(asset, "get(...)");
                    CustomerAssetFragment.showInviteDialog(customerAssetFragment, (CustomerAssetCompositionModel.Result) asset);
                }
                else {
                    // If the fragment's list was never set, this throws
                    // UninitializedPropertyAccessException naming customerAssetList. The throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                    throw null;
                }
            }

            default -> { holder.adapter.listener.onDetailClick();
            }
        }
    }
}
