package app.callbacks4;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.w_2;

import d5.C_2;
import d5.O_2;

import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.SaveCustomerJob;
import app.viewmodel.FundViewModel;

import ir.alnoro.app.ui.views.login.WarmUpActivity;

import app.net.body.B_2;

/**
 * mode 0 ends the login step and opens WarmUpActivity. Any other mode starts SaveCustomerJob for
 * the fund view model.
 */
public final class ContinueLoginHandler implements R4.l_2 {
    public final int mode;
    public final SecurityCodeFragment fragment;

    public ContinueLoginHandler(SecurityCodeFragment securityCodeFragment, int mode) {
        this.mode = mode;
        this.fragment = securityCodeFragment;
    }

    @Override
    public final Object j(Object value) {
        switch (this.mode) {
            case 0:
                // A null view here ends in a NullPointerException rather than a silent skip.
                View view = this.fragment.btnContiniue;
                if (view == null) {
                    S4.k_2.k("btnContiniue");
                    throw null;
                }
                // 0 is VISIBLE and 8 is GONE: the button returns and the loading row is hidden.
                view.setVisibility(0);
                View view2 = this.fragment.llLoading;
                if (view2 != null) {
                    view2.setVisibility(8);
                    Intent intent = new Intent(this.fragment.h(), (Class<?>) WarmUpActivity.class);
                    // These flags are set before startActivity, so they apply to the new
                    // activity's launch.
                    intent.setFlags(268468224);
                    this.fragment.Q().startActivity(intent);
                    return D4.l_2.a;
                }
                S4.k_2.k("llLoading");
                throw null;
            default:
                FundViewModel fundViewModel = this.fragment.viewModel;
                S4.k_2.c(fundViewModel);
                w_2<B_2> resultLiveData = fundViewModel.newOrderLiveData;
                w_2<String> errorLiveData = fundViewModel.newOrderErrorLiveData;
                fundViewModel.accountHelper.getClass();
                S4.k_2.f("newOrderErrorLiveData", errorLiveData);
                ApiService apiService = APIClient.factory.getApiService();
                k5.c_2 ioDispatcher = O_2.a;
                // The job gets the API service and both LiveData objects, so it can post either a
                // result or an error.
                d5.e_2.b(C_2.a(k5.b_2.r), null, null, new SaveCustomerJob(apiService, errorLiveData, resultLiveData, null), 3);
                return D4.l_2.a;
        }
    }
}
