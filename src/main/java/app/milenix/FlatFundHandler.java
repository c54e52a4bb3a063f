package app.milenix;

import android.util.Pair;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.model.Quadruple;
import ir.alnoro.app.model.TransactionResponse;
import ir.alnoro.app.ui.views.home.HomeActivity;
import app.dashboard.FundDividendFragment;
import app.fund.ui.FundPurchaseFragment;
import app.directdebit.ContactSheet;
import app.directdebit.OperationResultSheet;
import app.util.SecureLoginStorage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The kind value picks the branch: 0 opens the dividend page, 1 caches the evidences, 2 handles a
 * purchase for the fund id in pair.first, 3 opens the contact sheet, and any other value shows a
 * transaction result.
 */
public final class FlatFundHandler implements R4.l_2 {
    public final int kind;
    public final HomeActivity activity;

    public FlatFundHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object j(Object obj) {
        boolean z;
        HomeActivity homeActivity = this.activity;
        D4.l_2 unit = D4.l_2.a;
        switch (kind) {
            case 0:
                ((Integer) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                m0.r_2 fragmentManager = homeActivity.y();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                FundDividendFragment fundDividendFragment = new FundDividendFragment();
                transaction.f(R.id.replace_fragment_container, fundDividendFragment, "FLAT_FUND_FRAGMENT");
                transaction.c("FLAT_FUND_FRAGMENT");
                transaction.h(false);
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("تقسیم سود", true);
                return unit;
            case 1:
                CustomerEvidencesModel it = (CustomerEvidencesModel) obj;
                HomeActivity homeActivity3 = HomeActivity.instance;
                List evidenceList = it.result;
                homeActivity.evidences = evidenceList;
                return unit;
            case 2:
                Pair pair = (Pair) obj;
                homeActivity.progressTracker.getClass();
                // Any step below 100 sends the user to the Sejam flow instead of a purchase. Only
                // 100 and above reach the fund checks.
                if (SecureLoginStorage.getStep() < 100) {
                    homeActivity.openSejamFragment();
                } else {
                    List list = homeActivity.allFunds;
                    AllFundDetailModel.Result fundById = null;
                    if (list != null) {
                        Iterator fundIterator = list.iterator();
                        while (fundIterator.hasNext()) {
                            AllFundDetailModel.Result next = (AllFundDetailModel.Result) fundIterator.next();
                            // The first fund with a matching id wins, and later duplicates are
                            // ignored.
                            if (S4.k_2.a(next.mutualFundId, pair.first)) {
                                fundById = next;
                                break;
                            }
                        }
                    }
                    CustomerAssetCompositionModel assetComposition = homeActivity.assetComposition;
                    CustomerAssetCompositionModel.Result sellable = null;
                    // With no composition, or no matching holding, sellable stays null, and that
                    // counts as permitted below.
                    if (!(assetComposition == null)) {
                        Iterable compositions = assetComposition.result;
                        if (!(compositions == null)) {
                            Iterator compositionIterator = compositions.iterator();
                            while (compositionIterator.hasNext()) {
                                CustomerAssetCompositionModel.Result next = (CustomerAssetCompositionModel.Result) compositionIterator.next();
                                if (S4.k_2.a(next.mutualFundId, pair.first)) {
                                    sellable = next;
                                    break;
                                }
                            }
                        }
                    }
                    // If the id is not in allFunds, or allFunds is null, nothing happens: no
                    // dialog and no message.
                    if (fundById != null) {
                        z = false;
                        // A purchase needs isAllowSubscription on the fund and a holding permit
                        // that is not false. For example, with a true flag and a null permit it
                        // opens, and with a false permit the error message is queued.
                        if (fundById.isAllowSubscription) {
                            // A missing permit on the customer's holding counts as allowed
                            Boolean permitted = Boolean.TRUE;
                            if (sellable != null) {
                                Boolean subscriptionPermit = sellable.subscriptionPermit;
                                if (subscriptionPermit != null) {
                                    permitted = subscriptionPermit;
                                }
                            }
                            if (permitted.booleanValue()) {
                                z = true;
                            }
                        }
                        if (z) {
                            Object first = pair.first;
                            S4.k_2.e("first", first);
                            // pair.first must be a Number here, or the cast throws.
                            int intValue = ((Number) first).intValue();
                            List funds = homeActivity.allFunds;
                            FundPurchaseFragment fundPurchaseFragment = new FundPurchaseFragment(intValue, funds);
                            fundPurchaseFragment.a0(homeActivity.y(), "investDialog");
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("message", "در حال حاضر صندوق غیر فعال می‌باشد");
                            hashMap.put("type", "error");
                            homeActivity.enqueueMessage(hashMap);
                        }
                    }
                }
                return unit;
            case 3: {
                Quadruple quadruple = (Quadruple) obj;
                HomeActivity homeActivity4 = HomeActivity.instance;
                S4.k_2.f("it", quadruple);
                String code = (String) quadruple.getFirst();
                String name = (String) quadruple.getSecond();
                String price = (String) quadruple.getThird();
                ((Number) quadruple.getFourth()).intValue();
                String fifth = (String) quadruple.getFifth();
                S4.k_2.f("code", code);
                S4.k_2.f("name", name);
                S4.k_2.f("price", price);
                S4.k_2.f("fifth", fifth);
                ContactSheet operationResultDialogFragment = new ContactSheet();
                operationResultDialogFragment.a0(homeActivity.y(), "resultDialog");
                return unit;
            }
            default:
                TransactionResponse response = (TransactionResponse) obj;
                HomeActivity homeActivity5 = HomeActivity.instance;
                S4.k_2.f("it", response);
                String code = response.getCode();
                String name = response.getName();
                String price = response.getPrice();
                int type = response.getType();
                String fifth = response.getFifth();
                String date = response.getDate();
                S4.k_2.f("code", code);
                S4.k_2.f("name", name);
                S4.k_2.f("price", price);
                S4.k_2.f("fifth", fifth);
                S4.k_2.f("date", date);
                // Response fields map by position: code becomes title, name code, price price,
                // type state, fifth cancelPrice and date total.
                OperationResultSheet operationResultDialogFragment2 = new OperationResultSheet();
                operationResultDialogFragment2.title = code;
                operationResultDialogFragment2.code = name;
                operationResultDialogFragment2.price = price;
                operationResultDialogFragment2.state = type;
                operationResultDialogFragment2.cancelPrice = fifth;
                operationResultDialogFragment2.total = date;
                operationResultDialogFragment2.a0(homeActivity.y(), "resultDialog");
                return unit;
        }
    }
}
