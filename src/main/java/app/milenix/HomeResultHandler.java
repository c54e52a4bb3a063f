package app.milenix;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.BestLimitModel;
import ir.alnoro.app.model.TransactionResponse;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.home.HomeActivity;

import app.api.APIClient;
import app.api.ApiService;
import app.callbacks2.RepositoryHolder;
import app.directdebit.FundResultSheet;
import app.service.coroutines.BestLimitLoader;
import app.service.coroutines.CoroutineJobHolder;
import app.viewmodel.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeResultHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final int mode;
    public final HomeActivity activity;


    public HomeResultHandler(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {

        HomeActivity activity = this.activity;

        switch (mode) {
            case 0:
                // This stays null when the response is null, so allFunds is cleared rather than
                // left with old data.
                List<AllFundDetailModel.Result> list = null;

                {
                    AllFundDetailModel response = (AllFundDetailModel) it;

                    if (response != null) {
                        list = response.result;
                    }
                    activity.allFunds = list;
                    // The global is overwritten even with null.
                    AppGlobals.allFundDetail = response;

                    // ids of the funds whose invest type is 2
                    List list1 = null;
                    if (list != null) {
                        ArrayList filtered = new ArrayList();
                        for (Object element : list) {
                            AllFundDetailModel.Result fund = (AllFundDetailModel.Result) element;
                            Integer num = fund.investType;
                            // A null investType is excluded before unboxing, so only funds with a
                            // stored 2 pass.
                            if (num != null && num == 2) {
                                filtered.add(element);
                            }
                        }
                        // The capacity comes from the filtered list's size (10 if it were not a
                        // Collection); for example, 3 matching funds give capacity 3.
                        ArrayList fundIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
                        for (Object element : filtered) {
                            AllFundDetailModel.Result item = (AllFundDetailModel.Result) element;
                            fundIds.add(item.mutualFundId.toString());
                        }
                        list1 = fundIds;
                    }

                    // No load starts when no fund qualifies, when offline or without a view model.
                    // In those cases the earlier job is not cancelled and keeps running.
                    if (list1 != null && !list1.isEmpty()) {
                        if (activity.isNetworkAvailable()) {
                            HomeViewModel mainViewModel = activity.mainViewModel;
                            if (mainViewModel != null) {
                                androidx.lifecycle.MutableLiveData<List<BestLimitModel>> bestLimitLive = mainViewModel.bestLimitLiveData;
                                RepositoryHolder callback = mainViewModel.bestLimitCallback;
                                // getClass works as a null check: a missing callback throws here,
                                // before any job is cancelled.
                                callback.getClass();
                                Intrinsics.checkNotNullParameter(bestLimitLive, "bestLimitLive");
                                // The job stored there earlier is cancelled, and the new job
                                // takes its place in the callback's holder.
                                CoroutineJobHolder jobHolder = (CoroutineJobHolder) callback.target;
                                if (jobHolder.job != null) jobHolder.job.cancel((java.util.concurrent.CancellationException) null);
                                ApiService apiService = APIClient.getApiService();
                                // This cast holds because list1 was built as an ArrayList just
                                // above.
                                ArrayList<String> fundCodes = (ArrayList<String>) list1;
                                // Start the coroutine that loads the best limits
                                jobHolder.job = kotlinx.coroutines.BuildersKt.launch(
                                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        (scope, cont) -> new BestLimitLoader(fundCodes, apiService, true, bestLimitLive).load(cont));
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            case 1:
                {
                    String str = (String) it;

                    // The string is unused, but a null argument still makes this check throw.
                    Intrinsics.checkNotNullParameter(str, "<unused var>");
                    activity.handleBackNavigation();
                    return Unit.INSTANCE;
                }
            default:
                {
                    TransactionResponse transactionResponse = (TransactionResponse) it;

                    Intrinsics.checkNotNullParameter(transactionResponse, "it");
                    if (activity.mainViewModel != null) {
                        // Progress is raised before the sheet is built; this handler does not
                        // clear it.
                        activity.mainViewModel.progressLiveData.setValue(Boolean.TRUE);
                    }
                    String code = transactionResponse.getCode();
                    String message = transactionResponse.getName();
                    String price = transactionResponse.getPrice();
                    int type = transactionResponse.getType();
                    String fifth = transactionResponse.getFifth();
                    String date = transactionResponse.getDate();
                    // Each string field must be non-null; a null one throws here, before the sheet
                    // exists. The int type needs no check.
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(message, "name");
                    Intrinsics.checkNotNullParameter(price, "price");
                    Intrinsics.checkNotNullParameter(fifth, "fifth");
                    Intrinsics.checkNotNullParameter(date, "date");
                    FundResultSheet fundResultSheet = new FundResultSheet();
                    fundResultSheet.title = code;
                    fundResultSheet.summary = message;
                    fundResultSheet.message = price;
                    fundResultSheet.resultType = type;
                    fundResultSheet.alternateMessage = fifth;
                    fundResultSheet.note = date;
                    // The sheet is shown through the activity's fragment manager under the tag
                    // "resultDialog".
                    fundResultSheet.show(activity.getSupportFragmentManager(), "resultDialog");

                    return Unit.INSTANCE;
                }
        }
    }
}
