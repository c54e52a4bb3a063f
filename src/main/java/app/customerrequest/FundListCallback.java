/*
 * Fills two lists on a FundDetailFragment from data delivered to it, picked by the integer given
 * at construction. With 0 it takes an AllBankDepositModel and stores it on the fragment. It then
 * appends the deposits and the fund's managers to the fragment's lists and shows the deposits in
 * rvBankDeposit through a BankDepositAdapter. With any other value it takes a FundSectorModel and
 * keeps only the sectors with a positive percent. Those sectors are drawn as a pie chart with a
 * fixed ten-color palette and listed in rvFundSector with the same colors.
 */
package app.customerrequest;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.model.AllBankDepositModel;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.FundSectorModel;

import ir.alnoro.app.ui.AppGlobals;

import app.adapter.BankDepositAdapter;
import app.adapter.SectorAdapter;
import app.installation.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public final class FundListCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    // Selects which of the fragment's observers this callback performs.
    public final int which;
    public final FundDetailFragment fragment;

    public FundListCallback(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FundDetailFragment fragment = this.fragment;
        switch (this.which) {
            case 0:
                {
                    AllBankDepositModel model = (AllBankDepositModel) obj;
                    // Storing the model marks the deposits as loaded, which stops
                    // FilterClickListener from requesting them again.
                    fragment.bankDepositModel = model;
                    ArrayList<AllBankDepositModel.Result> bankDeposits = fragment.bankDeposits;
                    Intrinsics.checkNotNull(model);
                    // Results are appended rather than replaced, so a second delivery adds the
                    // deposits to the shared bankDeposits list again; the same holds for managers
                    // below.
                    bankDeposits.addAll(model.result);
                    ArrayList<AllFundDetailModel.Manager> tempRequest = fragment.tempRequest;
                    if (tempRequest == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempRequest");
                        throw null;
                    }
                    AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                    Intrinsics.checkNotNull(fundDetail);
                    // tempRequest must already be assigned and fundDetail set, or this throws
                    // before the adapter is built.
                    tempRequest.addAll(fundDetail.managers);
                    BankDepositAdapter adapter = new BankDepositAdapter(bankDeposits, null);
                    RecyclerView recyclerView = fragment.rvBankDeposit;
                    if (recyclerView != null) {
                        recyclerView.getContext();
                        // Orientation 1 is vertical and the list is not reversed. A missing
                        // rvBankDeposit silently skips the display.
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                        recyclerView.setAdapter(adapter);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FundSectorModel model = (FundSectorModel) obj;
                    // A null model or a null result list leaves the sector views untouched.
                    if (model != null) {
                        Iterable result = model.result;
                        if (result != null) {
                            // Only sectors with a positive share are shown.
                            ArrayList list = new ArrayList<>();
                            // A null sector yields a null percent and checkNotNull throws, so
                            // every entry must be non-null with a percent. For example, percents
                            // 40.0, 0.0 and 12.5 keep two sectors.
                            for (Object item : result) {
                                FundSectorModel.Result sector = (FundSectorModel.Result) item;
                                Double percent;
                                if (sector != null) {
                                    percent = sector.percent;
                                } else {
                                    percent = null;
                                }
                                Intrinsics.checkNotNull(percent);
                                if (percent > 0.0) {
                                    list.add(item);
                                }
                            }
                            // Ten colors are read from resources in this fixed order. The same
                            // list goes to both the pie chart function and the SectorAdapter, so
                            // both use one palette.
                            List colors = kotlin.collections.ArraysKt.asList(new Integer[]{fragment.requireContext().getResources().getColor(2131099792),
                                    fragment.requireContext().getResources().getColor(2131100697),
                                    fragment.requireContext().getResources().getColor(2131100728),
                                    fragment.requireContext().getResources().getColor(2131100682),
                                    fragment.requireContext().getResources().getColor(2131100695),
                                    fragment.requireContext().getResources().getColor(2131099689),
                                    fragment.requireContext().getResources().getColor(2131099781),
                                    fragment.requireContext().getResources().getColor(2131099675),
                                    fragment.requireContext().getResources().getColor(2131100698),
                                    fragment.requireContext().getResources().getColor(2131099777)});
                            PieChartSectorFunctionKt.pieChartSectorFunction(list, fragment, colors);
                            DateFormatter formatter = new DateFormatter();
                            // The adapter is stored on the fragment. rvFundSector must be non-null
                            // here, unlike rvBankDeposit above, which is skipped when null.
                            fragment.fundSectorAdapter = new SectorAdapter(list, colors, formatter);
                            LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext(), 1, false);
                            RecyclerView rvFundSector = fragment.rvFundSector;
                            Intrinsics.checkNotNull(rvFundSector);
                            SectorAdapter fundSectorAdapter = fragment.fundSectorAdapter;
                            if (fundSectorAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fundSectorAdapter");
                                throw null;
                            }
                            rvFundSector.setAdapter(fundSectorAdapter);
                            RecyclerView rvFundSector1 = fragment.rvFundSector;
                            Intrinsics.checkNotNull(rvFundSector1);
                            rvFundSector1.setLayoutManager(manager);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
