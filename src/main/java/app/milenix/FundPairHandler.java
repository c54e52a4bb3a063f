/*
 * Publishes a Pair of fund id and text on the home view model's fundActionEvent whenever the fund
 * list adapter calls it with two arguments. The getClass() call and the parameter check make a
 * null id or a null text throw before anything is published.
 */
package app.milenix;

import android.util.Pair;

import app.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Publishes a fund id together with the text chosen for it.
 */
public final class FundPairHandler implements Function2 {
    public final DashboardFragment2 fragment;

    public FundPairHandler(DashboardFragment2 dashboardFragment2) {
        this.fragment = dashboardFragment2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        num.getClass();
        String str = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "s");
        HomeViewModel homeViewModel = this.fragment.homeViewModel;
        // homeViewModel must already be set on the fragment, or the check throws.
        Intrinsics.checkNotNull(homeViewModel);
        homeViewModel.fundActionEvent.setValue(new Pair(num, str));
        return Unit.INSTANCE;
    }
}
