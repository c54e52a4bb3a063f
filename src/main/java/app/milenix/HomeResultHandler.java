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

import D4.Unit;
import S4.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * One callback serving three results, chosen by mode: 0 for fund details, 1 for a back-navigation
 * string, and any other value for a transaction response.
 */
public final class HomeResultHandler implements R4.Function1 {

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
                List<AllFundDetailModel.Result> list = null;

                {
                    AllFundDetailModel response = (AllFundDetailModel) it;

                    if (response != null) {
                        HomeActivity companion = HomeActivity.Companion;
                        list = response.result;
                    }
                    // Both fields are overwritten even when response is null, which clears the
                    // earlier fund data.
                    activity.allFunds = list;
                    AppGlobals.allFundDetail = response;

                    // ids of the funds whose invest type is 2
                    List list1 = null;
                    // Example: funds with investType 2, 1, null, 2 keep only the first and last,
                    // and their mutualFundId values are added as strings.
                    if (list != null) {
                        ArrayList filtered = new ArrayList();
                        for (Object element : list) {
                            AllFundDetailModel.Result fund = (AllFundDetailModel.Result) element;
                            Integer num = fund.investType;
                            if (num != null && num == 2) {
                                filtered.add(element);
                            }
                        }
                        ArrayList fundIds = new ArrayList(E4.m_2.P(filtered));
                        for (Object element : filtered) {
                            AllFundDetailModel.Result item = (AllFundDetailModel.Result) element;
                            fundIds.add(item.mutualFundId.toString());
                        }
                        list1 = fundIds;
                    }

                    // No request starts when no fund has invest type 2, when the network is
                    // unavailable, or when mainViewModel is not yet set.
                    if (list1 != null && !list1.isEmpty()) {
                        if (activity.isNetworkAvailable()) {
                            HomeViewModel mainViewModel = activity.mainViewModel;
                            if (mainViewModel != null) {
                                androidx.lifecycle.w_2<List<BestLimitModel>> bestLimitLive = mainViewModel.bestLimitLiveData;
                                RepositoryHolder callback = mainViewModel.bestLimitCallback;
                                callback.getClass();
                                Intrinsics.f("bestLimitLive", bestLimitLive);
                                // The new job is assigned to the callback's holder and replaces
                                // any job reference stored there earlier.
                                CoroutineJobHolder jobHolder = (CoroutineJobHolder) callback.target;
                                ApiService apiService = APIClient.Factory.getApiService();
                                k5.c_2 dispatcher = d5.O_2.a;
                                // Start the coroutine that loads the best limits
                                jobHolder.job = d5.e_2.b(d5.C_2.a(k5.b_2.r), null, null,
                                        new BestLimitLoader(list1, apiService, true, bestLimitLive, null), 3);
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            case 1:
                {
                    // The string's content is not used; receiving it is what triggers back
                    // navigation.
                    String str = (String) it;

                    HomeActivity companion = HomeActivity.Companion;
                    Intrinsics.f("<unused var>", str);
                    activity.handleBackNavigation();
                    return Unit.INSTANCE;
                }
            default:
                {
                    TransactionResponse transactionResponse = (TransactionResponse) it;

                    HomeActivity companion = HomeActivity.Companion;
                    Intrinsics.f("it", transactionResponse);
                    if (activity.mainViewModel != null) {
                        // Progress is set to true before the sheet is shown, and this branch never
                        // sets it back.
                        activity.mainViewModel.progressLiveData.i(Boolean.TRUE);
                    }
                    String code = transactionResponse.getCode();
                    String message = transactionResponse.getName();
                    String price = transactionResponse.getPrice();
                    int type = transactionResponse.getType();
                    String fifth = transactionResponse.getFifth();
                    String date = transactionResponse.getDate();
                    Intrinsics.f("code", code);
                    Intrinsics.f("name", message);
                    Intrinsics.f("price", price);
                    Intrinsics.f("fifth", fifth);
                    Intrinsics.f("date", date);
                    // Fields map by position, not by name: code becomes the title, name the
                    // summary, price the message, fifth the alternate message and date the note.
                    FundResultSheet fundResultSheet = new FundResultSheet();
                    fundResultSheet.title = code;
                    fundResultSheet.summary = message;
                    fundResultSheet.message = price;
                    fundResultSheet.resultType = type;
                    fundResultSheet.alternateMessage = fifth;
                    fundResultSheet.note = date;
                    fundResultSheet.a0(activity.y(), "resultDialog");

                    return Unit.INSTANCE;
                }
        }
    }
}
