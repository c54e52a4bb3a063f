/*
 * Delivers one callback result to one of several screens: caseIndex, fixed at construction, picks
 * one of thirteen numbered cases or the default in invoke. Each case casts the argument and the
 * target to the types it expects, then updates that screen's views, adapters, view models or
 * fields. The same object works as a Kotlin function or as a LiveData observer, because onChanged
 * forwards to invoke. Several branches post user messages as maps with "message" and "type" keys,
 * and cases 0, 1 and 12 schedule a follow-up runnable on the main looper after a fixed delay.
 * Apart from the targets' fields, the only state written is the static AppGlobals.customerRequests
 * in the default branch, and every branch returns Unit.INSTANCE or throws.
 */
package app.callbacks4;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.runnables.PostDelayedRunnable;
import app.callbacks3.DispatchCallback;
import app.callbacks3.MessageRunnable;
import app.format.AmountFormatter;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FundAdapter;
import app.adapter.GatewayAdapter;
import app.adapter.PaymentsAdapter;
import app.milenix.CustomerAssetFragment;
import app.milenix.DashboardFragment2;
import app.customerrequest.CustomerRequestFragment;
import app.customerrequest.DirectDebitFragment;
import app.customerrequest.FundDetailFragment;
import app.dashboard.TransactionsFragment;
import app.directdebit.DirectDebitSheet;
import app.directdebit.DirectDebitSheet3;
import app.directdebit.TicketTypeSheet;
import app.fund.ui.FundPurchaseFragment;
import app.fund.ui.GatewaySelectListener;

import ui.attrs.ShimmerLayout;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import ui.fund2.BaseFundSheet;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.BestLimitModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.GetAllGatewaysModel;
import ir.alnoro.app.model.GetContractRangeModel;
import ir.alnoro.app.model.OnlinePaymentsModel;
import ir.alnoro.app.model.TicketTypesModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.WarmUpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


// Hands a result to one of several screens; caseIndex picks the handler, target is the screen.
public final class DispatchLambda implements Function1<Object, Unit>, Observer<Object> {
    /**
     * Selects the branch in invoke: 0 through 12 have their own cases, and any other value,
     * negative ones included, falls to the default case.
     */
    public final int caseIndex;
    /**
     * The screen the result is delivered to; its runtime type must match the class that the chosen
     * case casts it to.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a caseIndex paired with the wrong target type only surfaces as a
     * ClassCastException when invoke runs.
     */
    public DispatchLambda(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /** As a LiveData observer it handles each value as invoke does. */
    @Override
    public void onChanged(Object value) {
        // LiveData calls observers on the main thread, so when this is registered as an observer
        // every branch below runs there; the Unit returned by invoke is dropped.
        invoke(value);
    }

    /**
     * Each case casts arg and target first, so a wrong pairing fails before any UI work. Where a
     * view field is still null, Intrinsics.throwUninitializedPropertyAccessException throws an
     * UninitializedPropertyAccessException naming the property, so the throw null after it is
     * never reached.
     */
    @Override public final Unit invoke(Object arg) {
        switch (caseIndex) {
            case 0: {
                okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) arg;
                PaymentFragment appReqCustomerView = (PaymentFragment) target;

                // Restores the idle state after the request finishes: the continue button is shown
                // again and the loading row is hidden. Either field being null aborts the branch
                // before the message is posted.
                View view = appReqCustomerView.btnContiniue;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                View view2 = appReqCustomerView.llLoading;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                // Messages travel as maps with a "message" text and a "type"; this one uses
                // "message", while case 12 uses "error" for its failure text.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("message", "عملیات با موفقیت انجام شد");
                hashMap.put("type", "message");
                // If homeCallback is null the message is dropped silently, but the delayed
                // runnable below is still scheduled.
                HomeViewModel homeViewModel = appReqCustomerView.homeCallback;
                if (homeViewModel != null) {
                    homeViewModel.messages.setValue(hashMap);
                }

                // Posted on the main looper, so it runs on the UI thread one second (1000 ms)
                // after the message; the runnable is built with code 7 and the fragment as its
                // target.
                new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(7, appReqCustomerView), 1000);


                return Unit.INSTANCE;
            }
            case 1: {
                okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) arg;
                DirectDebitSheet3 directDebitSheet = (DirectDebitSheet3) target;

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("message", "شماره کارت شما ثبت شد");
                hashMap.put("type", "message");
                // The sheet shows the message itself through addMessage instead of going through a
                // view model as case 0 does.
                directDebitSheet.addMessage(hashMap);

                // Same one-second main-thread delay as case 0, but with code 8 and the sheet as
                // the target.
                new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(8, directDebitSheet), 1000);

                return Unit.INSTANCE;
            }
            case 2: {
                okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) arg;
                DirectDebitSheet directDebitSheet = (DirectDebitSheet) target;

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("message", "کد برای شما ارسال شد");
                hashMap.put("type", "message");
                // Unlike case 1, no follow-up runnable is scheduled; the sheet only receives the
                // message.
                directDebitSheet.addMessage(hashMap);

                return Unit.INSTANCE;
            }
            case 3: {
                CustomerAssetCompositionModel customerAssetCompositionModel = (CustomerAssetCompositionModel) arg;
                BaseFundSheet baseFundSheet = (BaseFundSheet) target;

                // All three nulls are tolerated: a missing model, a missing result list or an
                // adapter not yet created leave the sheet unchanged. The check reads the rvAdapter
                // field while the next line goes through getRvAdapter.
                if (customerAssetCompositionModel != null && customerAssetCompositionModel.result != null && baseFundSheet.rvAdapter != null) {
                    FundAdapter rvAdapter = baseFundSheet.getRvAdapter();
                    List<CustomerAssetCompositionModel.Result> list = customerAssetCompositionModel.result;
                    Intrinsics.checkNotNullExpressionValue(list, "result");
                    // The adapter's list is replaced by reference, and notifyDataSetChanged makes
                    // it rebind every row.
                    rvAdapter.customerAssetComposition = list;
                    rvAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                GetAllGatewaysModel getAllGatewaysModel = (GetAllGatewaysModel) arg;
                FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) target;

                // Reset first so a null or empty result leaves an empty gateway list rather than
                // an earlier one; in that case lastRequestCode, maxAmountLimit, maxAmountLimitSub
                // and the redeem tab keep their earlier values.
                fundPurchaseFragment.gatewayList = new ArrayList<>();
                List<GetAllGatewaysModel.Result> list = getAllGatewaysModel.result;
                if (list != null && !list.isEmpty()) {
                    List<GetAllGatewaysModel.Result> list2 = getAllGatewaysModel.result;
                    Intrinsics.checkNotNullExpressionValue(list2, "result");
                    ArrayList arrayList = new ArrayList();
                    // Keeps every gateway whose code is not 5, including ones with a null code.
                    // For codes [5, 2, 3] the list becomes [2, 3].
                    for (Object item : list2) {
                        Integer num = ((GetAllGatewaysModel.Result) item).code;
                        if (num == null || num.intValue() != 5) {
                            arrayList.add(item);
                        }
                    }
                    fundPurchaseFragment.gatewayList = new ArrayList<>(arrayList);
                    // The first kept gateway becomes the default selection: for [2, 3]
                    // lastRequestCode is 2, and maxAmountLimit is that gateway's maxPayableAmount,
                    // or 9999999999999999 when it has none.
                    if (!fundPurchaseFragment.gatewayList.isEmpty()) {
                        ArrayList arrayList3 = fundPurchaseFragment.gatewayList;
                        Intrinsics.checkNotNull(arrayList3);
                        fundPurchaseFragment.lastRequestCode = ((GetAllGatewaysModel.Result) arrayList3.get(0)).code;
                        ArrayList arrayList4 = fundPurchaseFragment.gatewayList;
                        Intrinsics.checkNotNull(arrayList4);
                        Long l10 = ((GetAllGatewaysModel.Result) arrayList4.get(0)).maxPayableAmount;
                        fundPurchaseFragment.maxAmountLimit = l10 == null ? 9999999999999999L : l10.longValue();
                    }
                    // A second pass over the unfiltered result looks for the first gateway with
                    // code 5, which decides the state of tvTabRedeem and maxAmountLimitSub. For
                    // [5, 2, 3] the first entry is found.
                    List<GetAllGatewaysModel.Result> list3 = getAllGatewaysModel.result;
                    Intrinsics.checkNotNullExpressionValue(list3, "result");
                    GetAllGatewaysModel.Result result = null;
                    Iterator<GetAllGatewaysModel.Result> it2 = list3.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            GetAllGatewaysModel.Result next = it2.next();
                            GetAllGatewaysModel.Result result2 = next;
                            Integer num2 = result2.code;
                            if (num2 != null && num2.intValue() == 5) {
                                result = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    GetAllGatewaysModel.Result result3 = result;
                    // Found: the tab is enabled and recoloured, and maxAmountLimitSub takes that
                    // gateway's limit with the same large fallback as above. Not found: the tab is
                    // disabled and recoloured, and maxAmountLimitSub becomes 0. A null tvTabRedeem
                    // is skipped in both paths.
                    if (result3 != null) {
                        TextView textView = fundPurchaseFragment.tvTabRedeem;
                        if (textView != null) {
                            textView.setEnabled(true);
                        }
                        TextView textView2 = fundPurchaseFragment.tvTabRedeem;
                        if (textView2 != null) {
                            textView2.setTextColor(fundPurchaseFragment.getResources().getColor(2131100734));
                        }
                        Long l11 = result3.maxPayableAmount;
                        fundPurchaseFragment.maxAmountLimitSub = l11 == null ? 9999999999999999L : l11.longValue();
                    } else {
                        TextView textView3 = fundPurchaseFragment.tvTabRedeem;
                        if (textView3 != null) {
                            textView3.setEnabled(false);
                        }
                        TextView textView4 = fundPurchaseFragment.tvTabRedeem;
                        if (textView4 != null) {
                            textView4.setTextColor(fundPurchaseFragment.getResources().getColor(2131099808));
                        }
                        fundPurchaseFragment.maxAmountLimitSub = 0;
                    }
                }
                // getView is null when the fragment has no view; the shimmer placeholders are then
                // left alone, but the adapter is still built below.
                View view3 = fundPurchaseFragment.getView();
                if (view3 != null) {
                    ShimmerLayout shimmerLayout = fundPurchaseFragment.slList1;
                    if (shimmerLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("slList1");
                        throw null;
                    }
                    shimmerLayout.stopShimmer();
                    ShimmerLayout shimmerLayout2 = fundPurchaseFragment.slList2;
                    if (shimmerLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("slList2");
                        throw null;
                    }
                    shimmerLayout2.stopShimmer();
                    // Besides stopping both shimmers, the layout with id slList2 is hidden so the
                    // gateway list can take its place.
                    LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.slList2);
                    linearLayout.setVisibility(View.GONE);
                }
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                fundPurchaseFragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both sizes follow the font scale. With
                // widthPixels 1080 and scaledDensity 3.0, i10 is 96, i11 is 24 and the adapter
                // gets an item width of 984.
                int i10 = (int) TypedValue.applyDimension(2, 32.0f, displayMetrics);
                int i11 = (int) TypedValue.applyDimension(2, 8.0f, displayMetrics);
                int i12 = displayMetrics.widthPixels - i10;
                ArrayList arrayList5 = fundPurchaseFragment.gatewayList;
                Intrinsics.checkNotNull(arrayList5);
                // The adapter receives the filtered list built above, possibly empty, and reports
                // selections back to the fragment through GatewaySelectListener.
                GatewaySelectListener gatewaySelectListener = new GatewaySelectListener(fundPurchaseFragment);
                fundPurchaseFragment.gatewayAdapter = new GatewayAdapter(arrayList5, i12, i11, gatewaySelectListener);
                // Horizontal and not reversed, so gateways scroll sideways in list order.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fundPurchaseFragment.requireContext(), RecyclerView.HORIZONTAL, false);
                RecyclerView recyclerView = fundPurchaseFragment.rvSecondList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvGateway");
                    throw null;
                }
                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView2 = fundPurchaseFragment.rvSecondList;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvGateway");
                    throw null;
                }
                GatewayAdapter gatewayAdapter = fundPurchaseFragment.gatewayAdapter;
                if (gatewayAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gatewaysAdapter");
                    throw null;
                }
                recyclerView2.setAdapter(gatewayAdapter);
                RecyclerView recyclerView3 = fundPurchaseFragment.rvSecondList;
                if (recyclerView3 != null) {
                    recyclerView3.setItemAnimator(null);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvGateway");
                    throw null;
                }
            }
            case 5: {
                CustomerRequestsModel customerRequestsModel = (CustomerRequestsModel) arg;
                DashboardFragment2 dashboardFragment2 = (DashboardFragment2) target;


                // The loading view is hidden before the result is checked, so it disappears
                // whether or not any requests arrived.
                View view4 = dashboardFragment2.loading;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loading");
                    throw null;
                }
                view4.setVisibility(View.GONE);

                List<CustomerRequestsModel.Result> result = customerRequestsModel.result;
                // Only a null result shows the placeholder and hides the show-all link; an empty
                // but non-null list still goes to showCustomerRequests.
                if (result != null) {
                    dashboardFragment2.showCustomerRequests(result);
                } else {
                    ImageView imageView = dashboardFragment2.imgPlaceHolder;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    imageView.setVisibility(View.VISIBLE);
                    View textView5 = dashboardFragment2.txtShowAll;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtShowAll");
                        throw null;
                    }
                    textView5.setVisibility(View.GONE);
                }

                return Unit.INSTANCE;
            }
            case 6: {
                CustomerEvidencesModel customerEvidencesModel = (CustomerEvidencesModel) arg;
                CustomerAssetFragment customerAssetFragment = (CustomerAssetFragment) target;

                // A date-range request is started first, using the fragment's start and end dates,
                // its two sort settings, 15 and an empty string; checkNotNullExpressionValue
                // throws NullPointerException if either date is null.
                FundViewModel fundViewModel = customerAssetFragment.wSViewModel;
                if (fundViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                    throw null;
                }
                String str = customerAssetFragment.startDate;
                Intrinsics.checkNotNullExpressionValue(str, "start");
                String str2 = customerAssetFragment.endDate;
                Intrinsics.checkNotNullExpressionValue(str2, "end");
                fundViewModel.requestByDateRange(str, str2, customerAssetFragment.sortOrderDesc, 15, customerAssetFragment.sortByDate, "");

                ArrayList<CustomerAssetCompositionModel.Result> arrayList6 = customerAssetFragment.customerAssetCompositionList;
                if (arrayList6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                    throw null;
                }
                // Merges pending amounts into the asset list by matching mutualFundId, comparing
                // every asset with every evidence entry. areEqual treats two null ids as equal,
                // and if several evidence entries share an id the last one wins. For assets with
                // ids [4, 9] and evidences [9], only the second asset gets
                // watingSubscriptionAmount and watingRedemptiomVolume.
                int size = arrayList6.size();
                for (int i13 = 0; i13 < size; i13++) {
                    int size2 = customerEvidencesModel.result.size();
                    for (int i14 = 0; i14 < size2; i14++) {
                        ArrayList<CustomerAssetCompositionModel.Result> arrayList7 = customerAssetFragment.customerAssetCompositionList;
                        if (arrayList7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                            throw null;
                        }
                        if (Intrinsics.areEqual(arrayList7.get(i13).mutualFundId, customerEvidencesModel.result.get(i14).mutualFundId)) {
                            ArrayList<CustomerAssetCompositionModel.Result> arrayList8 = customerAssetFragment.customerAssetCompositionList;
                            if (arrayList8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                                throw null;
                            }
                            arrayList8.get(i13).watingSubscriptionAmount = customerEvidencesModel.result.get(i14).watingSubscriptionAmount;
                            ArrayList<CustomerAssetCompositionModel.Result> arrayList9 = customerAssetFragment.customerAssetCompositionList;
                            if (arrayList9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                                throw null;
                            }
                            arrayList9.get(i13).watingRedemptiomVolume = customerEvidencesModel.result.get(i14).watingRedemptiomVolume;
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 7: {
                TicketTypesModel ticketTypesModel = (TicketTypesModel) arg;
                app.settings.FundDetailFragment ticketFragment = (app.settings.FundDetailFragment) target;

                // This target is app.settings.FundDetailFragment, not the
                // app.customerrequest.FundDetailFragment that case 11 uses.
                FragmentActivity hVar = ticketFragment.requireActivity();
                // A null model throws NullPointerException here, before the sheet is built.
                Intrinsics.checkNotNull(ticketTypesModel);
                DispatchCallback dispatchCallback = new DispatchCallback(7, ticketFragment);
                // The sheet is created with the activity, the ticket types and a DispatchCallback
                // with code 7 on the same fragment, and is kept in detailsHelper.
                TicketTypeSheet ticketTypeSheet = new TicketTypeSheet(hVar, ticketTypesModel, dispatchCallback);
                ticketFragment.detailsHelper = ticketTypeSheet;

                return Unit.INSTANCE;
            }
            case 8: {
                OnlinePaymentsModel onlinePaymentsModel = (OnlinePaymentsModel) arg;
                TransactionsFragment transactionsFragment = (TransactionsFragment) target;

                // Loading stops before the null check, so even a null model ends the loading
                // state.
                transactionsFragment.setLoading(false);
                if (onlinePaymentsModel == null) return Unit.INSTANCE;

                int size3 = onlinePaymentsModel.result.size();
                // Every payment is marked show = TRUE before it reaches the adapter.
                for (int i15 = 0; i15 < size3; i15++) {
                    onlinePaymentsModel.result.get(i15).show = Boolean.TRUE;
                }
                PaymentsAdapter paymentsAdapter = transactionsFragment.paymentAdapter;
                if (paymentsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
                    throw null;
                }
                // The result list is handed over by reference and must be an ArrayList at runtime,
                // or the cast throws ClassCastException.
                paymentsAdapter.items = (ArrayList) onlinePaymentsModel.result;
                paymentsAdapter.notifyDataSetChanged();
                // With payments the placeholder is hidden and btnBack enabled; with none, btnBack
                // is disabled and the placeholder shown. A null btnBack is skipped, while a null
                // imgPlaceHolder throws.
                if (onlinePaymentsModel.result.size() > 0) {
                    ImageView imageView = transactionsFragment.imgPlaceHolder;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    imageView.setVisibility(View.GONE);
                    View view5 = transactionsFragment.btnBack;
                    if (view5 != null) {
                        view5.setEnabled(true);
                    }
                } else {
                    View view6 = transactionsFragment.btnBack;
                    if (view6 != null) {
                        view6.setEnabled(false);
                    }
                    ImageView imageView = transactionsFragment.imgPlaceHolder;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
                // The model is stored on the fragment only after the views are updated, and only
                // when it is non-null.
                transactionsFragment.paymentsModel = onlinePaymentsModel;

                return Unit.INSTANCE;
            }
            case 9: {
                AllFundDetailModel allFundDetailModel = (AllFundDetailModel) arg;
                CustomerRequestFragment customerRequestFragment = (CustomerRequestFragment) target;


                // Clearing and refilling replaces the contents in place, so any other holder of
                // the same list sees the new results.
                customerRequestFragment.requestResults.clear();
                customerRequestFragment.requestResults.addAll(allFundDetailModel.result);
                ImageView imageView1 = customerRequestFragment.ivCustomerRequest;
                if (imageView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                    throw null;
                }
                // The placeholder image is shown only when the refilled list is empty.
                imageView1.setVisibility(customerRequestFragment.requestResults.isEmpty() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 10: {
                GetContractRangeModel getContractRangeModel = (GetContractRangeModel) arg;
                DirectDebitFragment directDebitFragment = (DirectDebitFragment) target;


                // Stored as received, null included; no view changes in this branch.
                directDebitFragment.contractRange = getContractRangeModel;

                return Unit.INSTANCE;
            }
            case 11: {
                List<BestLimitModel> list3 = (List) arg;
                FundDetailFragment fundDetailFragment = (FundDetailFragment) target;

                // A null list leaves the price views as they were.
                if (list3 != null) {
                    BestLimitModel bestLimitModel = null;
                    Iterator<BestLimitModel> it3 = list3.iterator();
                    // Picks the first entry whose result's mutualFundId equals that of the fund
                    // the fragment shows. areEqual is null-safe: with fund id 12 and entries [7,
                    // 12] the second is chosen, and when both sides are null the first entry
                    // without an id matches.
                    while (true) {
                        if (it3.hasNext()) {
                            BestLimitModel next2 = it3.next();
                            BestLimitModel bestLimitModel2 = next2;
                            BestLimitModel.Result result = bestLimitModel2.result;
                            Integer num3 = result == null ? null : result.mutualFundId;
                            AllFundDetailModel.Result result2 = fundDetailFragment.fundResult;
                            if (Intrinsics.areEqual(num3, result2 == null ? null : result2.mutualFundId)) {
                                bestLimitModel = next2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    BestLimitModel bestLimitModel3 = bestLimitModel;
                    if (bestLimitModel3 != null) {
                        // txtPeriodSix receives the buy price and txtPeriodYear the sell price,
                        // both passed through amountFormatter.
                        TextView textView6 = fundDetailFragment.txtPriceBuy;
                        // Once a match is found, both price views are required: a null txtPriceBuy
                        // or txtPriceSell throws instead of skipping the update.
                        if (textView6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txtPriceBuy");
                            throw null;
                        }
                        Double d10 = bestLimitModel3.result.buyPrice;
                        AmountFormatter amountFormatter = fundDetailFragment.amountFormatter;
                        textView6.setText(amountFormatter.format(d10));
                        TextView textView7 = fundDetailFragment.txtPriceSell;
                        if (textView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txtPriceSell");
                            throw null;
                        }
                        textView7.setText(amountFormatter.format(bestLimitModel3.result.sellPrice));
                    }
                }

                return Unit.INSTANCE;
            }
            case 12: {
                String str = (String) arg;
                LoginActivity loginActivity = (LoginActivity) target;
                int i = LoginActivity.DEFAULT_FLAG;

                // The text is shown as a snack message of type "error", and loading is turned off
                // before the follow-up runs.
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("message", str);
                hashMap2.put("type", "error");

                loginActivity.addSnackMessage(hashMap2);
                loginActivity.showLoading(false);

                // Half a second (500 ms) later, a MessageRunnable with code 8 runs on the main
                // thread against the activity.
                new Handler(Looper.getMainLooper()).postDelayed(new MessageRunnable(8, loginActivity), 500);

                return Unit.INSTANCE;
            }
            default: {
                CustomerRequestsModel customerRequestsModel1 = (CustomerRequestsModel) arg;
                WarmUpActivity warmUpActivity = (WarmUpActivity) target;
                int i22 = WarmUpActivity.DEFAULT_FLAG;


                // The global customer-request list is replaced on every call, before the network
                // check, so it is set even when no chart request follows.
                AppGlobals.customerRequests = customerRequestsModel1.result;

                // Chart data from startDate to currentDate for "all" is requested only when
                // checkNetwork reports a connection; a null date makes checkNotNullExpressionValue
                // throw.
                if (warmUpActivity.checkNetwork()) {
                    FundViewModel fundViewModel = warmUpActivity.wSViewModel;
                    if (fundViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                    String str = warmUpActivity.startDate;
                    Intrinsics.checkNotNullExpressionValue(str, "start");
                    String str2 = warmUpActivity.currentDate;
                    Intrinsics.checkNotNullExpressionValue(str2, "endChart");
                    fundViewModel.requestChartData(str, str2, "all");
                }

                return Unit.INSTANCE;
            }

        }

    }
}
