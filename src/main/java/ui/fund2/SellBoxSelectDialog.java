package ui.fund2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.FundAdapter;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerEvidencesModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The sell (redemption) fund picker that RedeemHandler kind 2 opens: it lists the funds the
 * customer holds (one evidence each) in the layout given, and a tapped fund is posted as the home
 * view model's sellResponse, which opens that fund's sell sheet (SellHandler).
 */
public final class SellBoxSelectDialog extends BaseFundSheet {
    public List<? extends CustomerEvidencesModel.Result> evidences;

    public SellBoxSelectDialog(int layoutResId) {
        super(layoutResId);
    }

    /** The form the system rebuilds the sheet with (rotation, process restore): RedeemHandler's layout. */
    public SellBoxSelectDialog() {
        this(R.layout.fragment_authentication_token);
    }

    @Override
    public void onFundsLoaded(List<? extends AllFundDetailModel.Result> allFunds) {
        // Only the funds with an evidence of the customer can be sold; a null list holds none.
        ArrayList<AllFundDetailModel.Result> held = new ArrayList<>();
        for (AllFundDetailModel.Result fund : allFunds) {
            if (evidences == null) {
                break;
            }
            for (CustomerEvidencesModel.Result evidence : evidences) {
                if (evidence.mutualFundId != null && fund.mutualFundId != null
                        && evidence.mutualFundId.intValue() == fund.mutualFundId.intValue()) {
                    held.add(fund);
                    break;
                }
            }
        }
        rvAdapter = new FundAdapter(held, requireContext(), "sell",
                id -> {
                    homeViewModel.sellResponse.setValue(id);
                    dismiss();
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                () -> Unit.INSTANCE,
                evidences, null);
        rvFunds.setAdapter(rvAdapter);
        rvFunds.setLayoutManager(new LinearLayoutManager(requireContext()));
        LinearLayout emptyLayout = getEmptyLayout();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(held.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
