/*
 * Handles a fourth set of home callbacks, chosen by kind. Branch 0 clears the whole fragment back
 * stack and returns the pager to its first page, branch 1 refreshes the title bar's back button
 * from the view model, and branch 2 asks the activity to update card visibility. Any other kind
 * receives a fund id and opens the sell sheet. That branch mirrors FlatFundHandler's purchase
 * branch: it checks the login step, finds the fund in allFunds and the holding in
 * assetComposition, and checks redemption rather than subscription rights.
 */
package app.milenix;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.widget.ViewPager2;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.ui.views.home.HomeActivity;
import app.fund.ui.FundDetailSheet;
import app.util.SecureLoginStorage;
import app.viewmodel.HomeViewModel;
import callbacks.FundCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SellHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final HomeActivity activity;

    public SellHandler(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        HomeActivity homeActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // The Boolean value only goes through a cast and a getClass() call, so a null or
            // non-Boolean input throws.
            case 0:
                ((Boolean) obj).getClass();
                HomeActivity homeActivity2 = HomeActivity.instance;
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, undoing all screens
                // pushed by the replace-and-addToBackStack branches of the other handlers; the pop
                // is scheduled, not immediate.
                homeActivity.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ViewPager2 viewPager2 = homeActivity.mViewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0, false);
                    homeActivity.setNavVisible(true);
                    // The title is set to empty with no back button for the first page.
                    homeActivity.setPageName("", false);
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
            case 1:
                Boolean it = (Boolean) obj;
                HomeViewModel homeViewModel = homeActivity.mainViewModel;
                androidx.lifecycle.LiveData showBackButton;
                // The back button shows only when the view model exists and showBackButton
                // currently holds TRUE; a missing view model, a missing LiveData or a null value
                // all give false.
                boolean z2 = (homeViewModel == null || (showBackButton = homeViewModel.showBackButton) == null) ? false : Intrinsics.areEqual(showBackButton.getValue(), Boolean.TRUE);
                homeActivity.setPageName("", z2);
                return unit;
            case 2:
                Boolean value = (Boolean) obj;
                HomeActivity homeActivity3 = HomeActivity.instance;
                // This re-evaluates card visibility on the activity.
                homeActivity.updateCardVisibility();
                return unit;
            default:
                // Unboxing throws on a null id.
                int fundId = ((Integer) obj).intValue();
                homeActivity.progressTracker.getClass();
                // When getStep() is below 100, the user is sent to openSejamFragment, and no sell
                // sheet opens.
                if (SecureLoginStorage.getStep() < 100) {
                    homeActivity.openSejamFragment();
                } else {
                    List list = homeActivity.allFunds;
                    AllFundDetailModel.Result fundById = null;
                    if (list != null) {
                        Iterator fundIterator = list.iterator();
                        while (fundIterator.hasNext()) {
                            AllFundDetailModel.Result next = (AllFundDetailModel.Result) fundIterator.next();
                            Integer num = next.mutualFundId;
                            // The ids are compared after unboxing, so a fund with a null id never
                            // matches.
                            if (num != null && num.intValue() == fundId) {
                                fundById = next;
                                break;
                            }
                        }
                    }
                    // If there is no holding for this fund, sellable stays null, which the permit
                    // rule below treats as allowed.
                    CustomerAssetCompositionModel assetComposition = homeActivity.assetComposition;
                    CustomerAssetCompositionModel.Result sellable = null;
                    if (!(assetComposition == null)) {
                        Iterable compositions = assetComposition.result;
                        if (!(compositions == null)) {
                            Iterator compositionIterator = compositions.iterator();
                            while (compositionIterator.hasNext()) {
                                CustomerAssetCompositionModel.Result next = (CustomerAssetCompositionModel.Result) compositionIterator.next();
                                Integer num = next.mutualFundId;
                                if (num != null && num.intValue() == fundId) {
                                    sellable = next;
                                    break;
                                }
                            }
                        }
                    }
                    // An unknown fund id ends the branch here with neither a sheet nor a message.
                    if (fundById != null) {
                        // Example: isAllowRedemption true with redemptionPermit null gives z true
                        // and opens the sell sheet; redemptionPermit false gives z false and
                        // queues the error message; isAllowRedemption false gives the error
                        // message whatever the holding says.
                        if (fundById.isAllowRedemption) {
                            // A missing permit on the customer's holding counts as allowed
                            Boolean permitted = Boolean.TRUE;
                            if (sellable != null) {
                                Boolean redemptionPermit = sellable.redemptionPermit;
                                if (redemptionPermit != null) {
                                    permitted = redemptionPermit;
                                }
                            }
                            if (permitted.booleanValue()) {
                                z = true;
                            }
                        }
                        if (z) {
                            // The sheet gets the id plus the cached holdings, evidences and full
                            // fund list, and a FundCallback bound to the activity.
                            FundDetailSheet fundDetailSheet = new FundDetailSheet(fundId, homeActivity.assetComposition, homeActivity.evidences, homeActivity.allFunds, new FundCallback(2, homeActivity));
                            fundDetailSheet.show(homeActivity.getSupportFragmentManager(), "sellDialog");
                        } else {
                            // The refusal goes to the activity's message queue as a map with
                            // "message" and "type" keys.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("message", "در حال حاضر صندوق غیر فعال می‌باشد");
                            hashMap.put("type", "error");
                            homeActivity.enqueueMessage(hashMap);
                        }
                    }
                }
                return unit;
        }
    }
}
