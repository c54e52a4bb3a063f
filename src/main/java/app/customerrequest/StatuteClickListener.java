/*
 * Handles clicks on the fund detail fragment, with the constructor's int choosing one of three
 * actions. Mode 0 opens the fund's statute link, and mode 1 toggles the mask and redraws the
 * masked texts. Any other value advances the home view model's counter.
 */
package app.customerrequest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.AllFundDetailModel;

public final class StatuteClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDetailFragment fragment;

    public StatuteClickListener(FundDetailFragment fundDetailFragment, int i) {
        this.mode = i;
        this.fragment = fundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                FundDetailFragment fundDetailFragment = this.fragment;
                AllFundDetailModel.Result result = fundDetailFragment.fundResult;
                Intrinsics.checkNotNull(result);
                // The statute string is placed in a VIEW intent unchanged; a null fundResult fails
                // checkNotNull before the intent is started.
                intent.setData(Uri.parse(result.statute));
                fundDetailFragment.startActivity(intent);
                return;
            case 1:
                FundDetailFragment fundDetailFragment2 = this.fragment;
                fundDetailFragment2.getClass();
                // toggleMask is static and runs before resetMaskedTexts, so the texts are redrawn
                // with the toggled setting.
                FundDetailFragment.toggleMask();
                fundDetailFragment2.resetMaskedTexts();
                return;
            default:
                HomeViewModel homeViewModel = this.fragment.homeViewModel;
                if (homeViewModel != null) {
                    MutableLiveData liveData = homeViewModel.counter;
                    Integer num;
                    // A null live data or a null value yields 0, not 1; a stored 0 becomes 1.
                    int intValue = (liveData == null || (num = (Integer) liveData.getValue()) == null) ? 0 : num.intValue() + 1;
                    homeViewModel.setCounter(Integer.valueOf(intValue));
                    return;
                }
                // Without a home view model, the click is ignored.
                return;
        }
    }
}
