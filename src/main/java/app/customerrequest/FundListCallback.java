package app.customerrequest;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.model.AllBankDepositModel;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.FundSectorModel;

import ir.alnoro.app.ui.AppGlobals;

import app.adapter.BankDepositAdapter;
import app.adapter.SectorAdapter;
import app.callback.BankDepositCallback;
import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer callback for the fund detail screen. Case 0 fills the bank deposit list, and any other
 * value fills the sector chart and list.
 */
public final class FundListCallback implements R4.l_2 {
    // Selects which of the fragment's observers this callback performs.
    public final int which;
    public final FundDetailFragment fragment;

    public FundListCallback(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object obj) {
        FundDetailFragment fragment = this.fragment;
        switch (this.which) {
            case 0:
                {
                    AllBankDepositModel model = (AllBankDepositModel) obj;
                    // Storing the model stops FilterClickListener from requesting deposits again.
                    fragment.bankDepositModel = model;
                    ArrayList<AllBankDepositModel.Result> bankDeposits = fragment.bankDeposits;
                    S4.k_2.c(model);
                    // Deposits are appended to the fragment's list, not replaced, and the adapter
                    // below is built over that same list.
                    bankDeposits.addAll(model.result);
                    ArrayList<AllFundDetailModel.Manager> tempRequest = fragment.tempRequest;
                    if (tempRequest == null) {
                        S4.k_2.k("tempRequest");
                        throw null;
                    }
                    AllFundDetailModel.Result fundDetail = fragment.fundDetail;
                    S4.k_2.c(fundDetail);
                    // The fund's managers are also appended to tempRequest, which must already
                    // exist or the callback ends with an exception.
                    tempRequest.addAll(fundDetail.managers);
                    BankDepositCallback callback = new BankDepositCallback();
                    BankDepositAdapter adapter = new BankDepositAdapter(bankDeposits, callback);
                    RecyclerView recyclerView = fragment.rvBankDeposit;
                    if (recyclerView != null) {
                        recyclerView.getContext();
                        recyclerView.setLayoutManager(new LinearLayoutManager(1));
                        recyclerView.setAdapter(adapter);
                    }
                    return D4.l_2.a;
                }
            default:
                {
                    FundSectorModel model = (FundSectorModel) obj;
                    // A null model or null result leaves the sector views unchanged.
                    if (model != null) {
                        Iterable result = model.result;
                        if (result != null) {
                            // Only sectors with a positive share are shown.
                            ArrayList list = new ArrayList<>();
                            for (Object item : result) {
                                FundSectorModel.Result sector = (FundSectorModel.Result) item;
                                Double percent;
                                if (sector != null) {
                                    percent = sector.percent;
                                } else {
                                    percent = null;
                                }
                                S4.k_2.c(percent);
                                // Zero and negative shares are dropped. For example, shares of 40,
                                // 0 and 60 leave two entries.
                                if (percent > 0.0) {
                                    list.add(item);
                                }
                            }
                            // Ten fixed colors are used. The chart job and the adapter receive the
                            // same filtered list and the same colors.
                            List colors = E4.l_2.M(new Integer[]{fragment.Q().getResources().getColor(2131099792),
                                    fragment.Q().getResources().getColor(2131100697),
                                    fragment.Q().getResources().getColor(2131100728),
                                    fragment.Q().getResources().getColor(2131100682),
                                    fragment.Q().getResources().getColor(2131100695),
                                    fragment.Q().getResources().getColor(2131099689),
                                    fragment.Q().getResources().getColor(2131099781),
                                    fragment.Q().getResources().getColor(2131099675),
                                    fragment.Q().getResources().getColor(2131100698),
                                    fragment.Q().getResources().getColor(2131099777)});
                            // The sector chart is drawn by SectorChartJob from the filtered list,
                            // not from the raw result.
                            d5.e_2.b(C3.h.p(fragment.q()), null, null, new SectorChartJob(list, fragment, colors, null), 3);
                            NumberFormatter formatter = new NumberFormatter();
                            fragment.fundSectorAdapter = new SectorAdapter(list, colors, formatter);
                            int appMode = AppGlobals.appMode;
                            LinearLayoutManager manager = new LinearLayoutManager(1);
                            RecyclerView rvFundSector = fragment.rvFundSector;
                            S4.k_2.c(rvFundSector);
                            SectorAdapter fundSectorAdapter = fragment.fundSectorAdapter;
                            if (fundSectorAdapter == null) {
                                S4.k_2.k("fundSectorAdapter");
                                throw null;
                            }
                            // A missing sector adapter ends with an exception before the layout
                            // manager is set.
                            rvFundSector.setAdapter(fundSectorAdapter);
                            RecyclerView rvFundSector1 = fragment.rvFundSector;
                            S4.k_2.c(rvFundSector1);
                            rvFundSector1.setLayoutManager(manager);
                        }
                    }
                    return D4.l_2.a;
                }
        }
    }
}
