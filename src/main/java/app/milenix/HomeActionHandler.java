/*
 * Handles a second set of home-screen callbacks on HomeActivity, with one branch per kind fixed at
 * construction. Branch 0 pushes the transactions screen, and branch 1 caches the customer's asset
 * composition, which the purchase, sell and convert permit checks read. Branch 2 caches the
 * allowed fund conversions and opens the conversion picker. Any other kind reports a finished
 * conversion: it flags completion on the view model and shows a result sheet.
 */
package app.milenix;

import kotlin.jvm.internal.Intrinsics;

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

public final class HomeActionHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final HomeActivity activity;

    public HomeActionHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeActivity homeActivity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            // The Integer value only goes through a cast and a getClass() call, so a null or
            // non-Integer input throws before the screen changes.
            case 0:
                ((Integer) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                TransactionsFragment transactionsFragment = new TransactionsFragment();
                // This follows the same push pattern as the other handlers: replace in the shared
                // container, add a back stack entry under the same tag, then set a title with the
                // back flag.
                transaction.replace(R.id.replace_fragment_container, transactionsFragment, "ONLINE_PAYMENT_FRAGMENT");
                transaction.addToBackStack("ONLINE_PAYMENT_FRAGMENT");
                transaction.commit();
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("واریز وجه", true);
                return unit;
            case 1:
                CustomerAssetCompositionModel it = (CustomerAssetCompositionModel) obj;
                // The composition is stored as is, including null; a null composition makes later
                // permit checks treat every holding as permitted.
                homeActivity.assetComposition = it;
                return unit;
            case 2:
                FundConversionAllowedModel allowedModel = (FundConversionAllowedModel) obj;
                HomeActivity homeActivity3 = HomeActivity.instance;
                List conversions = allowedModel.getResult();
                // The conversions are cached before the picker opens, so
                // RedeemHandler.allowedTargets, which reads fundConversions, sees this list.
                homeActivity.fundConversions = conversions;
                List<CustomerEvidencesModel.Result> evidences = homeActivity.evidences;
                // The picker receives the evidences cached at this moment, which may still be null
                // if branch 1 of FlatFundHandler has not run.
                ConversionSheet conversionSheet = new ConversionSheet(evidences, conversions);
                // RedeemHandler calls dismiss() on conversionSheet before it opens the convert dialog.
                homeActivity.conversionSheet = conversionSheet;
                conversionSheet.show(homeActivity.getSupportFragmentManager(), "convertBoxSelectDialog");
                return unit;
            default:
                ConvertResponse response = (ConvertResponse) obj;
                HomeActivity homeActivity4 = HomeActivity.instance;
                Intrinsics.checkNotNullParameter(response, "it");
                HomeViewModel homeViewModel = homeActivity.mainViewModel;
                // conversionDone is set to TRUE before the null checks below, so observers see it
                // even if building the result sheet then throws.
                if (homeViewModel != null) {
                    homeViewModel.conversionDone.setValue(Boolean.TRUE);
                }
                String code = response.getCode();
                AllFundDetailModel.Result name = response.getName();
                String price = response.getPrice();
                int type = response.getType();
                String fifth = response.getFifth();
                AllFundDetailModel.Result date = response.getDate();
                // Here name and date are fund records (the source and the target) rather than
                // strings, and each one is checked for null like the string fields.
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(name, "from");
                Intrinsics.checkNotNullParameter(price, "price");
                Intrinsics.checkNotNullParameter(fifth, "fifth");
                Intrinsics.checkNotNullParameter(date, "to");
                ConversionResultSheet conversionDialogFragment = new ConversionResultSheet();
                // The sheet fields are mapped as follows: code to title, name to sourceFund, price
                // to message, type to resultType, fifth to detail and date to targetFund.
                conversionDialogFragment.title = code;
                conversionDialogFragment.sourceFund = name;
                conversionDialogFragment.message = price;
                conversionDialogFragment.resultType = type;
                conversionDialogFragment.detail = fifth;
                conversionDialogFragment.targetFund = date;
                conversionDialogFragment.show(homeActivity.getSupportFragmentManager(), "resultDialog");
                return unit;
        }
    }
}
