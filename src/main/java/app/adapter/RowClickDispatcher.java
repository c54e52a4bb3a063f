package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.milenix.DashboardFragment2;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

/**
 * Taps on adapter rows, picked by kind: 1 opens the reinvest sheet of an asset composition row
 * (the reinvest action of fund 1), 2 shows or hides the amounts (the MASK setting) of a holdings
 * row's value and rebinds the list, 3 passes a string option row's position to its listener, 4
 * passes a payment row's position to the payments callback (the failed-payment icon).
 */
public final class RowClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public RowClickDispatcher(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                AssetCompositionAdapter.AssetViewHolder assetHolder = (AssetCompositionAdapter.AssetViewHolder) holder;
                AssetCompositionAdapter adapter = assetHolder.outer;
                CustomerAssetCompositionModel.Result asset = (CustomerAssetCompositionModel.Result) adapter.items.get(assetHolder.getBindingAdapterPosition());
                adapter.listener.fragment.showReinvestBottomSheet(asset);
                break;
            }
            case 2: {
                DashboardFragment2.toggleMask();
                RecyclerView.Adapter adapter = holder.getBindingAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                StringListAdapter.StringViewHolder stringHolder = (StringListAdapter.StringViewHolder) holder;
                stringHolder.adapter.listener.onItemClick(stringHolder.getBindingAdapterPosition());
                break;
            }
            default: {
                PaymentsAdapter.PaymentViewHolder paymentHolder = (PaymentsAdapter.PaymentViewHolder) holder;
                paymentHolder.adapter.callback.onItemClick(paymentHolder.getBindingAdapterPosition());
                break;
            }
        }
    }
}
