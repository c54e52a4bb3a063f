/*
 * Handles gift card screen data in two modes, and works both as a LiveData observer and as a
 * Kotlin one-argument function. Both entry points go through invoke. Mode 0 takes an Integer; when
 * it equals 6, it reads the card number typed in the fragment's editCard, builds a JSON body and
 * starts a save job that reports through the view model's live data. Any other mode takes a
 * CustomerRequestsModel and keeps at most two entries with settlementType 5. It shows them in the
 * report list, or shows the empty-list view when none match, and then hides both loaders and stops
 * the refresh animation.
 */
package app.customerrequest;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HistoryAdapter;
import app.api.APIClient;
import app.api.ApiService;
import ir.alnoro.app.data.apiService.SaveGiftCardService;
import app.viewmodel.FundViewModel;

import kotlin.jvm.functions.Function1;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.SaveGiftCardModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GiftCardResultHandler implements Function1<Object, Object>, androidx.lifecycle.Observer<Object> {
    /**
     * Chooses the branch in invoke: 0 for the save trigger, any other value for the report list.
     */
    public final int mode;
    public final GiftCardFragment fragment;

    public GiftCardResultHandler(GiftCardFragment giftCardFragment, int i) {
        this.mode = i;
        this.fragment = giftCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // Both interfaces share one implementation; the Unit that invoke returns is dropped here.
        invoke(value);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Integer num = (Integer) obj;
                // A null value or any number other than 6 skips the request and only returns Unit.
                if (num != null && num.intValue() == 6) {
                    FundViewModel fundViewModel = this.fragment.wSViewModel;
                    if (fundViewModel != null) {
                        EditText editText = this.fragment.editCard;
                        if (editText != null) {
                            // Dashes are stripped from the typed text, so "1234-5678" is sent as
                            // "12345678".
                            String uniqueId = editText.getText().toString().replace("-", "");
                            MutableLiveData<SaveGiftCardModel> saveGiftCardLiveData = fundViewModel.saveGiftCardLiveData;
                            MutableLiveData<String> newOrderErrorLiveData = fundViewModel.giftCardErrorLiveData;
                            // getClass() only dereferences the repository, so a null repository
                            // throws NullPointerException before any request is built.
                            fundViewModel.repository.getClass();
                            Intrinsics.checkNotNullParameter(newOrderErrorLiveData, "newOrderErrorLiveData");
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // mutualFundId is always the literal string "1" here, and both
                                // keys are stored as JSON strings.
                                jSONObject.put("mutualFundId", "1");
                                jSONObject.put("uniqueId", uniqueId);
                            } catch (JSONException e) {
                                // sneakyThrow never returns; the throw keyword only tells the
                                // compiler that this path ends.
                                throw sneakyThrow(e);
                            }
                            // The org.json object is serialized and reparsed into the Gson
                            // JsonObject type that the save job's constructor takes.
                            JsonObject requestBody = JsonParser.parseString(jSONObject.toString()).getAsJsonObject();
                            ApiService apiService = APIClient.getApiService();
                            // The job receives both live-data objects. Nothing from it reaches
                            // this method's return value.
                            // The job starts its own IO scope.
                            new SaveGiftCardService(apiService, requestBody, newOrderErrorLiveData, saveGiftCardLiveData).main();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editCard");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                // The cast expects this mode to receive only CustomerRequestsModel; any other type
                // raises ClassCastException, and a null result list fails
                // checkNotNullExpressionValue.
                List<CustomerRequestsModel.Result> result = ((CustomerRequestsModel) obj).result;
                Intrinsics.checkNotNullExpressionValue(result, "result");
                GiftCardFragment giftCardFragment = this.fragment;
                giftCardFragment.getClass();
                ArrayList arrayList = new ArrayList();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    Integer num2 = result.get(i).settlementType;
                    // Entries are checked in list order, and the cap of two is tested for each
                    // item. For settlement types [5, 3, 5, 5], indices 0 and 2 are kept and index
                    // 3 is skipped. Entries with a null settlementType are never kept.
                    if (num2 != null && num2.intValue() == 5 && arrayList.size() < 2) {
                        arrayList.add(result.get(i));
                    }
                }
                // Each call makes only one of the list and the empty view visible and hides
                // neither, so a view shown by an earlier call stays visible.
                if (arrayList.size() > 0) {
                    View view = giftCardFragment.rvReport;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvReport");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    // Every call builds a new adapter and a new layout manager instead of updating
                    // the existing ones.
                    giftCardFragment.giftReportAdapter = new HistoryAdapter(arrayList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(giftCardFragment.requireContext(), 1, false);
                    RecyclerView recyclerView = giftCardFragment.rvReport;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvReport");
                        throw null;
                    }
                    HistoryAdapter historyAdapter = giftCardFragment.giftReportAdapter;
                    if (historyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("giftReportAdapter");
                        throw null;
                    }
                    recyclerView.setAdapter(historyAdapter);
                    RecyclerView recyclerView2 = giftCardFragment.rvReport;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvReport");
                        throw null;
                    }
                    recyclerView2.setLayoutManager(linearLayoutManager);
                    RecyclerView recyclerView3 = giftCardFragment.rvReport;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvReport");
                        throw null;
                    }
                    // Clearing the item animator turns off RecyclerView's default change
                    // animations for this list.
                    recyclerView3.setItemAnimator(null);
                } else {
                    View view2 = giftCardFragment.flEmptyList;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flEmptyList");
                        throw null;
                    }
                    view2.setVisibility(View.VISIBLE);
                }
                // Both loaders are hidden and refreshing is stopped whether or not matching
                // entries were found, so the screen always leaves its loading state here.
                View view3 = giftCardFragment.checkLoader;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkLoader");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                View view4 = giftCardFragment.sendLoader;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sendLoader");
                    throw null;
                }
                view4.setVisibility(View.GONE);
                SwipeRefreshLayout swipeRefreshLayout = giftCardFragment.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
