/*
 * Sends a reinvest change for the fund in a CustomerAssetCompositionModel.Result, passing the fund
 * id and the text of a TextView to the view model, and then shows the fragment's sheet content
 * view.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import app.viewmodel.FundViewModel;

import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.CustomerAssetCompositionModel;

public final class WsSubmitClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final CustomerAssetCompositionModel.Result result;
    public final TextView amountView;

    public WsSubmitClickListener(FundDetailFragment fundDetailFragment, CustomerAssetCompositionModel.Result result, TextView textView) {
        this.fragment = fundDetailFragment;
        this.result = result;
        this.amountView = textView;
    }

    @Override
    public final void onClick(View view) {
        FundDetailFragment fragment = this.fragment;
        CustomerAssetCompositionModel.Result result = this.result;
        TextView textView = this.amountView;
        // One try block covers every step, and any Exception is caught and dropped. This includes
        // an unassigned wSViewModel, a null result and a null sheet view. If the failure comes
        // after changeReinvest, the request has already been made and only the sheet stays hidden.
        try {
            FundViewModel fundViewModel = fragment.wSViewModel;
            if (fundViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                throw null;
            }
            Intrinsics.checkNotNull(result);
            // The fund id is converted with toString(), so an id of 12 is sent as "12"; the
            // TextView's text is passed unchanged.
            fundViewModel.changeReinvest(result.mutualFundId.toString(), textView.getText().toString());
            View view2 = fragment.llSheetContent;
            Intrinsics.checkNotNull(view2);
            view2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
}
