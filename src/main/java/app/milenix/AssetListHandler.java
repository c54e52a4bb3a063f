/*
 * Kotlin Function1 callback that updates CustomerAssetFragment from a network result. The mode
 * chosen at construction picks the branch and fixes the argument type, so a mismatched argument
 * throws ClassCastException at the cast. Mode 0 stores the fund details on the fragment, schedules
 * ActionRunnable 4 on the main thread and refreshes at once. Any other mode copies one aggregated
 * value into every asset composition entry and redraws the adapter. Both branches return
 * Unit.INSTANCE.
 */
package app.milenix;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.FlatFundDividenedModel;

import java.util.ArrayList;

import runnables.ActionRunnable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AssetListHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * 0 selects the all-fund-details branch; any other value selects the dividend branch.
     */
    public final int mode;
    public final CustomerAssetFragment fragment;


    public AssetListHandler(CustomerAssetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        switch (mode) {
            case 0:
                {
                    AllFundDetailModel allFundDetailModel = (AllFundDetailModel) it;
                    CustomerAssetFragment fragment = this.fragment;

                    fragment.allFundDetails = allFundDetailModel.result;
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The runnable runs at least 500 ms later on the main looper, so it always
                    // follows the synchronous refresh(true) below.
                    handler.postDelayed(new ActionRunnable(4, fragment), 500);
                    fragment.refresh(true);

                    return Unit.INSTANCE;
                }
            default:
                {
                    FlatFundDividenedModel flatFundDividenedModel = (FlatFundDividenedModel) it;

                    CustomerAssetFragment customerAssetFragment = fragment;

                    ArrayList<CustomerAssetCompositionModel.Result> customerAssetList = customerAssetFragment.customerAssetCompositionList;
                    // The list must be set on the fragment before this callback fires; a null
                    // field makes Intrinsics throw UninitializedPropertyAccessException.
                    if (customerAssetList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("customerAssetCompositionList");
                        throw null;
                    }

                    // The size is read once, and the field is read again and null-checked on each
                    // pass. Every entry gets the same value: with 3 results, all 3 receive the one
                    // totalAggrigatedValue4.
                    for (int j = 0, size = customerAssetList.size(); j < size; j++) {
                        ArrayList<CustomerAssetCompositionModel.Result> currentList = customerAssetFragment.customerAssetCompositionList;
                        if (currentList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerAssetCompositionList");
                            throw null;
                        }
                        currentList.get(j).totalAggregatedValue = flatFundDividenedModel.totalAggrigatedValue4;
                    }
                    RecyclerView.Adapter adapter = customerAssetFragment.customerAssetCompositionDetailAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("customerAssetCompositionDetailAdapter");
                        throw null;
                    }
                    // Entries were changed in place, so rows show the new value only after this
                    // notify.
                    adapter.notifyDataSetChanged();

                    return Unit.INSTANCE;
                }
        }
    }
}
