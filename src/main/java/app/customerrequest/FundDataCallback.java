package app.customerrequest;

import android.view.View;
import android.widget.ImageView;

import d5.O_2;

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

/**
 * Observer callback for the fund detail screen. Case 0 handles NAV data, and any other value
 * handles historical positions.
 */
public final class FundDataCallback implements R4.l_2 {
    // Selects which of the fragment's observers this callback performs.
    public final int which;
    public final FundDetailFragment fragment;

    public FundDataCallback(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object obj) {
        FundDetailFragment fragment = this.fragment;
        switch (which) {
            case 0:
                {
                    NavModel navModel = (NavModel) obj;
                    // The NAV is stored before charting so TabClickListener can redraw from it
                    // later.
                    fragment.navModel = navModel;
                    S4.k_2.c(navModel);
                    fragment.createChart(navModel, 1);
                    if (fragment.Z()) {
                        HomeViewModel homeViewModel = fragment.homeViewModel;
                        if (homeViewModel != null) {
                            homeViewModel.refresh();
                        }
                    }
                    // When Z() is true, two requests start, one for the last mutual fund asset and
                    // one for fund sectors. Both are keyed by fundDetail.seoRegisterNumber, which
                    // requires fundDetail to be loaded.
                    boolean ready = fragment.Z();
                    APIClient.Companion apiClient = APIClient.Companion;
                    if (ready) {
                        FundViewModel wSViewModel = fragment.wSViewModel;
                        if (wSViewModel == null) {
                            S4.k_2.k("wSViewModel");
                            throw null;
                        }
                        AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                        S4.k_2.c(fundDetail);
                        String seoRegisterNumber = fundDetail.seoRegisterNumber;
                        S4.k_2.e("seoRegisterNumber", seoRegisterNumber);
                        // The request writes its result into this live data instead of returning
                        // it here.
                        androidx.lifecycle.w_2<LastMutualFundAssetModel> liveData = wSViewModel.lastMutualFundAssetLiveData;
                        wSViewModel.lastMutualFundAssetRepository.getClass();
                        S4.k_2.f("timeLiveData", liveData);
                        ApiService apiService = apiClient.getService();
                        k5.c_2 dispatcher = O_2.a;
                        d5.e_2.b(d5.C_2.a(k5.b_2.r), null, null,
                                new LastMutualFundAssetFetch(apiService, seoRegisterNumber, liveData, null), 3);
                    }
                    if (fragment.Z()) {
                        FundViewModel wSViewModel = fragment.wSViewModel;
                        if (wSViewModel == null) {
                            S4.k_2.k("wSViewModel");
                            throw null;
                        }
                        AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                        S4.k_2.c(fundDetail);
                        String seoRegisterNumber = fundDetail.seoRegisterNumber;
                        S4.k_2.e("seoRegisterNumber", seoRegisterNumber);
                        // Same request pattern as above, writing into the fund sector live data.
                        androidx.lifecycle.w_2<FundSectorModel> liveData = wSViewModel.fundSectorLiveData;
                        wSViewModel.fundSectorRepository.getClass();
                        S4.k_2.f("timeLiveData", liveData);
                        ApiService apiService = apiClient.getService();
                        k5.c_2 dispatcher = O_2.a;
                        d5.e_2.b(d5.C_2.a(k5.b_2.r), null, null,
                                new FundSectorTask(apiService, seoRegisterNumber, liveData, null), 3);
                    }
                    return D4.l_2.a;
                }
            default:
                {
                    HistoricalPositionsModel model = (HistoricalPositionsModel) obj;
                    S4.k_2.c(model);
                    fragment.getClass();
                    // An empty history hides the chart and its unit label and shows the empty
                    // image. The image may be absent, but a missing chart or label ends with an
                    // exception.
                    if (model.result.size() == 0) {
                        View chartPortfolio = fragment.chartPortfolio;
                        if (chartPortfolio == null) {
                            S4.k_2.k("chartPortfolio");
                            throw null;
                        }
                        chartPortfolio.setVisibility(8);
                        View tvRial = fragment.tvRial;
                        if (tvRial == null) {
                            S4.k_2.k("tvRial");
                            throw null;
                        }
                        tvRial.setVisibility(8);
                        ImageView imgEmptyChart = fragment.imgEmptyChart;
                        if (imgEmptyChart != null) {
                            imgEmptyChart.setVisibility(0);
                        }
                    } else {
                        View chartPortfolio = fragment.chartPortfolio;
                        if (chartPortfolio == null) {
                            S4.k_2.k("chartPortfolio");
                            throw null;
                        }
                        chartPortfolio.setVisibility(0);
                        View tvRial = fragment.tvRial;
                        if (tvRial == null) {
                            S4.k_2.k("tvRial");
                            throw null;
                        }
                        tvRial.setVisibility(0);
                        ImageView imgEmptyChart = fragment.imgEmptyChart;
                        if (imgEmptyChart != null) {
                            imgEmptyChart.setVisibility(8);
                        }
                        // A failure in chart.d() is only logged, and drawing the new data below
                        // still starts.
                        try {
                            l1.b_2 chart = fragment.chartPortfolio;
                            if (chart == null) {
                                S4.k_2.k("chartPortfolio");
                                throw null;
                            }
                            chart.d();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Drawing from the model happens in PortfolioChartJob, not in this
                        // callback.
                        d5.e_2.b(C3.h.p(fragment.q()), null, null, new PortfolioChartJob(fragment, model, null), 3);
                    }
                    return D4.l_2.a;
                }
        }
    }
}
