/*
 * Kotlin Function1 callback for SecurityCodeFragment, with two modes chosen at construction. Mode
 * 0 ignores its argument, shows the continue button again, hides the loading row and starts
 * WarmUpActivity with fixed intent flags. Any other mode launches a coroutine on the IO
 * dispatcher. It runs SaveCustomerJob.runSaveCustomerJob with the API service and the view model's
 * newOrder live data objects, which carry the result and the error.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;



import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.SaveCustomerJob;
import app.viewmodel.FundViewModel;

import ir.alnoro.app.ui.views.login.WarmUpActivity;
import okhttp3.ResponseBody;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


public final class ContinueLoginHandler implements Function1<Object, Unit> {
    public final int mode;
    public final SecurityCodeFragment fragment;

    public ContinueLoginHandler(SecurityCodeFragment securityCodeFragment, int mode) {
        this.mode = mode;
        this.fragment = securityCodeFragment;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.mode) {
            case 0:
                View view = this.fragment.btnContiniue;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                // The button returns and the loading row is hidden.
                view.setVisibility(View.VISIBLE);
                View view2 = this.fragment.llLoading;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    // The Intent is built with getContext but started with requireContext.
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // at this point.
                    Intent intent = new Intent(this.fragment.getContext(), (Class<?>) WarmUpActivity.class);
                    intent.setFlags(268468224);
                    this.fragment.requireContext().startActivity(intent);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                throw null;
            default:
                // checkNotNull throws if the fragment's viewModel is null, before any coroutine is
                // launched.
                FundViewModel fundViewModel = this.fragment.viewModel;
                Intrinsics.checkNotNull(fundViewModel);
                androidx.lifecycle.MutableLiveData<ResponseBody> resultLiveData = fundViewModel.newOrderLiveData;
                androidx.lifecycle.MutableLiveData<String> errorLiveData = fundViewModel.newOrderErrorLiveData;
                fundViewModel.accountHelper.getClass();
                // The error live data is checked for null before the job can receive it.
                Intrinsics.checkNotNullParameter(errorLiveData, "newOrderErrorLiveData");
                ApiService apiService = APIClient.factory.getApiService();
                // launch returns at once. The job runs in a new scope built from the IO
                // dispatcher, not in a scope owned by the fragment, and its outcome reaches
                // callers only through the two live data objects.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> SaveCustomerJob.runSaveCustomerJob(apiService, errorLiveData, resultLiveData, cont));
                return Unit.INSTANCE;
        }
    }
}
