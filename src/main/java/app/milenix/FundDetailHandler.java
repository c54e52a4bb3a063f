/*
 * Handles two callbacks for the dashboard fund slider, chosen by index. Index 0 publishes a
 * clicked fund id on the home view model. Any other index rebuilds the fragment's historyItems
 * slides from a fund-details response, sorts them and installs a horizontal FundListAdapter2 on
 * rvHistory. That adapter gets a new index-0 instance of this class and a FundPairHandler as its
 * callbacks. When the network is up, the same path then starts a background attachment fetch whose
 * result lands in the fund view model's fundAttachmentLiveData.
 */
package app.milenix;

import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FundListAdapter2;
import app.api.APIClient;
import app.api.ApiService;
import ir.alnoro.app.data.apiService.GetAttachmentService;
import app.util.SlideItem;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.GetFundAttachmentModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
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
 * Index 0 publishes a clicked fund id; any other index fills the fund slider from the fund details.
 */
public final class FundDetailHandler implements Function1 {
    public final DashboardFragment2 fragment;

    public final int index;

    public FundDetailHandler(DashboardFragment2 dashboardFragment2, int i) {
        this.index = i;
        this.fragment = dashboardFragment2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final DashboardFragment2 dashboardFragment2 = this.fragment;
        // The index is fixed at construction, so one instance always takes the same branch.
        switch (this.index) {
            case 0:
                Integer num = (Integer) obj;
                // getClass() makes a null id throw here, before anything is published.
                num.getClass();
                HomeViewModel homeViewModel = dashboardFragment2.homeViewModel;
                Intrinsics.checkNotNull(homeViewModel);
                // The event value pairs the clicked id with the constant 1, for example (42, 1)
                // for fund 42.
                homeViewModel.fundDetailEvent.setValue(new Pair(num, 1));
                return Unit.INSTANCE;
            default:
                AllFundDetailModel allFundDetailModel = (AllFundDetailModel) obj;
                // A null response or a null result list leaves the slides, the adapter and the
                // attachment fetch untouched.
                if (allFundDetailModel != null) {
                    List<AllFundDetailModel.Result> list = allFundDetailModel.result;
                    if (list != null) {
                        // historyItems is rebuilt from scratch on each response, so slides from an
                        // earlier response never carry over.
                        dashboardFragment2.historyItems.clear();
                        dashboardFragment2.historyItems = new ArrayList<>();
                        for (AllFundDetailModel.Result result : list) {
                            // the first attachment of category 5 is the slide image
                            GetFundAttachmentModel.Result photo = null;
                            Iterable iterable = result.photos;
                            if (iterable != null) {
                                Iterator it = iterable.iterator();
                                // The scan stops at the first match, so a fund with several
                                // category-5 attachments uses the earliest one, and a fund with
                                // none gets a null photo.
                                while (it.hasNext()) {
                                    Object obj2 = it.next();
                                    Integer num2 = ((GetFundAttachmentModel.Result) obj2).categoryId;
                                    if (num2 != null && num2.intValue() == 5) {
                                        photo = (GetFundAttachmentModel.Result) obj2;
                                        break;
                                    }
                                }
                            }
                            ArrayList<SlideItem> arrayList = dashboardFragment2.historyItems;
                            Integer num3 = result.mutualFundId;
                            // Picks one of two fixed labels: a mutualFundId of exactly 1 gets the
                            // second string, and any other value gets the first.
                            String str = (num3 == null || num3.intValue() != 1) ? "\u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0628\u0627\u0632\u062f\u0647 \u0645\u0648\u062b\u0631" : "\u0628\u0627\u0632\u062f\u0647 \u0627\u0633\u0645\u06cc \u0633\u0627\u0644\u0627\u0646\u0647";
                            // performance must be non-null, and a null yearlyPercent throws at the
                            // check below, which aborts the whole rebuild partway through.
                            Number number = result.performance.yearlyPercent;
                            Intrinsics.checkNotNullExpressionValue(number, "yearlyPercent");
                            double doubleValue = number.doubleValue();
                            Number number2 = result.mutualFundId;
                            // A null mutualFundId throws here, even though the label choice above
                            // treated null as "not 1".
                            Intrinsics.checkNotNullExpressionValue(number2, "mutualFundId");
                            arrayList.add(new SlideItem(photo, str, doubleValue, number2.intValue()));
                        }
                        ArrayList<SlideItem> arrayList2 = dashboardFragment2.historyItems;
                        // ResultComparator in PRIORITY_MODE orders the slides; a list of zero or
                        // one item is left as it is.
                        if (arrayList2.size() > 1) {
                            CollectionsKt.sortWith(arrayList2, new ResultComparator(ResultComparator.PRIORITY_MODE));
                        }
                        // The screen metrics are read from the activity's window and passed to the adapter.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        dashboardFragment2.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the
                        // layout unreversed, so the slider scrolls sideways.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dashboardFragment2.requireContext(), 0, false);
                        RecyclerView recyclerView = dashboardFragment2.rvHistory;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvFunds");
                            throw null;
                        }
                        recyclerView.setLayoutManager(linearLayoutManager);
                        RecyclerView recyclerView2 = dashboardFragment2.rvHistory;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvFunds");
                            throw null;
                        }
                        // The adapter is built from the raw response list rather than the sorted
                        // historyItems. Clicks come back through the index-0 branch of this class,
                        // and two-value events come back through FundPairHandler.
                        recyclerView2.setAdapter(new FundListAdapter2(list, displayMetrics, new FundDetailHandler(dashboardFragment2, 0), new FundPairHandler(dashboardFragment2)));
                        // The attachment fetch starts only when the network is available. Its result arrives
                        // through fundAttachmentLiveData, not as a return value.
                        if (dashboardFragment2.isNetworkAvailable()) {
                            FundViewModel fundViewModel = dashboardFragment2.walletViewModel;
                            if (fundViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                throw null;
                            }
                            androidx.lifecycle.MutableLiveData<GetFundAttachmentModel> fundAttachmentLiveData = fundViewModel.fundAttachmentLiveData;
                            Intrinsics.checkNotNullParameter(fundAttachmentLiveData, "timeLiveData");
                            // load the fund attachments on the IO dispatcher
                            ApiService apiService = APIClient.INSTANCE.getApiService();
                            // Each launch builds a new CoroutineScope on the IO dispatcher.
                            // GetAttachmentService.main gets the ApiService and the live data and
                            // runs off the main thread.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, cont) -> new GetAttachmentService(apiService, fundAttachmentLiveData).main(cont));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
