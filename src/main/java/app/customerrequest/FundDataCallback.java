/*
 * Reacts to two kinds of data delivered to a FundDetailFragment, picked by the integer given at
 * construction. With 0 it receives a NavModel, stores it on the fragment and draws the chart. Each
 * time the network check passes, it also refreshes the home view model and launches background
 * fetches of the fund's latest asset figures and sector breakdown into the FundViewModel's
 * LiveData. With any other value it receives a HistoricalPositionsModel. It then either shows an
 * empty-chart image or clears the portfolio chart and redraws it in a coroutine tied to the
 * fragment's view lifecycle. Both branches return Unit, as a Kotlin Function1 must.
 */
package app.customerrequest;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;


import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.FundSectorModel;
import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.model.LastMutualFundAssetModel;
import ir.alnoro.app.model.NavModel;

import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.FundSectorTask;
import app.service.coroutines.LastMutualFundAssetFetch;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;

public final class FundDataCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the fragment's observers this callback performs.
    public final int which;
    public final FundDetailFragment fragment;

    public FundDataCallback(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FundDetailFragment fragment = this.fragment;
        switch (which) {
            case 0:
                {
                    NavModel navModel = (NavModel) obj;
                    // navModel is assigned before the null check. TabClickListener later reads
                    // this field to draw the chart with 2 instead of 1.
                    fragment.navModel = navModel;
                    Intrinsics.checkNotNull(navModel);
                    fragment.createChart(navModel, 1);
                    // Network availability is checked again before each of the three requests, so
                    // each one runs only if the check passes at that moment.
                    if (fragment.isNetworkAvailable()) {
                        HomeViewModel homeViewModel = fragment.homeViewModel;
                        if (homeViewModel != null) {
                            homeViewModel.refresh();
                        }
                    }
                    boolean ready = fragment.isNetworkAvailable();
                    if (ready) {
                        FundViewModel wSViewModel = fragment.wSViewModel;
                        if (wSViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            throw null;
                        }
                        AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                        // fundDetail must already be set on the fragment and must carry a non-null
                        // seoRegisterNumber; otherwise these checks throw before any coroutine
                        // starts.
                        Intrinsics.checkNotNull(fundDetail);
                        String seoRegisterNumber = fundDetail.seoRegisterNumber;
                        Intrinsics.checkNotNullExpressionValue(seoRegisterNumber, "seoRegisterNumber");
                        androidx.lifecycle.MutableLiveData<LastMutualFundAssetModel> liveData = wSViewModel.lastMutualFundAssetLiveData;
                        // getClass() only forces a null check on the repository. The fetch itself
                        // is built directly from APIClient's ApiService and writes its result into
                        // lastMutualFundAssetLiveData.
                        wSViewModel.lastMutualFundAssetRepository.getClass();
                        Intrinsics.checkNotNullParameter(liveData, "timeLiveData");
                        ApiService apiService = APIClient.getApiService();
                        // The coroutine runs on the IO dispatcher in a fresh scope that is not
                        // tied to the fragment's lifecycle, and it is scheduled at once with
                        // CoroutineStart.DEFAULT.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new LastMutualFundAssetFetch(apiService, seoRegisterNumber, liveData).fetch(cont));
                    }
                    if (fragment.isNetworkAvailable()) {
                        FundViewModel wSViewModel = fragment.wSViewModel;
                        if (wSViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            throw null;
                        }
                        AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                        Intrinsics.checkNotNull(fundDetail);
                        String seoRegisterNumber = fundDetail.seoRegisterNumber;
                        Intrinsics.checkNotNullExpressionValue(seoRegisterNumber, "seoRegisterNumber");
                        androidx.lifecycle.MutableLiveData<FundSectorModel> liveData = wSViewModel.fundSectorLiveData;
                        wSViewModel.fundSectorRepository.getClass();
                        Intrinsics.checkNotNullParameter(liveData, "timeLiveData");
                        ApiService apiService = APIClient.getApiService();
                        // Same pattern as above, but FundSectorTask fills fundSectorLiveData.
                        // FundListCallback's default branch is what turns a FundSectorModel into
                        // the sector pie chart and list.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new FundSectorTask(apiService, seoRegisterNumber, liveData).invoke(cont));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    HistoricalPositionsModel model = (HistoricalPositionsModel) obj;
                    Intrinsics.checkNotNull(model);
                    // getClass() here only forces a null check on the fragment.
                    fragment.getClass();
                    // An empty result list hides the portfolio chart and its rial label and shows
                    // the empty-chart image instead. imgEmptyChart is optional, while the other
                    // two views must be assigned.
                    if (model.result.size() == 0) {
                        View chartPortfolio = fragment.chartPortfolio;
                        if (chartPortfolio == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chartPortfolio");
                            throw null;
                        }
                        chartPortfolio.setVisibility(View.GONE);
                        View tvRial = fragment.tvRial;
                        if (tvRial == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvRial");
                            throw null;
                        }
                        tvRial.setVisibility(View.GONE);
                        ImageView imgEmptyChart = fragment.imgEmptyChart;
                        if (imgEmptyChart != null) {
                            imgEmptyChart.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View chartPortfolio = fragment.chartPortfolio;
                        if (chartPortfolio == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chartPortfolio");
                            throw null;
                        }
                        chartPortfolio.setVisibility(View.VISIBLE);
                        View tvRial = fragment.tvRial;
                        if (tvRial == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvRial");
                            throw null;
                        }
                        tvRial.setVisibility(View.VISIBLE);
                        ImageView imgEmptyChart = fragment.imgEmptyChart;
                        if (imgEmptyChart != null) {
                            imgEmptyChart.setVisibility(View.GONE);
                        }
                        try {
                            com.github.mikephil.charting.charts.LineChart chart = fragment.chartPortfolio;
                            if (chart == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chartPortfolio");
                                throw null;
                            }
                            // Clearing first removes the previous data. Any exception from clear()
                            // is printed and the redraw still proceeds.
                            chart.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // createChartPortfolio runs in the view lifecycle scope, so the work is
                        // cancelled when the fragment's view is destroyed. getViewLifecycleOwner()
                        // throws if it is called while the fragment has no view.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> CreateChartPortfolioFunctionKt.createChartPortfolio(fragment, model, cont));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
