/*
 * Handles four home-activity callbacks, chosen by the index fixed at construction. Index 0 opens
 * the requests dashboard on the back stack with the navigation visible. Index 1 shows a
 * notification. Index 2, when given true, fetches the fund-conversion permission on the IO
 * dispatcher into the main view model's fundConversionAllowedLiveData. Any other index checks the
 * Quadruple's string fields and then shows a HelpSheet dialog.
 */
package app.milenix;

import androidx.fragment.app.FragmentTransaction;

import app.api.APIClient;
import app.api.ApiService;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.HelpSheet;
import androidx.fragment.app.FragmentManager;
import app.service.coroutines.FundExchangeSettingsRequest;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.FundConversionAllowedModel;
import ir.alnoro.app.model.NotificationModel;
import ir.alnoro.app.model.Quadruple;
import ir.alnoro.app.ui.views.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Index 0 opens the requests page, 1 shows a notification, 2 loads the fund conversion permission,
 * any other index shows the result dialog.
 */
public final class HomeRouteHandler implements Function1 {
    public final HomeActivity activity;

    public final int index;

    public HomeRouteHandler(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        HomeActivity homeActivity = this.activity;
        switch (this.index) {
            case 0: {
                HomeActivity instance = HomeActivity.instance;
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The same container id and tag-based back-stack entry are used as in the other
                // page-opening handlers, so Back returns to the previous page.
                transaction.replace(2131362115, new RequestsDashboardFragment(), "REQUEST_FRAGMENT");
                transaction.addToBackStack("REQUEST_FRAGMENT");
                transaction.commit();
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("\u062f\u0631\u062e\u0648\u0627\u0633\u062a\u200c\u0647\u0627", true);
                return Unit.INSTANCE;
            }
            case 1: {
                NotificationModel notificationModel = (NotificationModel) obj;
                HomeActivity instance = HomeActivity.instance;
                // A null notification throws here instead of reaching showNotification.
                Intrinsics.checkNotNull(notificationModel);
                homeActivity.showNotification(notificationModel, 0);
                return Unit.INSTANCE;
            }
            case 2:
                // Unboxing throws on a null argument, and false starts no request.
                if ((Boolean) obj) {
                    HomeViewModel homeViewModel = homeActivity.mainViewModel;
                    Intrinsics.checkNotNull(homeViewModel);
                    androidx.lifecycle.MutableLiveData<FundConversionAllowedModel> liveData = homeViewModel.fundConversionAllowedLiveData;
                    // mainViewModel must already be set; the live data is handed to the request,
                    // which delivers its result there instead of returning it.
                    Intrinsics.checkNotNullParameter(liveData, "liveData");
                    // load the fund conversion permission on the IO dispatcher
                    ApiService apiService = APIClient.INSTANCE.getApiService();
                    // A new scope on the IO dispatcher is built for each launch, and
                    // FundExchangeSettingsRequest receives the ApiService, the live data and the
                    // continuation.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> FundExchangeSettingsRequest.fundExchangeSettingsRequest(apiService, liveData, cont));
                } else {
                    HomeActivity instance = HomeActivity.instance;
                }
                return Unit.INSTANCE;
            default: {
                Quadruple quadruple = (Quadruple) obj;
                HomeActivity instance = HomeActivity.instance;
                // Each of the first, second, third and fifth values must be a non-null String, and
                // the fourth must be a Number; otherwise a cast or check throws and no dialog is
                // shown.
                Intrinsics.checkNotNullParameter(quadruple, "it");
                String first = (String) quadruple.getFirst();
                String second = (String) quadruple.getSecond();
                String third = (String) quadruple.getThird();
                ((Number) quadruple.getFourth()).intValue();
                String fifth = (String) quadruple.getFifth();
                Intrinsics.checkNotNullParameter(first, "code");
                Intrinsics.checkNotNullParameter(second, "name");
                Intrinsics.checkNotNullParameter(third, "price");
                Intrinsics.checkNotNullParameter(fifth, "fifth");
                // The dialog is created without any of the checked values, so it shows only what
                // HelpSheet builds itself.
                new HelpSheet().show(homeActivity.getSupportFragmentManager(), "resultDialog");
                return Unit.INSTANCE;
            }
        }
    }
}
