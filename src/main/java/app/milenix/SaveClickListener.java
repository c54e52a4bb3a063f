package app.milenix;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.model.CustomerAssetCompositionModel;

import app.viewmodel.FundViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {

    public final CustomerAssetFragment fragment;
    public final CustomerAssetCompositionModel.Result result;
    public final TextView amountView;


    public SaveClickListener(CustomerAssetFragment fragment, CustomerAssetCompositionModel.Result result, TextView amountView) {

        this.fragment = fragment;
        this.result = result;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View v) {

        CustomerAssetFragment fragment = this.fragment;
        CustomerAssetCompositionModel.Result result = this.result;
        TextView amountView = this.amountView;

        try {

            // The view model is read at click time, so it only has to be set before the user
            // clicks.
            FundViewModel fundViewModel = fragment.wSViewModel;

            if (fundViewModel != null) {
                // The amount is passed as the view's raw text, with no parsing in this class.
                fundViewModel.changeReinvest(result.mutualFundId.toString(), amountView.getText().toString());
                View inviteContainer = fragment.llInviteContainer;
                Intrinsics.checkNotNull(inviteContainer);
                // The container is shown only after changeReinvest returns without throwing.
                inviteContainer.setVisibility(View.VISIBLE);

            } else {
                // This throw is caught by the surrounding catch, so with no view model the click
                // does nothing visible.
                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                throw null;
            }

        } catch (Exception e) {
        }
    }
}
