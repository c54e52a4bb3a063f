/*
 * Receives a loaded model and applies it to a FundDividendFragment, with mode picking which model
 * is expected. Mode 0 takes a FlatFundDividenedModel: it turns off loading, marks every row as
 * shown, hands the list to the dividend adapter, toggles the placeholder and filter icon by
 * whether rows exist, and stores the model on the host. Any other mode takes an
 * AllFundDetailModel, adds funds whose fixedIncomeFundType is 1 to host.resultList, and wires a
 * fund picker sheet to the fund label and its row. Both paths return Unit.INSTANCE.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import app.pickers.StructPickListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.model.StructModel;
import app.adapter.ActionClickListener;
import app.adapter.DispatchClickListener;
import app.adapter.DividendAdapter;
import app.directdebit.StructListSheet;

import java.util.ArrayList;

public final class FundModelHandler implements Function1<Object, Object> {
    public final FundDividendFragment host;
    public final int mode;

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0: {
                // Shows the flat fund dividends and toggles the placeholder
                FlatFundDividenedModel data = (FlatFundDividenedModel) input;
                // Loading is cleared first, so it stops even when the result list is null.
                host.setLoading(false);
                // A null result gives size 0, so the loop is skipped instead of failing.
                int size = data.result != null ? data.result.size() : 0;
                for (int i = 0; i < size; i++) {
                    // Each row's show flag is set to true before the list reaches the adapter.
                    data.result.get(i).show = true;
                }

                if (data.result != null) {
                    DividendAdapter flatFundDividenedAdapter = host.flatFundDividenedAdapter;
                    if (flatFundDividenedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flatFundDividenedAdapter");
                        throw null;
                    }
                    // The adapter is given the model's own list and then redrawn in full.
                    flatFundDividenedAdapter.items = (ArrayList) data.result;
                    flatFundDividenedAdapter.notifyDataSetChanged();
                    // With rows present, the filter icon is enabled and the placeholder hidden. An
                    // empty list, like a null one below, disables the filter and shows the
                    // placeholder. imgFilter is optional, but imgPlaceHolder must be set.
                    if (data.result.size() > 0) {
                        View view = host.imgFilter;
                        if (view != null) view.setEnabled(true);
                        ImageView imageView = host.imgPlaceHolder;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        imageView.setVisibility(View.GONE);
                    } else {
                        View view2 = host.imgFilter;
                        if (view2 != null) view2.setEnabled(false);
                        ImageView imageView = host.imgPlaceHolder;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view2 = host.imgFilter;
                    if (view2 != null) view2.setEnabled(false);
                    ImageView imageView = host.imgPlaceHolder;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    imageView.setVisibility(View.VISIBLE);
                }

                // Stored even when result is null, so flatFundModel holds the last model delivered
                // in mode 0.
                host.flatFundModel = data;
                return Unit.INSTANCE;
            }
            default: {
                // Collects the fixed-income funds into the fund picker
                AllFundDetailModel data = (AllFundDetailModel) input;
                // A null model or a null result leaves the fund list and the picker untouched.
                if (data != null && data.result != null) {
                    int size = data.result.size();
                    for (int i = 0; i < size; i++) {
                        Integer fundType = data.result.get(i).fixedIncomeFundType;
                        // Only funds whose fixedIncomeFundType equals 1 are kept; a null type is
                        // skipped.
                        if (fundType != null && fundType == 1) {
                            // resultList is only appended to here, so delivering the same funds
                            // again adds them a second time.
                            host.resultList.add(data.result.get(i));
                            // On each match the name list is rebuilt from all of resultList so
                            // far, and a new sheet and listeners replace the previous ones. For
                            // example, with matches A then B, the first pass lists [A], the second
                            // lists [A, B], and only the second setup remains.
                            ArrayList<StructModel> fundNames = new ArrayList<>();
                            int resultSize = host.resultList.size();
                            for (int j = 0; j < resultSize; j++) {
                                StructModel model = new StructModel();
                                model.name = host.resultList.get(j).symbol;
                                // The fund's mutualFundId becomes the item's data as text and is
                                // passed back as fundData when the fund is picked.
                                model.data = host.resultList.get(j).mutualFundId.toString();
                                fundNames.add(model);
                            }

                            // A chosen fund (data is its mutualFundId) is shown and becomes the
                            // dividends' fund filter for the next load.
                            StructPickListener fundPickListener = (fundData, fundName, id) -> {
                                host.txtFund.setText(fundName);
                                host.searchFilter = fundData;
                                host.fetchData();
                            };
                            StructListSheet sheet = new StructListSheet(host.requireActivity(), fundNames, fundPickListener);
                            TextView textView = host.txtFund;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                                throw null;
                            }
                            // The label shows the first entry of resultList, which is the earliest
                            // match added, not the newest one. The list cannot be empty here
                            // because a fund was just added.
                            textView.setText(fundNames.get(0).name);

                            textView = host.txtFund;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                                throw null;
                            }
                            // The label and the llFund row both open the same sheet, through
                            // listeners given modes 2 and 3.
                            textView.setOnClickListener(new ActionClickListener(sheet, 2, host));

                            View titleBar = host.llFund;
                            if (titleBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("llFund");
                                throw null;
                            }
                            titleBar.setOnClickListener(new DispatchClickListener(sheet, 3, host));
                        }
                    }
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }

    // Constructor
    public FundModelHandler(FundDividendFragment fdfHost, int mode) {
        this.mode = mode;
        this.host = fdfHost;
    }
}
