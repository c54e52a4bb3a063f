/*
 * Turns one callback value into a home-screen action on the bound HomeActivity, with kind, fixed
 * at construction, choosing the branch in invoke. Branch 0 pushes the dividend screen, branch 1
 * caches the customer's evidences on the activity, and branch 2 opens the purchase dialog for a
 * fund after checking the login step and subscription rights. Branch 3 shows a contact sheet, and
 * any other kind shows a transaction result sheet. Branch 2 reads allFunds and assetComposition
 * from the activity, so it can only act once those have been loaded; the evidences stored by
 * branch 1 are later read by the conversion and sell dialogs. Every branch returns Unit.
 */
package app.milenix;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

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
 * Each instance serves one kind and should be created with the kind that matches the value type it
 * will receive, because invoke casts obj to that type and throws ClassCastException on any other.
 */
public final class FlatFundHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final HomeActivity activity;

    public FlatFundHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        HomeActivity homeActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // The Integer value only goes through a cast and a getClass() call, so a null or
            // non-Integer input throws before any screen changes.
            case 0:
                ((Integer) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                FundDividendFragment fundDividendFragment = new FundDividendFragment();
                // replace swaps whatever is in the container for the new fragment, and
                // addToBackStack under the same tag lets Back restore the previous screen; commit
                // only schedules the change, so it takes effect after invoke returns.
                transaction.replace(R.id.replace_fragment_container, fundDividendFragment, "FLAT_FUND_FRAGMENT");
                transaction.addToBackStack("FLAT_FUND_FRAGMENT");
                transaction.commit();
                // The navigation stays visible, and the title is set with the back flag true to
                // match the pushed screen.
                homeActivity.setNavVisible(true);
                homeActivity.setPageName("تقسیم سود", true);
                return unit;
            case 1:
                CustomerEvidencesModel it = (CustomerEvidencesModel) obj;
                HomeActivity homeActivity3 = HomeActivity.instance;
                // A sheet clears the evidences (null) before it loads them again.
                if (it == null) return unit;
                // The cached list is replaced wholesale, so a model whose result is null stores
                // null.
                List evidenceList = it.result;
                homeActivity.evidences = evidenceList;
                return unit;
            case 2:
                // pair.first carries the fund id used for both lookups below; pair.second is not
                // read here.
                Pair pair = (Pair) obj;
                homeActivity.progressTracker.getClass();
                // When getStep() is below 100, the user is sent to openSejamFragment instead, and
                // no fund lookup or dialog happens.
                if (SecureLoginStorage.getStep() < 100) {
                    homeActivity.openSejamFragment();
                } else {
                    // This is a linear search for the first fund whose mutualFundId equals
                    // pair.first. areEqual is null-safe and uses equals, so an Integer id matches
                    // only an Integer key of the same value; a null allFunds or a missing id
                    // leaves fundById null.
                    List list = homeActivity.allFunds;
                    AllFundDetailModel.Result fundById = null;
                    if (list != null) {
                        Iterator fundIterator = list.iterator();
                        while (fundIterator.hasNext()) {
                            AllFundDetailModel.Result next = (AllFundDetailModel.Result) fundIterator.next();
                            if (Intrinsics.areEqual(next.mutualFundId, pair.first)) {
                                fundById = next;
                                break;
                            }
                        }
                    }
                    // The same search runs over the customer's holdings. If there is no holding
                    // for this fund, sellable stays null, which the permit rule below treats as
                    // allowed.
                    CustomerAssetCompositionModel assetComposition = homeActivity.assetComposition;
                    CustomerAssetCompositionModel.Result sellable = null;
                    if (!(assetComposition == null)) {
                        Iterable compositions = assetComposition.result;
                        if (!(compositions == null)) {
                            Iterator compositionIterator = compositions.iterator();
                            while (compositionIterator.hasNext()) {
                                CustomerAssetCompositionModel.Result next = (CustomerAssetCompositionModel.Result) compositionIterator.next();
                                if (Intrinsics.areEqual(next.mutualFundId, pair.first)) {
                                    sellable = next;
                                    break;
                                }
                            }
                        }
                    }
                    // An unknown fund ends the branch silently, with neither a dialog nor a
                    // message.
                    if (fundById != null) {
                        z = false;
                        // Purchase needs both the fund-wide isAllowSubscription flag and a holding
                        // permit that is true or absent. Example: isAllowSubscription true with a
                        // holding whose subscriptionPermit is false gives z false and the error
                        // message; with no holding at all, z is true and the dialog opens.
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
                            // This throws if pair.first is null; otherwise pair.first must be a
                            // Number, which is narrowed to int for the dialog.
                            Intrinsics.checkNotNullExpressionValue(first, "first");
                            int intValue = ((Number) first).intValue();
                            List funds = homeActivity.allFunds;
                            // The dialog receives the full fund list, not only the fund that was
                            // matched.
                            FundPurchaseFragment fundPurchaseFragment = new FundPurchaseFragment(intValue, funds);
                            fundPurchaseFragment.show(homeActivity.getSupportFragmentManager(), "investDialog");
                        } else {
                            // The refusal is reported through the activity's message queue as a
                            // map with "message" and "type" keys.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("message", "در حال حاضر صندوق غیر فعال می‌باشد");
                            hashMap.put("type", "error");
                            homeActivity.enqueueMessage(hashMap);
                        }
                    }
                }
                return unit;
            case 3: {
                // Each String component read from the quadruple is checked for null, so a missing
                // one throws before the sheet is shown.
                Quadruple quadruple = (Quadruple) obj;
                HomeActivity homeActivity4 = HomeActivity.instance;
                Intrinsics.checkNotNullParameter(quadruple, "it");
                String code = (String) quadruple.getFirst();
                String name = (String) quadruple.getSecond();
                String price = (String) quadruple.getThird();
                ((Number) quadruple.getFourth()).intValue();
                String fifth = (String) quadruple.getFifth();
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(price, "price");
                Intrinsics.checkNotNullParameter(fifth, "fifth");
                ContactSheet operationResultDialogFragment = new ContactSheet();
                operationResultDialogFragment.show(homeActivity.getSupportFragmentManager(), "resultDialog");
                return unit;
            }
            default:
                // Every string field of the response is checked for null before the sheet is
                // built; a null one throws, and no sheet appears.
                TransactionResponse response = (TransactionResponse) obj;
                HomeActivity homeActivity5 = HomeActivity.instance;
                Intrinsics.checkNotNullParameter(response, "it");
                String code = response.getCode();
                String name = response.getName();
                String price = response.getPrice();
                int type = response.getType();
                String fifth = response.getFifth();
                String date = response.getDate();
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(price, "price");
                Intrinsics.checkNotNullParameter(fifth, "fifth");
                Intrinsics.checkNotNullParameter(date, "date");
                OperationResultSheet operationResultDialogFragment2 = new OperationResultSheet();
                // The fields are set before show() with this mapping: code to title, name to code,
                // price to price, type to state, fifth to cancelPrice and date to total.
                operationResultDialogFragment2.title = code;
                operationResultDialogFragment2.code = name;
                operationResultDialogFragment2.price = price;
                operationResultDialogFragment2.state = type;
                operationResultDialogFragment2.cancelPrice = fifth;
                operationResultDialogFragment2.total = date;
                operationResultDialogFragment2.show(homeActivity.getSupportFragmentManager(), "resultDialog");
                return unit;
        }
    }
}
