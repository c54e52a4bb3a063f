package app.milenix;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.ConvertResponse;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.model.FundConversionAllowedModel;
import ir.alnoro.app.ui.views.home.HomeActivity;
import app.dashboard.TransactionsFragment;
import ui.fund2.ConversionSheet;
import app.directdebit.ConversionResultSheet;
import app.viewmodel.HomeViewModel;

import java.util.List;

/**
 * The kind value picks the branch: 0 opens the transactions page, 1 caches the asset composition,
 * 2 caches the allowed conversions and opens the conversion sheet, and any other value shows a
 * conversion result.
 */
public final class HomeActionHandler implements R4.l_2 {
    public final int kind;
    public final HomeActivity activity;

    public HomeActionHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object j(Object obj) {
        HomeActivity homeActivity = this.activity;
        D4.l_2 unit = D4.l_2.a;
        switch (kind) {
            case 0:
                ((Integer) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                m0.r_2 fragmentManager = homeActivity.y();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                TransactionsFragment transactionsFragment = new TransactionsFragment();
                transaction.f(R.id.replace_fragment_container, transactionsFragment, "ONLINE_PAYMENT_FRAGMENT");
                transaction.c("ONLINE_PAYMENT_FRAGMENT");
                transaction.h(false);
                // The navigation bar and page title are set only after the fragment transaction is
                // queued.
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("واریز وجه", true);
                return unit;
            case 1:
                CustomerAssetCompositionModel it = (CustomerAssetCompositionModel) obj;
                homeActivity.assetComposition = it;
                return unit;
            case 2:
                FundConversionAllowedModel allowedModel = (FundConversionAllowedModel) obj;
                HomeActivity homeActivity3 = HomeActivity.instance;
                List conversions = allowedModel.getResult();
                // RedeemHandler reads fundConversions to find allowed targets, so this must be
                // stored before the user can pick a fund in the sheet.
                homeActivity.fundConversions = conversions;
                // This is whatever FlatFundHandler kind 1 last stored.
                List<CustomerEvidencesModel.Result> evidences = homeActivity.evidences;
                ConversionSheet conversionSheet = new ConversionSheet(evidences, conversions);
                // RedeemHandler calls b0() on fragmentHost before it opens the convert dialog.
                homeActivity.fragmentHost = conversionSheet;
                conversionSheet.a0(homeActivity.y(), "convertBoxSelectDialog");
                return unit;
            default:
                ConvertResponse response = (ConvertResponse) obj;
                HomeActivity homeActivity4 = HomeActivity.instance;
                S4.k_2.f("it", response);
                HomeViewModel homeViewModel = homeActivity.mainViewModel;
                // conversionDone is set only when the view model exists, but the result sheet is
                // shown either way.
                if (homeViewModel != null) {
                    homeViewModel.conversionDone.i(Boolean.TRUE);
                }
                String code = response.getCode();
                AllFundDetailModel.Result name = response.getName();
                String price = response.getPrice();
                int type = response.getType();
                String fifth = response.getFifth();
                AllFundDetailModel.Result date = response.getDate();
                S4.k_2.f("code", code);
                S4.k_2.f("from", name);
                S4.k_2.f("price", price);
                S4.k_2.f("fifth", fifth);
                S4.k_2.f("to", date);
                // Response fields map by position: code becomes title, name the source fund, price
                // the message, fifth the detail and date the target fund.
                ConversionResultSheet conversionDialogFragment = new ConversionResultSheet();
                conversionDialogFragment.title = code;
                conversionDialogFragment.sourceFund = name;
                conversionDialogFragment.message = price;
                conversionDialogFragment.resultType = type;
                conversionDialogFragment.detail = fifth;
                conversionDialogFragment.targetFund = date;
                conversionDialogFragment.a0(homeActivity.y(), "resultDialog");
                return unit;
        }
    }
}
